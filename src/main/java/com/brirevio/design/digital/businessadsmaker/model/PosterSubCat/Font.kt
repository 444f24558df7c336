/*
 * Font record in which name, id and status are fixed, while zip, thumb_image and isSelected can be
 * reassigned; isSelected defaults to false and, being a constructor property, changes equals and
 * hashCode.
 */
package com.brirevio.design.digital.businessadsmaker.model.PosterSubCat

import androidx.annotation.Keep

@Keep
data class Font(
    val name: String,
    val id: Int,
    var zip: String,
    var thumb_image: String?,
    val status: Int,
    var isSelected: Boolean = false
)
