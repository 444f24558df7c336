/*
 * Holds one media item: its album name, Uri, a Long timestamp, and a corruption flag that can be
 * changed later.
 */
package com.brirevio.design.digital.businessadsmaker.vasupicker.model

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class Media(
    val albumName: String, val uri: Uri, val dateAddedSecond: Long, var isCorrupted: Boolean
)
