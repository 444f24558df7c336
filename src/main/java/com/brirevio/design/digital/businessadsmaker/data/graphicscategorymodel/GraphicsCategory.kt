/*
 * Models one graphics category that Gson reads from JSON, with each field tied to its JSON key.
 */
package com.brirevio.design.digital.businessadsmaker.data.graphicscategorymodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so any key missing from the JSON leaves its field null.
 */
@Keep
data class GraphicsCategory(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("background")
	var background: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("is_global")
	var is_global: Int? = null,

	@field:SerializedName("zip")
	var zip: String? = null
)
