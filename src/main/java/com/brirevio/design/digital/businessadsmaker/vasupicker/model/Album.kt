/*
 * Groups an album's name and thumbnail with its media items, and counts those items once at
 * construction.
 */
package com.brirevio.design.digital.businessadsmaker.vasupicker.model

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class Album(val name: Any, val thumbnailUri: Uri, val mediaUris: List<Media>) {
    val mediaCount: Int = mediaUris.size
}
