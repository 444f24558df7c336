package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved design: the exported or preview file at [path], its size and [ratio], [type] "image" or
 * "video", [resolution] (the video length, "00:00" for images) and [draftData], the serialized
 * editor state a draft is restored from ("" for a finished export).
 *
 * The callers name some arguments differently, so those names are accepted too: image30 for path,
 * imgWidth/imgHeight for width/height, currTime/duration for resolution, mediaType for type and
 * createdTime/mediaTraceId for draftData.
 */
@Entity(tableName = "DraftImageEntity")
class DraftImageEntity(
    id: Int = 0,
    path: String? = null,
    width: Int = 0,
    height: Int = 0,
    ratio: String? = null,
    resolution: String? = null,
    type: String? = null,
    draftData: String? = null,
    image30: String? = null,
    imgWidth: Int? = null,
    imgHeight: Int? = null,
    currTime: String? = null,
    duration: String? = null,
    mediaType: String? = null,
    createdTime: String? = null,
    mediaTraceId: String? = null,
) {
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Int = id
    @JvmField var path: String = path ?: image30 ?: ""
    @JvmField var width: Int = imgWidth ?: width
    @JvmField var height: Int = imgHeight ?: height
    @JvmField var ratio: String? = ratio
    @JvmField var resolution: String? = resolution ?: currTime ?: duration
    @JvmField var type: String? = type ?: mediaType
    @JvmField var draftData: String? = draftData ?: createdTime ?: mediaTraceId

    var imagePath: String
        get() = path
        set(value) {
            path = value
        }

    override fun toString(): String =
        "DraftImageEntity(id=$id, path=$path, width=$width, height=$height, ratio=$ratio, " +
            "resolution=$resolution, type=$type, draftData=${draftData?.length ?: 0} chars)"
}
