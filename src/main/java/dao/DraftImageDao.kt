/*
 * Reads and writes saved designs in the DraftImageEntity table. Every operation goes through
 * Room's performSuspending: reads run read-only without a transaction, and writes run inside a
 * write transaction. The three adapters share bindDraft, so the insert columns and the update SET
 * columns bind in the same order. Rows are read by readRows, which maps columns by name, so SELECT
 * * queries keep working if the column order changes.
 */
package dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.entity.DraftImageEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import queries.PathStatementAction

/** DAO of the saved designs (drafts and exports). */
class DraftImageDao(@JvmField val database: RoomDatabase) {
    /** The same database, under the name the photo screens use. */
    val db: RoomDatabase
        get() = database

    private val insertAdapter = object : EntityInsertAdapter<DraftImageEntity>() {
        // An id of 0 is sent as NULL, so a design that has not been saved gets its key from the
        // database. An existing id replaces that row.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DraftImageEntity` (`id`,`path`,`width`,`height`,`ratio`,`resolution`,`type`,`draftData`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DraftImageEntity) {
            bindDraft(statement, entity)
        }
    }

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<DraftImageEntity>() {
        // OR ABORT rolls back only this statement on a constraint conflict, and the conflict is
        // reported as an error.
        override fun createQuery(): String =
            "UPDATE OR ABORT `DraftImageEntity` SET `id` = ?,`path` = ?,`width` = ?,`height` = ?,`ratio` = ?," +
                "`resolution` = ?,`type` = ?,`draftData` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: DraftImageEntity) {
            bindDraft(statement, entity)
            // Parameter 9 is the WHERE key. Parameters 1 to 8 come from bindDraft, so the SET
            // clause rewrites the id with the same value.
            statement.bindLong(9, entity.id.toLong())
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DraftImageEntity>() {
        override fun createQuery(): String = "DELETE FROM `DraftImageEntity` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: DraftImageEntity) {
            // Rows are matched by id alone; the other fields of the entity play no part.
            statement.bindLong(1, entity.id.toLong())
        }
    }

    private fun bindDraft(statement: SQLiteStatement, entity: DraftImageEntity) {
        statement.bindLong(1, entity.id.toLong())
        // path, width and height are always bound as values. The remaining four columns may be
        // NULL.
        statement.bindText(2, entity.path)
        statement.bindLong(3, entity.width.toLong())
        statement.bindLong(4, entity.height.toLong())
        bindText(statement, 5, entity.ratio)
        bindText(statement, 6, entity.resolution)
        bindText(statement, 7, entity.type)
        bindText(statement, 8, entity.draftData)
    }

    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
        // A null String becomes SQL NULL rather than text, so readRows later reads it back as
        // null.
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /** The first design whose column [column] equals [value], or null. */
    private suspend fun findBy(column: String, value: Any): DraftImageEntity? =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM DraftImageEntity WHERE `$column` = ? LIMIT 1")
            try {
                // An Int binds as a number and anything else as its text. For example, id 5 binds
                // 5L and the path "a.png" binds that text.
                if (value is Int) statement.bindLong(1, value.toLong()) else statement.bindText(1, value.toString())
                // LIMIT 1 makes this the single match, and an empty result gives null.
                readRows(statement).firstOrNull()
            } finally {
                // The statement is closed even when binding or reading throws.
                statement.close()
            }
        }

    suspend fun findByPath(path: String): DraftImageEntity? = findBy("path", path)

    suspend fun findDraft(id: Int): DraftImageEntity? = findBy("id", id)

    suspend fun insertAll(vararg items: DraftImageEntity) {
        // All items are written in one transaction, so a failure partway leaves none of them
        // saved.
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, items) }
    }

    suspend fun insert(item: DraftImageEntity) = insertAll(item)

    /**
     * Inserts [items] for a caller that drives its own coroutine state machine: returns
     * COROUTINE_SUSPENDED and resumes [continuation] when done, or returns Unit at once.
     */
    fun insert(items: Array<DraftImageEntity>, continuation: Continuation<*>): Any? {
        // The spread copies the array into the vararg parameter.
        val block: suspend () -> Unit = { insertAll(*items) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    suspend fun update(item: DraftImageEntity) {
        performSuspending(database, false, true) { connection -> updateAdapter.handle(connection, item) }
    }

    suspend fun delete(item: DraftImageEntity) {
        performSuspending(database, false, true) { connection -> deleteAdapter.handle(connection, item) }
    }

    suspend fun deleteImage(item: DraftImageEntity) = delete(item)

    suspend fun deleteByPath(path: String) {
        // Removes the rows whose path matches, run as a write in a transaction through
        // PathStatementAction.
        performSuspending(database, false, true, PathStatementAction(path, 4))
    }

    /** Every saved design, the newest (highest id) first: the creations page lists them. */
    suspend fun getAll(): List<DraftImageEntity> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM DraftImageEntity ORDER BY `id` DESC")
            try {
                readRows(statement)
            } finally {
                statement.close()
            }
        }

    /** The designs of the rows a query statement steps through. */
    private fun readRows(statement: SQLiteStatement): List<DraftImageEntity> {
        // Indices are looked up once, before stepping, and a missing column throws here instead of
        // producing partial rows.
        val id = getColumnIndexOrThrow(statement, "id")
        val path = getColumnIndexOrThrow(statement, "path")
        val width = getColumnIndexOrThrow(statement, "width")
        val height = getColumnIndexOrThrow(statement, "height")
        val ratio = getColumnIndexOrThrow(statement, "ratio")
        val resolution = getColumnIndexOrThrow(statement, "resolution")
        val type = getColumnIndexOrThrow(statement, "type")
        val draftData = getColumnIndexOrThrow(statement, "draftData")
        // Maps SQL NULL to null for the four optional columns.
        fun text(index: Int) = if (statement.isNull(index)) null else statement.getText(index)
        val rows = ArrayList<DraftImageEntity>()
        // Each step moves to the next row until none remain, so an empty table yields an empty
        // list.
        while (statement.step()) {
            rows.add(
                DraftImageEntity(
                    statement.getLong(id).toInt(),
                    statement.getText(path),
                    statement.getLong(width).toInt(),
                    statement.getLong(height).toInt(),
                    text(ratio),
                    text(resolution),
                    text(type),
                    text(draftData),
                )
            )
        }
        // The list keeps the statement's row order, which is newest first for getAll.
        return rows
    }
}
