/*
 * Carries one page of sticker items with the response code, the response message and the current
 * and total page numbers.
 */
package com.brirevio.design.digital.businessadsmaker.model.Logo

import androidx.annotation.Keep

@Keep
data class LogoModel(
    val ResponseCode: String,
    val ResponseMessage: String,
    val current_page: Int,
    val data: ArrayList<ItemStickerModel>,
    val total_page: Int
)
