package stories

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

/**
 * A GIF picked for the selected image sticker, loaded: it replaces the sticker's picture and
 * plays (kind 0), as ImageStickerTarget does a still picture; with no image sticker selected it
 * is added as a new sticker.
 */
class GifStickerTarget(
    activity: StoriesActivity,
    path: String,
    categoryName: String,
    private val kind: Int
) : ImageStickerTarget(activity, path, categoryName, 0)
