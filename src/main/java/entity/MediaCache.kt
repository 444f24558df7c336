package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A downloaded sticker file kept in the cache's StickerGif folder, found again by [url] (the
 * address it came from, or the search it answered) so it is not downloaded twice. [categoryId]
 * holds the store category or the sticker position, and [data] a JSON list saved with it (the
 * trimmed clips, or the stickers of that position).
 */
@Entity(tableName = "MediaCache")
class MediaCache(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Int,
    @ColumnInfo(name = "category_id")
    @JvmField var categoryId: Int,
    @JvmField var url: String,
    @JvmField var path: String,
    @JvmField var data: String?,
) {
    override fun toString(): String = "MediaCache(id=$id, category_id=$categoryId, url=$url, path=$path, data=$data)"
}
