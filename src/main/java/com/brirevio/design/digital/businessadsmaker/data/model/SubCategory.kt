/*
 * Subcategory parsed by Gson; implementing Serializable lets it be written with Java
 * serialization, which works because every property is an Int or String.
 */
package com.brirevio.design.digital.businessadsmaker.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SubCategory(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("category_new_id")
	var categoryNewId: Int? = null,

	@field:SerializedName("name")
	var name: String? = null
): Serializable
