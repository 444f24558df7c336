/*
 * Reads the same four JSON keys as Image into a separate type; @Keep stops shrinking tools from
 * removing or renaming the class.
 */
package com.brirevio.design.digital.businessadsmaker.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Video(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("category_new_id")
	var categoryNewId: Int? = null,

	@field:SerializedName("thumb_image")
	var thumbImage: String? = null,

	@field:SerializedName("size")
	var size: String? = null
)
