package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A graphic the user picked from the gallery into the store, by its path ([name], also read as
 * [key]); [type] is the store tab ("Graphics") and [date] the last use. Picking the same path again
 * keeps the row and its id and refreshes the date.
 */
@Entity(tableName = "KeywordRecord")
class KeywordRecord(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Int,
    @JvmField var name: String,
    @JvmField var type: String?,
    @JvmField var date: Date?,
) {
    val key: String
        get() = name

    override fun toString(): String = "KeywordRecord(id=$id, name=$name, type=$type, date=$date)"
}
