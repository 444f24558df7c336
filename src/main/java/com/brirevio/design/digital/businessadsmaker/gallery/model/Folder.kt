/*
 * Groups gallery images under one folder name, and each instance gets its own empty list.
 */
package com.brirevio.design.digital.businessadsmaker.gallery.model

import androidx.annotation.Keep

@Keep
data class Folder(val folderName: String, val images: ArrayList<Image> = ArrayList())
