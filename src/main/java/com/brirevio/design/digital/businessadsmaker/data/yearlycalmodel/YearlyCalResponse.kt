package com.brirevio.design.digital.businessadsmaker.data.yearlycalmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The yearly calendar: the festival-day categories, each with the calendar it belongs to. */
@Keep
data class YearlyCalResponse(
	@field:SerializedName("ResponseCode")
	val responseCode: String? = null,

	@field:SerializedName("data")
	val data: List<YearlyCalItem>? = null,

	@field:SerializedName("ResponseMessage")
	val responseMessage: String? = null
)

/** A festival-day category. */
@Keep
data class YearlyCalItem(
	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("icon")
	var icon: String? = null,

	@field:SerializedName("yearly_calender_name")
	var yearlyCalenderName: YearlyCalenderName? = null
)

/** The calendar (month or season) a festival-day category is listed under. */
@Keep
data class YearlyCalenderName(
	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null
)
