/*
 * Data class pairing a category name with its click count, kept by @Keep.
 */
package com.brirevio.design.digital.businessadsmaker.model.TopClick

import androidx.annotation.Keep

@Keep
data class TrendingClick(
    var cat_name:String, var clickcount:Int
)
