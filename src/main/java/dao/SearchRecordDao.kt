/*
 * Gives one generic Room DAO over any record table with the same five columns, so a table name and
 * its generated query kinds, passed in, let one class serve several tables. Inserts and updates
 * share bindRecord for parameters 1 to 5, and the update adds the id again as parameter 6. Reads
 * run through performSuspending as read-only and outside a transaction, and writes run inside one.
 * getAllSearches instead wraps the list query in a Flow that reruns whenever the table changes,
 * and the Search methods delegate to the Category ones.
 */
package dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dispatch3.LambdaDispatcher
import app.ui.handlers.ActionHandler
import converters.DateConverter
import entity.SearchRecord
import kotlinx.coroutines.flow.Flow

/**
 * DAO of one name-usage table ([table]). Reads run the app's generated queries: the
 * [LambdaDispatcher] kind [listKind] lists the table newest first, and the [ActionHandler] kind
 * [findKind] finds a row by name, ignoring case. Writes go through [MainToolsWrite].
 */
class SearchRecordDao<T : SearchRecord>(
    @JvmField val database: RoomDatabase,
    private val table: String,
    private val listKind: Int,
    private val findKind: Int,
) {
    /** Inserts rows; id 0 gets a new id. */
    @JvmField
    val insertAdapter: EntityInsertAdapter<T> = object : EntityInsertAdapter<T>() {
        // The table name is spliced into the SQL text because identifiers cannot be bound as
        // parameters.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `$table` (`id`,`text`,`result`,`search_count`,`date`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: T) {
            bindRecord(statement, entity)
        }
    }

    /** Rewrites rows by id. */
    @JvmField
    val updateAdapter: EntityDeleteOrUpdateAdapter<T> = object : EntityDeleteOrUpdateAdapter<T>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `$table` SET `id` = ?,`text` = ?,`result` = ?,`search_count` = ?,`date` = ? WHERE `id` = ?"

        // Parameter 6 is the WHERE id, and because SET writes the same entity's id back, an update
        // never moves a row to another id.
        override fun bind(statement: SQLiteStatement, entity: T) {
            bindRecord(statement, entity)
            statement.bindLong(6, entity.id.toLong())
        }
    }

    /**
     * The parameter order must match both statements' column lists. For example, a record with
     * isTop true and count 3 binds 1 into result and 3 into search_count.
     */
    private fun bindRecord(statement: SQLiteStatement, entity: T) {
        statement.bindLong(1, entity.id.toLong())
        val text = entity.data
        if (text == null) statement.bindNull(2) else statement.bindText(2, text)
        statement.bindLong(3, if (entity.isTop) 1L else 0L)
        statement.bindLong(4, entity.count.toLong())
        val time = DateConverter.dateToTimestamp(entity.date)
        if (time == null) statement.bindNull(5) else statement.bindLong(5, time)
    }

    /**
     * The cast is unchecked, so the dispatcher of listKind has to yield rows of this DAO's T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listQuery(): (SQLiteConnection) -> List<T> =
        LambdaDispatcher(this, listKind) as (SQLiteConnection) -> List<T>

    @Suppress("UNCHECKED_CAST")
    private fun findQuery(name: String): (SQLiteConnection) -> T? =
        ActionHandler(findKind, this, name) as (SQLiteConnection) -> T?

    suspend fun getAllCategories(): List<T> = performSuspending(database, true, false, listQuery())

    suspend fun getCategoryByName(name: String): T? = performSuspending(database, true, false, findQuery(name))

    suspend fun insertCategory(item: T) {
        // The item goes in a one-element array, and the last argument is the only difference from
        // updateCategory, which passes 0.
        performSuspending(database, false, true, MainToolsWrite(this, arrayOf<SearchRecord>(item), 1))
    }

    suspend fun updateCategory(item: T) {
        performSuspending(database, false, true, MainToolsWrite(this, arrayOf<SearchRecord>(item), 0))
    }

    /** The table newest first, emitted again whenever it changes. */
    fun getAllSearches(): Flow<List<T>> = createFlow(database, false, arrayOf(table), listQuery())

    /**
     * Runs the same find query as getCategoryByName.
     */
    suspend fun getSearchByName(name: String): T? = getCategoryByName(name)

    suspend fun insertSearch(item: T) = insertCategory(item)

    suspend fun updateSearch(item: T) = updateCategory(item)
}
