/*
 * Supplies the concrete Room database behind AppDatabase: daos built lazily and bound to this
 * instance, an open delegate that creates, drops and validates the schema, and an invalidation
 * tracker over the tables. TABLES drives all of it, since creation, dropping, tracking and
 * clearing walk its keys or statements, and COLUMNS and IDENTITY_HASH are derived from the same
 * statements. Editing one CREATE statement therefore changes both the columns validated and the
 * hash Room compares with the one stored in the file.
 */
package com.brirevio.design.digital.businessadsmaker.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.DraftImageDao
import dao.MediaCacheDao
import dao.RecentImageDao
import dao.SearchRecordDao
import entity.CalendarItem
import entity.CategoryItem2
import entity.ShapeItem
import entity.TagItem

/**
 * The implementation of [AppDatabase]: its schema and its daos. The name-usage daos run the
 * app's generated queries (list kinds 13-16 of app.dispatch3.LambdaDispatcher, find kinds 3, 4, 5
 * and 8 of app.ui.handlers.ActionHandler).
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so each dao is built once on first use and then
     * shared. The four search daos differ only in table name and the two numbers, and each table
     * name here is a key of TABLES.
     */
    private val graphicsDao = lazy { SearchRecordDao<CategoryItem2>(this, "GraphicsSearchEntity", 15, 5) }
    private val backgroundDao = lazy { SearchRecordDao<ShapeItem>(this, "BackgroundsSearchEntity", 13, 3) }
    private val gradientDao = lazy { SearchRecordDao<CalendarItem>(this, "GifSearchEntity", 14, 4) }
    private val recentSearchDao = lazy { SearchRecordDao<TagItem>(this, "SearchEntity", 16, 8) }
    private val imageDao = lazy { DraftImageDao(this) }
    private val mediaCacheDao = lazy { MediaCacheDao(this) }
    private val recentImageDao = lazy { RecentImageDao(this) }

    override fun graphicsDao(): SearchRecordDao<CategoryItem2> = graphicsDao.value

    override fun backgroundDao(): SearchRecordDao<ShapeItem> = backgroundDao.value

    override fun gradientDao(): SearchRecordDao<CalendarItem> = gradientDao.value

    override fun recentSearchDao(): SearchRecordDao<TagItem> = recentSearchDao.value

    override fun imageDao(): DraftImageDao = imageDao.value

    override fun mediaCacheDao(): MediaCacheDao = mediaCacheDao.value

    override fun recentImageDao(): RecentImageDao = recentImageDao.value

    /**
     * IDENTITY_HASH fills both the identity and the legacy hash slots, so either check compares
     * against the same value.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // linkedMapOf keeps insertion order, so tables are created in the order listed. IF
                // NOT EXISTS lets this run on a file that already has some of them.
                TABLES.values.forEach { connection.execSQL(it) }
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Drops by key with IF EXISTS, so a table absent from the file does not make the
                // drop fail.
                TABLES.keys.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Hooks the invalidation tracker into the opened connection so that writes to the
            // tracked tables can be reported.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Only column names are compared, not types, nullability or keys. COLUMNS takes each
            // backticked word followed by a space and INTEGER or TEXT, so SEARCH_COLUMNS yields
            // {id, text, result, search_count, date}, while the table name, followed by a
            // parenthesis, is skipped. Tables are checked in TABLES order, and the first mismatch
            // is returned.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                for ((table, columns) in COLUMNS) {
                    // A table missing from the file reads back with no columns, so it fails this
                    // comparison too.
                    val found = TableInfo.read(connection, table).columns.keys
                    if (found != columns) {
                        return ValidationResult(false, "$table: expected columns $columns, found $found")
                    }
                }
                return ValidationResult(true, null)
            }
        }

    /**
     * No shadow tables or views are mapped; each table in TABLES is observed under its own name.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap(), *TABLES.keys.toTypedArray())

    override fun clearAllTables() {
        // false tells Room the schema has no foreign keys, which holds for the statements in
        // TABLES; every listed table is emptied.
        performClear(false, *TABLES.keys.toTypedArray())
    }

    private companion object {
        const val VERSION = 1

        private const val SEARCH_COLUMNS =
            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `result` INTEGER NOT NULL, " +
                "`search_count` INTEGER NOT NULL, `date` INTEGER)"

        /** Each table with the statement that creates it. */
        val TABLES: Map<String, String> = linkedMapOf(
            "GraphicsSearchEntity" to "CREATE TABLE IF NOT EXISTS `GraphicsSearchEntity` $SEARCH_COLUMNS",
            "BackgroundsSearchEntity" to "CREATE TABLE IF NOT EXISTS `BackgroundsSearchEntity` $SEARCH_COLUMNS",
            "GifSearchEntity" to "CREATE TABLE IF NOT EXISTS `GifSearchEntity` $SEARCH_COLUMNS",
            "SearchEntity" to "CREATE TABLE IF NOT EXISTS `SearchEntity` $SEARCH_COLUMNS",
            "RecentImageEntity" to "CREATE TABLE IF NOT EXISTS `RecentImageEntity` (`id` INTEGER PRIMARY KEY " +
                "AUTOINCREMENT NOT NULL, `image` TEXT, `type` TEXT, `time` INTEGER)",
            "KeywordRecord" to "CREATE TABLE IF NOT EXISTS `KeywordRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                "NOT NULL, `name` TEXT NOT NULL, `type` TEXT, `date` INTEGER)",
            "MediaCache" to "CREATE TABLE IF NOT EXISTS `MediaCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`category_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `data` TEXT)",
            "DraftImageEntity" to "CREATE TABLE IF NOT EXISTS `DraftImageEntity` (`id` INTEGER PRIMARY KEY " +
                "AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, " +
                "`ratio` TEXT, `resolution` TEXT, `type` TEXT, `draftData` TEXT)",
        )

        /** The columns each table must have. */
        val COLUMNS: Map<String, Set<String>> = TABLES.mapValues { (_, sql) ->
            Regex("`(\\w+)` (INTEGER|TEXT)").findAll(sql).map { it.groupValues[1] }.toSet()
        }

        /** Changes whenever the schema does, so an old file with another schema is detected. */
        val IDENTITY_HASH: String = Integer.toHexString(TABLES.values.joinToString(";").hashCode())
    }
}
