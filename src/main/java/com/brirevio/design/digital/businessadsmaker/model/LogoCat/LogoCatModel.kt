/*
 * Wraps a response code and message around an ordered list of LogoCatData entries.
 */
package com.brirevio.design.digital.businessadsmaker.model.LogoCat

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LogoCatModel(
    val ResponseCode: String,
    val ResponseMessage: String,
    val data: ArrayList<LogoCatData>
)
