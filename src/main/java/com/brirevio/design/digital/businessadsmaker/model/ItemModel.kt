package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A template's layout: background image and colour, canvas size and ratio, its text and image
 * stickers, and the post-image slots the user fills with own photos. The JSON keys are those of
 * the template and logo data (text_sticker, image_sticker, is_new ...).
 */
@Keep
data class ItemModel(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("text_sticker")
    var textSticker: ArrayList<TextStickerItem>? = null,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("ratio")
    var ratio: String = "1:1",
    /** A new-style template, whose sticker boxes already include the 22dp handle. */
    @SerializedName("is_new")
    var isNew: Boolean = false,
    @SerializedName("image_sticker")
    var imageSticker: ArrayList<ImageStickerItem>? = null,
    @SerializedName("post_image")
    var postImage: ArrayList<PostImage>? = null,
) : Serializable

/**
 * A slot of a template that shows the user's own photo ([icon], empty until one is picked) inside
 * the mask [shape]; [imageId] is the id of the view that shows it.
 */
@Keep
data class PostImage(
    @SerializedName("image_id")
    var imageId: Int = 0,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("shape")
    var shape: String? = null,
) : Serializable
