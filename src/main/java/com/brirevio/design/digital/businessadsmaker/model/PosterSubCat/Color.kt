/*
 * Immutable value holder for a single color string; two instances are equal exactly when their
 * strings match.
 */
package com.brirevio.design.digital.businessadsmaker.model.PosterSubCat

import androidx.annotation.Keep

@Keep
data class Color(
    val color: String
)
