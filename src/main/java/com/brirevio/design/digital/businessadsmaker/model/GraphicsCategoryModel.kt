/*
 * Serializable category with an id; the name defaults to empty and the Int global flag defaults to
 * 0.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GraphicsCategoryModel(val id: Int,
                                 val catName: String= "",
                                 val isGlobal: Int=0): Serializable
