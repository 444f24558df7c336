/*
 * Serializable record of one event with id, name and path; the premium flag defaults to false.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EventModel(
    val id: Int,
    val name: String,
    val path: String,
    val is_premium: Boolean = false
): Serializable
