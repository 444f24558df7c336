/*
 * Media entry parsed by Gson from id, category_new_id, thumb_image and size; size and thumb_image
 * are kept as the strings sent, unparsed.
 */
package com.brirevio.design.digital.businessadsmaker.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Image(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("category_new_id")
	var categoryNewId: Int? = null,

	@field:SerializedName("thumb_image")
	var thumbImage: String? = null,

	@field:SerializedName("size")
	var size: String? = null
)
