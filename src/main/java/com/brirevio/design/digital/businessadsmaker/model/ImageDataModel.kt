/*
 * Describes one image item: ids, name, image and thumbnail strings, type, premium flag, coin
 * count, zip path and size. Body fields hold its category, ad count, colour, ratio and
 * subscription level.
 */
package com.brirevio.design.digital.businessadsmaker.model

import android.graphics.Color

import app.update.SubscriptionType

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ImageDataModel(
    val pid: Int = 0,
    val uid: Int,
    var name: String,
    val image: String?,
    var type: String,
    val thumb_image: String,
    var is_premium: Boolean,
    val coins: Int,
    var zip: String,
    var size: String = "",
    var position: Int
) : Serializable {
    /**
     * Body fields such as these are ignored by equals, hashCode and copy, so a copy resets them to
     * their defaults.
     */
    var catId: Int = 0
    var numOfAds: Int = 0
    var backgroundColor: Int = Color.WHITE
    var ratio: String = "1:1"
    var subType: SubscriptionType = SubscriptionType.FREE
    var subCatName: String = ""
    /**
     * Arguments are passed by position, so type receives "1:1". Every other string is empty, the
     * numbers are zero and is_premium is false.
     */
    constructor() : this(0, 0, "", "", "1:1", "", false, 0, "", "", 0)
}
