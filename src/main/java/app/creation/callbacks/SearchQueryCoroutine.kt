/*
 * Records one use of a search term: a known tag gets its count and time bumped, and an unknown one
 * becomes a new row.
 */
package app.creation.callbacks

import androidx.room.util.performBlocking
import app.ui.handlers.ActionHandler
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import dao.MainToolsWrite as TagBindingWrite
import entity.TagItem
import database.DatabaseProvider
import java.util.Date

suspend fun TrendingFragment.searchQuery(query: String) {
    val db = DatabaseProvider.getDatabase(mContext)
    val term = query
    // Blocking read-only lookup of the term, with the result cast to a nullable TagItem; the null
    // case takes the insert path below.
    val existing = db.tagBinding().let { performBlocking(it.database, true, false, ActionHandler(8, it, term)) as TagItem? }

    if (existing != null) {
        // For example, a count of 3 becomes 4 before the row is written back with mode 0.
        existing.usage_count++
        existing.last_used = Date()
        db.tagBinding().let { performBlocking(it.database, false, true, TagBindingWrite(it, arrayOf(existing), 0)) }
    } else {
        val title = TagItem(0, term, true, 1, Date())
        db.tagBinding().let { performBlocking(it.database, false, true, TagBindingWrite(it, arrayOf(title), 1)) }
    }
}
