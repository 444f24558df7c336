/*
 * Models one graphics item that Gson reads from JSON: its name, media paths, keywords and the
 * numeric coin and is_premium values.
 */
package com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, so Gson can still match them; is_premium
 * arrives as an Int rather than a Boolean.
 */
@Keep
data class GraphicsItem(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("coin")
	var coin: Int? = null,

	@field:SerializedName("size")
	var size: String? = null,

	@field:SerializedName("image")
	var image: String? = null,

	@field:SerializedName("thumb_image")
	var thumbImage: String? = null,

	@field:SerializedName("video")
	var video: String? = null,

	@field:SerializedName("keywords")
	var keywords: String? = null,

	@field:SerializedName("is_premium")
	var isPremium: Int? = null
)
