package I8

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The text options' way to the text format panel (alignment, colour, size, bold, italic,
 * capitals, numbered list, format), carrying the selected text's present values.
 */
data class TextStyleArgs(
    val textAlignment: String,
    val tempColor: Int,
    val textSize: Float,
    val isBold: Boolean,
    val isItalic: Boolean,
    val isCapital: Boolean,
    val isNumberList: Boolean,
    val textFormat: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_textEditOptionFragment_to_alignmentFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("mTextAlignment", textAlignment)
            putInt("tempColor", tempColor)
            putFloat("textSize", textSize)
            putBoolean("isBold", isBold)
            putBoolean("isItalic", isItalic)
            putBoolean("isCapital", isCapital)
            putBoolean("isNumberList", isNumberList)
            putString("mTextFormat", textFormat)
        }
}
