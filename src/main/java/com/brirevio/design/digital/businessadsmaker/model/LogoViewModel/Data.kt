/*
 * Describes one item tied to a category and subcategory id: its image, color, width, height and
 * ratio kept as strings, integer lock, new, premium and show flags, a position, and its image and
 * text sticker lists.
 */
package com.brirevio.design.digital.businessadsmaker.model.LogoViewModel

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Data(
    val color: String,
    val height: String,
    val id: Int,
    val image: String,
    val image_sticker: ArrayList<Any>,
    val is_lock: Int,
    val is_new: Int,
    val is_premium: Int,
    val is_show: Int,
    val position: Int,
    val poster_category_id: Int,
    val poster_sub_category_id: Int,
    val ratio: String,
    val text_sticker: ArrayList<TextSticker>,
    val width: String
)
