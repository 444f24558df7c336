/*
 * Stores downloaded-sticker cache rows keyed for lookup by url and forwards graphics-record reads
 * and writes to the keyword dao held in keywords. Cache lookups run read-only through
 * performSuspending, and inserts and deletes run inside write transactions. The findByImage and
 * findByQuery aliases, and the single-item insert and delete, all funnel into the same url lookup
 * and array-based adapters.
 */
package dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.custombinding.MultiHolder
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase_Impl
import dbqueries.QueryBlock
import entities.KeywordRecord
import entity.MediaCache

/**
 * DAO of the downloaded-sticker cache (MediaCache rows, found by url) and of the gallery graphics
 * record (KeywordRecord rows, kept by the app's generated keyword dao [keywords]).
 */
class MediaCacheDao(@JvmField val database: RoomDatabase) {
    /**
     * The cast requires the database to be an AppDatabase_Impl; any other RoomDatabase throws
     * ClassCastException when this DAO is created.
     */
    private val keywords = MultiHolder(database as AppDatabase_Impl)

    private val insertAdapter = object : EntityInsertAdapter<MediaCache>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MediaCache` (`id`,`category_id`,`url`,`path`,`data`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MediaCache) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.categoryId.toLong())
            statement.bindText(3, entity.url)
            statement.bindText(4, entity.path)
            val data = entity.data
            // A null data value is stored as SQL NULL and read back as null by findByUrl.
            if (data == null) statement.bindNull(5) else statement.bindText(5, data)
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<MediaCache>() {
        override fun createQuery(): String = "DELETE FROM `MediaCache` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: MediaCache) {
            // Deletion matches by id only.
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /** The cached file downloaded from (or saved for) [url], or null. */
    suspend fun findByUrl(url: String): MediaCache? = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM MediaCache WHERE url = ? LIMIT 1")
        try {
            statement.bindText(1, url)
            // Column indices are resolved by name before stepping, so a missing column throws
            // instead of returning a half-filled row.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val categoryIndex = getColumnIndexOrThrow(statement, "category_id")
            val urlIndex = getColumnIndexOrThrow(statement, "url")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val dataIndex = getColumnIndexOrThrow(statement, "data")
            // A false step means no row has this url, and the lookup returns null.
            if (statement.step()) {
                MediaCache(
                    statement.getLong(idIndex).toInt(),
                    statement.getLong(categoryIndex).toInt(),
                    statement.getText(urlIndex),
                    statement.getText(pathIndex),
                    if (statement.isNull(dataIndex)) null else statement.getText(dataIndex),
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Looks up by the url column, using the image string as the url.
     */
    suspend fun findByImage(image: String): MediaCache? = findByUrl(image)

    /**
     * Also a url lookup; the query text must equal the stored url exactly.
     */
    suspend fun findByQuery(query: String): MediaCache? = findByUrl(query)

    suspend fun insert(items: Array<MediaCache>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, items) }
    }

    /**
     * Wraps the item so a single insert goes through the same transaction path as a batch.
     */
    suspend fun insert(item: MediaCache) = insert(arrayOf(item))

    suspend fun insertAll(vararg items: MediaCache) = insert(arrayOf(*items))

    suspend fun delete(items: Array<MediaCache>) {
        // handleMultiple runs the delete once per item, all in one transaction.
        performSuspending(database, false, true) { connection -> deleteAdapter.handleMultiple(connection, items) }
    }

    suspend fun delete(item: MediaCache) = delete(arrayOf(item))

    /** The graphics record of [name], or null. */
    suspend fun queryByName(name: String): KeywordRecord? {
        // The keyword lookup runs read-only without a transaction, like findByUrl.
        @Suppress("UNCHECKED_CAST")
        val block = QueryBlock(7, keywords, name) as (androidx.sqlite.SQLiteConnection) -> KeywordRecord?
        return performSuspending(database, true, false, block)
    }

    /** Stores [record], replacing the row of the same id. */
    suspend fun queryFlow(record: KeywordRecord) {
        // Runs the keyword write inside a write transaction.
        performSuspending(database, false, true, QueryBlock(6, keywords, arrayOf(record)))
    }
}
