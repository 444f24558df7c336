/*
 * Pairs an integer uid with a zip string; both default when omitted.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

@Keep
data class ZipEntityModel(
        val uid: Int = 0,
        val zip: String = "",
)
