/*
 * Mutable color-pick state, where color starts at 0 and both image fields start at -1.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

@Keep
data class ColorPickerModel(
    var color: Int = 0,
    var imagePosition: Int = -1,
    var imageColor: Int = -1
)
