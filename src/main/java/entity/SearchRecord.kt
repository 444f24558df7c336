package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of one of the four name-usage tables (graphics, background and GIF categories, and search
 * terms). Columns are those the app's generated queries read: `id`, `text`, `result`,
 * `search_count`, `date`.
 *
 * [isTop] is true for terms the user typed and false for seeded defaults; [count] is how often the
 * name was used and [date] its last use. The text column is the field `data` (read so from Java);
 * Kotlin callers also use the names [name], [usage_count] and [last_used].
 */
abstract class SearchRecord(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Int,
    name: String?,
    @ColumnInfo(name = "result")
    @JvmField var isTop: Boolean,
    @ColumnInfo(name = "search_count")
    @JvmField var count: Int,
    @JvmField var date: Date?,
) {
    @ColumnInfo(name = "text")
    @JvmField var data: String? = name

    var name: String?
        get() = data
        set(value) {
            data = value
        }

    var usage_count: Int
        get() = count
        set(value) {
            count = value
        }

    var last_used: Date?
        get() = date
        set(value) {
            date = value
        }

    override fun toString(): String =
        "${javaClass.simpleName}(id=$id, text=$data, result=$isTop, search_count=$count, date=$date)"
}

/** Graphics categories used in the store (table GraphicsSearchEntity). */
@Entity(tableName = "GraphicsSearchEntity")
class CategoryItem2(id: Int, name: String?, isTop: Boolean, count: Int, date: Date?) :
    SearchRecord(id, name, isTop, count, date)

/** Background categories used in the store (table BackgroundsSearchEntity). */
@Entity(tableName = "BackgroundsSearchEntity")
class ShapeItem(id: Int, name: String?, isTop: Boolean, count: Int, date: Date?) :
    SearchRecord(id, name, isTop, count, date)

/** GIF categories used in the store (table GifSearchEntity). */
@Entity(tableName = "GifSearchEntity")
class CalendarItem(id: Int, name: String?, isTop: Boolean, count: Int, date: Date?) :
    SearchRecord(id, name, isTop, count, date)

/** Template search terms, newest first in the search screen (table SearchEntity). */
@Entity(tableName = "SearchEntity")
class TagItem(id: Int, name: String?, isTop: Boolean, count: Int, date: Date?) :
    SearchRecord(id, name, isTop, count, date)
