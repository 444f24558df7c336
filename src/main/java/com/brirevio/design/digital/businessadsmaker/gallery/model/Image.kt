/*
 * A Serializable gallery image with a name and path, where only id can change and isCorrupted
 * starts false.
 */
package com.brirevio.design.digital.businessadsmaker.gallery.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Image(var id: Long = 0, val name: String, val path: String, val isCorrupted: Boolean = false): Serializable
