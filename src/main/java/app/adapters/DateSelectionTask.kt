/*
 * Runs a DateSelectionCoroutine on Dispatchers.IO so the list scan stays off the calling thread.
 */
package app.adapters

import kotlinx.coroutines.withContext

class DateSelectionTask(
    private val adapter: MyPhotosAdapter,
    private val position: Int
) {
    suspend fun run() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            DateSelectionCoroutine(adapter, position).run()
        }
    }
}
