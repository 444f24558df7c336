/*
 * Mutable pair of two strings, held as a data class kept through shrinking.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

@Keep
data class FontDataModel(
    var str1: String,
    var str2: String
)
