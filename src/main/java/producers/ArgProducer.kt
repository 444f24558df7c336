package producers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner side of a fragment's `by viewModels()` (what fragment-ktx builds): kind 8 hands back
 * the fragment itself as the owner; kind 9 asks the given producer and hands its answer back as
 * the ViewModelStoreOwner (the lazy owner's initialiser).
 */
class ArgProducer(private val source: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8 -> source as Fragment
        9 -> @Suppress("UNCHECKED_CAST") ((source as () -> Any).invoke() as ViewModelStoreOwner)
        else -> throw IllegalArgumentException("ArgProducer kind $kind")
    }
}
