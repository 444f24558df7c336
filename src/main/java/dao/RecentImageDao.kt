package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.ui.handlers.ActionHandler
import entities.RecentImageEntity

/**
 * DAO of the recent images. Its queries are the app's generated ones: [ActionHandler] kind 6
 * inserts, kind 7 finds a row by image; queries.DaoQuery kind 24 lists the table.
 */
class RecentImageDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RecentImageInsertAdapter()

    suspend fun insert(vararg items: RecentImageEntity) {
        @Suppress("UNCHECKED_CAST")
        val block = ActionHandler(6, this, items) as (SQLiteConnection) -> Any?
        performSuspending(database, false, true, block)
    }

    suspend fun findByImage(image: String?): RecentImageEntity? {
        @Suppress("UNCHECKED_CAST")
        val block = ActionHandler(7, this, image) as (SQLiteConnection) -> RecentImageEntity?
        return performSuspending(database, true, false, block)
    }

    /** Removes the rows of [image] (a recent graphic the user deleted). */
    suspend fun deleteByImage(image: String?) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM RecentImageEntity WHERE image = ?").use { statement ->
                if (image == null) statement.bindNull(1) else statement.bindText(1, image)
                statement.step()
            }
        }
    }
}
