/*
 * Holds one category entry with its id, display position, name, icon, description and integer
 * status.
 */
package com.brirevio.design.digital.businessadsmaker.model.LogoCat

import androidx.annotation.Keep

@Keep
data class LogoCatData(
    val description: String,
    val icon: String,
    val id: Int,
    val position: Int,
    val poster_category_name: String,
    val status: Int
)
