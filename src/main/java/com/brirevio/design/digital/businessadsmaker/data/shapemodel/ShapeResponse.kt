package com.brirevio.design.digital.businessadsmaker.data.shapemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to the shapes request; its callers read the envelope only. */
@Keep
data class ShapeResponse(
	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null
)
