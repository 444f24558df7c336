/*
 * One hashtag parsed by Gson from the keys id and name; either one stays null when its key is
 * absent.
 */
package com.brirevio.design.digital.businessadsmaker.data.hashtagmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashTags(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null
)
