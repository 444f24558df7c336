/*
 * Holds one draft's settings; only the two sticker lists and the watermark flag can be reassigned,
 * and either list may be null.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

@Keep
data class DraftModel(
    val path: String,
    val background: Any?,
    val width: Int,
    val height: Int,
    val ratio: String,
    val animation: Int,
    val mModel: ImageDataModel,
    var textStickerList: ArrayList<TextStickerModel>?,
    var imageStickerList: ArrayList<ImageStickerModel>?,
    var isWaterMark: Boolean = true
)
