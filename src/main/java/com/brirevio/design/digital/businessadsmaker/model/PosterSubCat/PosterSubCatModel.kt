/*
 * Response wrapper that pairs a ResponseCode and ResponseMessage with a list of Font entries and a
 * list of SubCategory entries.
 */
package com.brirevio.design.digital.businessadsmaker.model.PosterSubCat

import androidx.annotation.Keep

@Keep
data class PosterSubCatModel(
    val Fonts: ArrayList<Font>,
    val ResponseCode: String,
    val ResponseMessage: String,
    val SubCategory: ArrayList<SubCategory>
)
