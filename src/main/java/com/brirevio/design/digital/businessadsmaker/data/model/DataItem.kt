/*
 * Category record parsed by Gson, with id, name and icon, nested images and videos lists, and a
 * sub_category list; videos entries use the Image type.
 */
package com.brirevio.design.digital.businessadsmaker.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin emits a no-argument constructor and any key missing
 * from the JSON leaves its property null.
 */
@Keep
data class DataItem(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("icon")
	var icon: String? = null,

	@field:SerializedName("images")
	var images: List<Image?>? = null,

	@field:SerializedName("videos")
	var videos: List<Image?>? = null,

	@field:SerializedName("sub_category")
	var subCategory: List<SubCategory?>? = null
)
