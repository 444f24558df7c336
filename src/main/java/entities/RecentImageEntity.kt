package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * An image or video the user picked into a design, shown in the recent-art list. [type] tells
 * images from videos and [time] is when it was picked (the list is newest first).
 */
@Entity(tableName = "RecentImageEntity")
class RecentImageEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Int,
    @JvmField var image: String?,
    @JvmField var type: String?,
    @JvmField var time: Date?,
) {
    override fun toString(): String = "RecentImageEntity(id=$id, image=$image, type=$type, time=$time)"
}
