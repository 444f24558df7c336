/*
 * Waits 100 ms, shows newData for searchKeyword, then clears the adapter's listLoaded and isBusy.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import kotlinx.coroutines.delay

suspend fun SearchDataActivity.updateSearchResults(newData: ArrayList<*>) {
    delay(100)

    this.showResults(searchKeyword, newData)
    adapter?.listLoaded = false
    isBusy = false
}
