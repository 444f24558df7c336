/*
 * Immutable value holding one keyword as a single name string.
 */
package com.brirevio.design.digital.businessadsmaker.model.KeyWord

import androidx.annotation.Keep

@Keep
data class KeyWordModelItem(
    val name: String
)
