/*
 * Describes one piece of styled, positioned text as Gson maps it from JSON, with its content,
 * font, color, rotation, size, position and style settings. The first ten properties are mutable
 * and nullable, while the rest are read-only and carry defaults.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TextStickerItem(
    @SerializedName("text")
    var text: String? = null,

    @SerializedName("key_text")
    var key_text: String? = null,

    @SerializedName("fontName")
    var fontName: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("rotate")
    var rotate: Double? = null,

    @SerializedName("w")
    var w: Float? = null,

    @SerializedName("h")
    var h: Float? = null,

    @SerializedName("x")
    var x: Float? = null,

    @SerializedName("y")
    var y: Float? = null,

    @SerializedName("bold")
    val bold: Boolean = false,

    @SerializedName("italic")
    val italic: Boolean = false,

    @SerializedName("align")
    val align: String = "center",

    @SerializedName("lineSpacing")
    val lineSpacing: Float = 0f,

    @SerializedName("laterSpacing")
    val laterSpacing: Float = 0f,

    @SerializedName("effect")
    val effect: String = "NORMAL",
    @SerializedName("index")
    val index: Int? = null,

    @SerializedName("removable")
    val removable: Boolean = false,
    @SerializedName("editable")
    val editable: Boolean = true,
    @SerializedName("radius")
    val radius : Int = 0,



    ) : Serializable
