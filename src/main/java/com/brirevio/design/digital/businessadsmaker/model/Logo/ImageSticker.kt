/*
 * Places one image sticker: size, rotation and position are strings, while id, index and is_logo
 * are integers.
 */
package com.brirevio.design.digital.businessadsmaker.model.Logo

import androidx.annotation.Keep

@Keep
data class ImageSticker(
    val h: String,
    val icon: String,
    val id: Int,
    val image_sticker_id: Int,
    val index: Int,
    val is_logo: Int,
    val rotate: String,
    val w: String,
    val x: String,
    val y: String
)
