/*
 * Hint entry whose length and sub-category id are strings, not numbers.
 */
package com.brirevio.design.digital.businessadsmaker.model.Logo

import androidx.annotation.Keep

@Keep
data class HintLogo(
    val id: Int,
    val poster_sub_category_id: String,
    val hint: String,
    val key_text: String,
    val length: String,
)
