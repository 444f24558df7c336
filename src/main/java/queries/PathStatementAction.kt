package queries

import androidx.sqlite.SQLiteConnection

/**
 * A write bound to a file [path], run on a database connection and chosen by [kind]. Kind 4 deletes
 * the saved designs (DraftImageEntity rows) of that file.
 */
class PathStatementAction(private val path: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        4 -> {
            val statement = connection.prepare("DELETE FROM DraftImageEntity WHERE path = ?")
            try {
                statement.bindText(1, path)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> throw IllegalArgumentException("PathStatementAction kind $kind")
    }
}
