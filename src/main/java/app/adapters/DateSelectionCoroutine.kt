/*
 * Decides whether a date header in MyPhotosAdapter should show as checked. It gathers the items
 * that share the date of the item at position, then tests whether every non-header item among them
 * is deletable. It writes the result onto the header and posts a refresh to the UI thread. Each
 * stage returns early once the job held in the adapter's loadJob is no longer active; a null job
 * never stops it.
 */
package app.adapters

import com.brirevio.design.digital.businessadsmaker.model.PhotoModel

class DateSelectionCoroutine(
    private val adapter: MyPhotosAdapter,
    private val position: Int
) {
    suspend fun run() {
        // Items that share the date of the item at position
        val filtered = ArrayList<PhotoModel>()
        try {
            for (item in adapter.items!!) {
                val job = adapter.loadJob
                if (job != null && !job.isActive) return
                // Dates match ignoring case, and the item at position is read again on each pass.
                // If position is out of range, the first read throws, the catch runs and the list
                // stays empty.
                if (!item.date.equals(adapter.items!![position].date, true)) continue
                filtered.add(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The header counts as selected only when every non-header item of the date is deletable
        var allDeletable = true
        try {
            for (item in filtered) {
                val job = adapter.loadJob
                if (job != null && !job.isActive) return
                if (!item.isDeletable && !item.isHeader) {
                    allDeletable = false
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val job = adapter.loadJob
            if (job != null && !job.isActive) return
            // For example, a header plus two deletable photos keeps true, while a group with
            // nothing in it is forced to false.
            if (filtered.size <= 0 || !allDeletable) allDeletable = false
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val items = adapter.items
        val deletable = allDeletable

        try {
            // filtered[0] is the first match in list order, and only when that element is a header
            // is anything written. With an empty list this line throws and the catch skips the
            // update.
            val headerIndex = items!!.indexOf(filtered[0])
            val headerItem = items[headerIndex]
            if (headerItem.isHeader) {
                items[items.indexOf(filtered[0])].isDeletable = deletable
                adapter.activity.runOnUiThread {
                    adapter.headerIndex = headerIndex
                    DelayedRefreshTask(adapter, if (deletable) 0 else 1).run()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
