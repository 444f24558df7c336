package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCreationsTask(private val fragment: CreationViewFragment) : suspend (CoroutineScope) -> Unit {
    /** The page launches it as its coroutine body; the last slot is the unused continuation. */
    constructor(fragment: CreationViewFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // FetchCreationsTask runs on the IO dispatcher. The caller resumes on its own dispatcher
        // afterwards.
        withContext(Dispatchers.IO) {
            FetchCreationsTask(fragment)()
        }
    }
}
