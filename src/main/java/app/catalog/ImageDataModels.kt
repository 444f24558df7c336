package app.catalog

import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * A template item built under the names the category loader gives its slots: [id] and
 * [categoryId] are the item's pid and uid, [zip] its image, [imageType] its type, [thumb] its
 * thumbnail, [isPro] its premium flag, [costCoin] its coins, [zipType] its zip and [ratio] its size.
 */
fun ImageDataModel(
    id: Int,
    categoryId: Int,
    name: String,
    zip: String,
    imageType: String,
    thumb: String,
    isPro: Boolean,
    costCoin: Int,
    zipType: String,
    ratio: String,
    position: Int
): ImageDataModel = ImageDataModel(id, categoryId, name, zip, imageType, thumb, isPro, costCoin, zipType, ratio, position)

/* The item's display fields, set the way the search answer handler sets them. */
fun ImageDataModel.setBackgroundColor(color: Int) {
    backgroundColor = color
}

fun ImageDataModel.setRatio(ratio: String) {
    this.ratio = ratio
}

fun ImageDataModel.setSubType(type: SubscriptionType) {
    subType = type
}

fun ImageDataModel.setSubCatName(name: String) {
    subCatName = name
}

fun ImageDataModel.setCatId(id: Int) {
    catId = id
}
