/*
 * Top-level category reply: Gson fills the response code, the message and a list of DataItem, and
 * nullable types let the list or any entry be absent.
 */
package com.brirevio.design.digital.businessadsmaker.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataResponse(

	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("data")
	val data: List<DataItem?>? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null
)
