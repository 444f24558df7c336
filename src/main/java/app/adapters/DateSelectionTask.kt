package app.adapters

import kotlinx.coroutines.withContext

class DateSelectionTask(
    private val adapter: MyPhotosAdapter,
    private val position: Int
) {
    suspend fun run() {
        // run() returns only after the whole date scan has finished.
        withContext(Zb.Q_2.b) {
            DateSelectionCoroutine(adapter, position).run()
        }
    }
}
