/*
 * Runs one operation on the keyword table over a given SQLite connection, picked by an integer
 * kind, so the caller can pass it on as a plain function of the connection. The holder supplies
 * the helpers: its second3 slot is cast to the insert adapter and its third3 slot to the date
 * converters. Those casts fail unless the holder was built with those types in place.
 */
package dbqueries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.custombinding.KeywordInsertAdapter
import app.custombinding.MultiHolder
import converters.KeywordConverters
import entities.KeywordRecord

/**
 * A query of the keyword dao ([holder], the MultiHolder built on the database) run on a database
 * connection, chosen by [kind]: 6 inserts the records in [argument], 7 finds the record whose name
 * is [argument] (null when there is none).
 */
class QueryBlock(private val kind: Int, private val holder: MultiHolder, private val argument: Any?) :
    (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        6 -> {
            @Suppress("UNCHECKED_CAST")
            (holder.second3 as KeywordInsertAdapter).insert(connection, argument as Array<KeywordRecord>)
            // An insert has no result, so Unit is returned to satisfy the function's return type.
            Unit
        }
        7 -> {
            val statement = connection.prepare("SELECT * FROM KeywordRecord WHERE name = ? LIMIT 1")
            try {
                val name = argument as String?
                if (name == null) statement.bindNull(1) else statement.bindText(1, name)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                // LIMIT 1 leaves at most one row, and step is false when no row matched, which
                // gives null.
                if (statement.step()) {
                    val converters = holder.third3 as KeywordConverters
                    KeywordRecord(
                        statement.getLong(idIndex).toInt(),
                        statement.getText(nameIndex),
                        if (statement.isNull(typeIndex)) null else statement.getText(typeIndex),
                        converters.fromTimestamp(if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        else -> throw IllegalArgumentException("QueryBlock kind $kind")
    }
}
