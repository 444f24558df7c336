package app.custombinding

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import converters.KeywordConverters
import entities.KeywordRecord

/**
 * Insert adapter of the keyword dao ([holder], whose third3 holds its date converter). [kind] 3 is
 * the KeywordRecord table, the only one it writes. Id 0 gets a new id.
 */
class KeywordInsertAdapter(private val holder: MultiHolder, private val kind: Int) :
    EntityInsertAdapter<KeywordRecord>() {
    init {
        require(kind == 3) { "KeywordInsertAdapter kind $kind" }
    }

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `KeywordRecord` (`id`,`name`,`type`,`date`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: KeywordRecord) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val type = entity.type
        if (type == null) statement.bindNull(3) else statement.bindText(3, type)
        val time = (holder.third3 as KeywordConverters).dateToTimestamp(entity.date)
        if (time == null) statement.bindNull(4) else statement.bindLong(4, time)
    }
}
