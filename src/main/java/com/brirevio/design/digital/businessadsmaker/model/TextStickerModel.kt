package com.brirevio.design.digital.businessadsmaker.model

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.Keep
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A text sticker as saved in a draft (see [DraftModel]): its box on the canvas, text and font,
 * colours and spacing, [effect] with its curve [radius], and its layer [index]. A gradient fill is
 * kept as [color1]/[color2]; [mShader] only records that one was set.
 */
@Keep
class TextStickerModel(
    var width: Int,
    var height: Int,
    var rotation: Float,
    var x: Float,
    var y: Float,
    var text: String,
    var fontName: String,
    var textColor: Int,
    var textAlign: String,
    var lettersSpacing: Float,
    var lineSpacing: Float,
    var isBold: Boolean,
    var isItalic: Boolean,
    var effect: String,
    var radius: Int,
    var index: Int,
    var isEditable: Boolean,
    var saveWidth: Int,
    var saveHeight: Int,
    var fontSize: Float,
    var isUnderLine: Boolean,
    var isNumberList: Boolean,
    var textFormat: String?,
    var isBulletList: Boolean,
    var rotateX: Float,
    var rotateY: Float,
    var color1: Int,
    var color2: Int,
    @JsonAdapter(ShaderMarkerAdapter::class)
    var mShader: Shader?,
) {
    var isCapital: Boolean = false

    /** The same flag as [isNumberList]. */
    var numberList: Boolean
        @JvmName("numberListValue")
        get() = isNumberList
        @JvmName("assignNumberList")
        set(value) {
            isNumberList = value
        }

    /**
     * Writes whether a gradient was set; reading gives back a placeholder shader, since the
     * gradient itself is rebuilt from color1/color2 on restore.
     */
    class ShaderMarkerAdapter : TypeAdapter<Shader?>() {
        override fun write(out: JsonWriter, value: Shader?) {
            if (value == null) out.nullValue() else out.value(true)
        }

        override fun read(reader: JsonReader): Shader? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            reader.skipValue()
            return LinearGradient(0f, 0f, 1f, 1f, 0, 0, Shader.TileMode.CLAMP)
        }
    }
}
