/*
 * Turns an integer kind into a coroutine dispatcher. create looks up the Executor bound under the
 * matching qualifier in the given binding and wraps it with asCoroutineDispatcher. The companion
 * holds one provider for each kind from 0 to 3.
 */
package app.executors

import bindings.NativeAdBinding
import components.InstanceFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.Main
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: Int) : InstanceFactory {

    override fun create(binding: NativeAdBinding): Any {
        // Kinds 0, 1 and 2 select Background, Lightweight and Blocking; any other value, not only
        // 3, falls back to Main.
        val q = when (kind) {
            0 -> Qualified(Background::class.java, Executor::class.java)
            1 -> Qualified(Lightweight::class.java, Executor::class.java)
            2 -> Qualified(Blocking::class.java, Executor::class.java)
            else -> Qualified(Main::class.java, Executor::class.java)
        }
        return (binding.get(q) as Executor).asCoroutineDispatcher()
    }

    companion object {
        @JvmField
        val BACKGROUND = ExecutorProvider(0)
        @JvmField
        val LIGHTWEIGHT = ExecutorProvider(1)
        @JvmField
        val BLOCKING = ExecutorProvider(2)
        @JvmField
        val MAIN = ExecutorProvider(3)
    }
}
