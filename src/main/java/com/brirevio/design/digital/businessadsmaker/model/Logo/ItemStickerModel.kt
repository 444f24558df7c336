/*
 * Groups image stickers, text stickers and hints for one item, with its size, ratio, flags and
 * category ids.
 */
package com.brirevio.design.digital.businessadsmaker.model.Logo

import androidx.annotation.Keep

/**
 * Only color, image and is_premium have defaults; color alone is mutable and nullable.
 */
@Keep
data class ItemStickerModel(
        var color: String? = "",
        val height: String,
        val id: Int,
        val image: String = "",
        val image_sticker: ArrayList<ImageSticker>,
        val is_lock: Int,
        val is_new: Int,
        val is_premium: Int = 0,
        val is_show: Int,
        val position: Int,
        val poster_category_id: Int,
        val poster_sub_category_id: Int,
        val ratio: String,
        val text_sticker: ArrayList<TextSticker>,
        val hint: ArrayList<HintLogo>,
        val width: String,
)
