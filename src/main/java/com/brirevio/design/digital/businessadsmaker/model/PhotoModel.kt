package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A row of the creations grid: a saved image or video at [path] (with its [ratio], and [duration]
 * for videos), or, when [isHeader], the heading of the day [date]. [id] is the draft it reopens
 * (-1: none); [isDeletable] marks it selected for deletion.
 */
@Keep
class PhotoModel(
    var id: Int = -1,
    var path: String? = null,
    var date: String = "",
    var ratio: String = "1:1",
    var isVideo: Boolean = false,
    var duration: String? = null,
    var isHeader: Boolean = false,
    var isSticker: Boolean = false,
    var isDeletable: Boolean = false,
) : Serializable {
    /** Which viewer page shows it (14: the video player). */
    var wallPaperId: Int = 0

    var deletable: Boolean
        @JvmName("deletableValue")
        get() = isDeletable
        @JvmName("assignDeletable")
        set(value) {
            isDeletable = value
        }

    override fun toString(): String =
        "PhotoModel(id=$id, path=$path, date=$date, ratio=$ratio, isVideo=$isVideo, isHeader=$isHeader)"
}
