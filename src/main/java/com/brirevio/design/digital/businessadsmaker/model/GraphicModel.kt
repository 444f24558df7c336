/*
 * Serializable graphic record whose constructor fields hold the graphic's data, plus three body
 * settings for ad count, background colour and subscription type.
 */
package com.brirevio.design.digital.businessadsmaker.model

import android.graphics.Color
import androidx.annotation.Keep
import app.update.SubscriptionType
import java.io.Serializable

@Keep
data class GraphicModel (val uid: Int,
                         val type: String,
                         val name: String,
                         val image: String,
                         val video: String,
                         val thumb_image: String,
                         var is_premium: Boolean,
                         val coins: Int,
                         val size: String): Serializable{

    /**
     * Body properties are left out of equals, hashCode, copy and toString.
     */
    var numOfAds = 0
    var backgroundColor = Color.WHITE
    var subType = SubscriptionType.FREE

    /**
     * The empty constructor sets zero, empty strings and false.
     */
    constructor() : this(0,"","","","","",
        false,0,"")
}
