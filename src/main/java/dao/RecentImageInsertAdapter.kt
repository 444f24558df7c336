/*
 * Binds a recent-image entity into an insert-or-replace statement, so a row that clashes with an
 * existing one takes its place. The four parameters follow the column list in createQuery.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import converters.DateConverter
import entities.RecentImageEntity

/** Inserts recent images; id 0 gets a new id. */
class RecentImageInsertAdapter : EntityInsertAdapter<RecentImageEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `RecentImageEntity` (`id`,`image`,`type`,`time`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: RecentImageEntity) {
        statement.bindLong(1, entity.id.toLong())
        val image = entity.image
        if (image == null) statement.bindNull(2) else statement.bindText(2, image)
        val type = entity.type
        if (type == null) statement.bindNull(3) else statement.bindText(3, type)
        // DateConverter turns the time into a timestamp, and a null result is stored as SQL NULL
        // rather than as a number.
        val time = DateConverter.dateToTimestamp(entity.time)
        if (time == null) statement.bindNull(4) else statement.bindLong(4, time)
    }
}
