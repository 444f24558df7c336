/*
 * Runs a fixed SQL read on a Room connection and returns the mapped rows. The statement is
 * prepared, its column indexes are looked up by name, and each step yields one RecentImageEntity.
 * The finally block closes the statement even when mapping throws; any kind other than 24 throws
 * IllegalArgumentException.
 */
package queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import converters.DateConverter
import entities.RecentImageEntity

/**
 * A read run on a database connection, chosen by [kind]. Kind 24 lists the recent images
 * ([target] is their dao.RecentImageDao), newest first.
 */
class DaoQuery(private val target: Any, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        24 -> {
            val statement = connection.prepare("SELECT * FROM RecentImageEntity ORDER BY time DESC")
            val result = ArrayList<RecentImageEntity>()
            try {
                // Throws if the table lacks a named column, so a schema change fails loudly here
                // rather than reading wrong columns.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val imageIndex = getColumnIndexOrThrow(statement, "image")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val timeIndex = getColumnIndexOrThrow(statement, "time")
                while (statement.step()) {
                    // The id is read as a 64-bit integer and narrowed to Int.
                    val id = statement.getLong(idIndex).toInt()
                    val image = if (statement.isNull(imageIndex)) null else statement.getText(imageIndex)
                    val type = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                    // A NULL time column passes null to DateConverter rather than a zero
                    // timestamp.
                    val time = DateConverter.fromTimestamp(if (statement.isNull(timeIndex)) null else statement.getLong(timeIndex))
                    result.add(RecentImageEntity(id, image, type, time))
                }
            } finally {
                statement.close()
            }
            result
        }
        else -> throw IllegalArgumentException("DaoQuery kind $kind")
    }
}
