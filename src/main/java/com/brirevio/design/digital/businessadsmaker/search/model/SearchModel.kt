/*
 * Holds one search entry: its text, an optional icon of any type, and a header flag.
 */
package com.brirevio.design.digital.businessadsmaker.search.model

import androidx.annotation.Keep

@Keep
data class SearchModel(
    var text:String,
    var icon: Any?=null,
    var isHeader:Boolean = false
)
