package dao

import androidx.sqlite.SQLiteConnection
import entity.SearchRecord

/**
 * Writes [items] into the table of [dao] on the given connection: [kind] 1 inserts them, 0 updates
 * them by id. Used for every name-usage table.
 */
class MainToolsWrite(
    private val dao: SearchRecordDao<*>,
    private val items: Array<out SearchRecord>,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection) {
        val rows = items as Array<SearchRecord>
        val target = dao as SearchRecordDao<SearchRecord>
        when (kind) {
            1 -> target.insertAdapter.insert(connection, rows)
            0 -> target.updateAdapter.handleMultiple(connection, rows)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
