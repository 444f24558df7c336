package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

/**
 * A canvas size offered for a blank design: [name], aspect ratio [size] (such as "9:16"), the
 * [dimension] text shown under it, pixel [width] x [height] and the [logo] image of its tile.
 * [id] is the category the design is filed under.
 */
@Keep
data class SizeModel(
    val id: Int,
    val name: String,
    val size: String,
    val dimension: String,
    val width: Int,
    val height: Int,
    val logo: String,
)
