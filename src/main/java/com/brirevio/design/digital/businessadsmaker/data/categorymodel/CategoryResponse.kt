package com.brirevio.design.digital.businessadsmaker.data.categorymodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of templates (category, sub-category, search, trending). totalPage is the number of
 * pages the list has; data and its elements may be null.
 */
@Keep
data class CategoryResponse(
	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("data")
	val data: List<CategoryItem?>? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null,

	@field:SerializedName("total_page")
	val totalPage: Int? = null
)

/**
 * A template: its zip, thumbnail, size ratio ("1080:1350"), whether it is a video (isImageVideo
 * other than 0) or premium (isPremium 1), and the category it was filed under.
 */
@Keep
data class CategoryItem(
	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("zip")
	var zip: String? = null,

	@field:SerializedName("thumb_image")
	var thumbImage: String? = null,

	@field:SerializedName("is_image_video")
	var isImageVideo: Int? = null,

	@field:SerializedName("is_premium")
	var isPremium: Int? = null,

	@field:SerializedName("coin")
	var coin: Int? = null,

	@field:SerializedName("size")
	var size: String? = null,

	@field:SerializedName("position")
	var position: Int? = null,

	@field:SerializedName("category_new_id")
	var categoryNewId: Int? = null,

	@field:SerializedName("category_new")
	var categoryNew: CategoryNew? = null
)

/** The category a template is filed under. */
@Keep
data class CategoryNew(
	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null
)
