/*
 * Describes one text sticker: its text, font, colour, bold and italic flags, position, size and
 * rotation. Only text, key_text and fontName can change after the sticker is created.
 */
package com.brirevio.design.digital.businessadsmaker.model.Logo

import androidx.annotation.Keep

@Keep
data class TextSticker(
    val id: Int,
    val text_sticker_id: Int,
    var fontName: String,
    val rotate: String,
    val w: String,
    val h: String,
    val x: String,
    val text_color: String = "#FFFFFF",
    val y: String,
    val ts_index: Int,
    val is_italic: Int = 0,
    val is_bold: Int = 0,
    var text: String,
    var key_text: String = "",
    val ts_rotate: Double,
)
