/*
 * Mutable record of one integer and three strings, kept from shrinking by @Keep.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

@Keep
data class SunCommantModel(
    var startration: Int,
    var txt2: String,
    var commanttxt: String,
    var commantuser: String
)
