/*
 * Holds a parsed hashtag reply: Gson fills the response code and message strings and a list of
 * HashTags, whose entries may each be null.
 */
package com.brirevio.design.digital.businessadsmaker.data.hashtagmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashTagResponse(

	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("data")
	val data: List<HashTags?>? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null
)
