/*
 * Holds one page of Data items, with the current and total page numbers plus a response code and
 * message.
 */
package com.brirevio.design.digital.businessadsmaker.model.LogoViewModel

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LogoViewModel(
    val ResponseCode: String,
    val ResponseMessage: String,
    val current_page: Int,
    val data: ArrayList<Data>,
    val total_page: Int
)
