/*
 * A named category of ImageDataModel items with optional events and a pid that defaults to 0.
 * sizeCount starts at 4 and is left out of equals and copy.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel as DataModel

@Keep
data class CategoryModel(
    var name: String,
    val list: ArrayList<DataModel>,
    val pid: Int = 0,
    val eventModel: ArrayList<EventModel>? = null
) {
    var sizeCount = 4
}
