/*
 * Wraps a list of GraphicsItem results with the server's response code, message and total_page
 * count.
 */
package com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * totalPage reads the total_page key and stays null when the reply leaves it out.
 */
@Keep
data class GraphicsResponse(

	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("data")
	val data: List<GraphicsItem>? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null,

	@field:SerializedName("total_page")
	val totalPage: Int? = null
)
