/*
 * Wraps the server reply that carries GraphicsCategory entries, along with a response code and a
 * message.
 */
package com.brirevio.design.digital.businessadsmaker.data.graphicscategorymodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Any of these fields may be null if its key is missing.
 */
@Keep
data class GraphicsCategoryResponse(

	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("data")
	val data: List<GraphicsCategory>? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null
)
