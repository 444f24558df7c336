package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCreationsTask(private val fragment: CreationViewFragment) {
    suspend operator fun invoke() {
        // FetchCreationsTask runs on the IO dispatcher. The caller resumes on its own dispatcher
        // afterwards.
        withContext(Dispatchers.IO) {
            FetchCreationsTask(fragment)()
        }
    }
}
