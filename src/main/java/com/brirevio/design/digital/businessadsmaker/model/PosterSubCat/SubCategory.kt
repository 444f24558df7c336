/*
 * Subcategory record that holds its Hint entries alongside ids, name, icon, description, position,
 * status and ts_count; the hints reference is read-only, but the ArrayList it points to can still
 * be modified.
 */
package com.brirevio.design.digital.businessadsmaker.model.PosterSubCat

import androidx.annotation.Keep

@Keep
data class SubCategory(
    val description: String,
    val hints: ArrayList<Hint>,
    val icon: String,
    val id: Int,
    val position: Int,
    val poster_category_id: Int,
    val poster_sub_category_name: String,
    val status: Int,
    val ts_count: Int
)
