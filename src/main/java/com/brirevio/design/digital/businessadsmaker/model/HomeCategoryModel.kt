/*
 * Holds a category's name, icon, id, optional image and subcategory lists and a selection flag.
 * @Keep stops code shrinking from removing or renaming it, and Serializable lets Java
 * serialization write it.
 */
package com.brirevio.design.digital.businessadsmaker.model

import android.graphics.Color

import androidx.annotation.Keep

import com.brirevio.design.digital.businessadsmaker.data.model.Image
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory

import java.io.Serializable

@Keep
data class HomeCategoryModel(
    var name: String? = null,
    var icon: String? = "",
    val pid: Int = 0,
    val list: ArrayList<Image>? = null,
    val subCategoryList: ArrayList<SubCategory>? = null,
    var isSelected: Boolean = false,
) : Serializable {
    /**
     * These body properties are left out of equals, hashCode, toString and copy. They start as
     * white, "1:1" and "Image".
     */
    var backgroundColor: Int = Color.WHITE
    var ratio: String = "1:1"
    var mType: String = "Image"
}
