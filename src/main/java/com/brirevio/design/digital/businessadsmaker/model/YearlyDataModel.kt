package com.brirevio.design.digital.businessadsmaker.model

import android.graphics.Color
import androidx.annotation.Keep

/**
 * A yearly-calendar category (festival or day): its id [uid], [name], [icon] and the calendar it
 * belongs to ([yearlyName]). [backgroundColor] and [type] ("image"/"video") are set when listed.
 */
@Keep
data class YearlyDataModel(
    val uid: Int,
    val name: String,
    val icon: String,
    val yearlyName: String,
) {
    var backgroundColor: Int = Color.WHITE
    var type: String = ""
}
