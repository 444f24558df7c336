/*
 * Hint record in which every property has a default, so Kotlin also generates a no-argument
 * constructor; only textTv and isShowError can be reassigned after creation.
 */
package com.brirevio.design.digital.businessadsmaker.model.PosterSubCat

import androidx.annotation.Keep

@Keep
data class Hint(
    val hint: String = "",
    val id: Int = 0,
    val key_text: String = "",
    val length: String = "",
    val poster_sub_category_id: Int = 0,
    val text_color: String = "",
    var textTv: String = "",
    var isShowError: Boolean = false
)
