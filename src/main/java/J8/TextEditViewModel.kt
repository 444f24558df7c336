package J8

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextEditOptionFragment
import com.vasundhara.vision.stickerview.model.StickerDataModel

/**
 * The text options' state for the selected text sticker: its colour (and the colour last picked
 * in the colour panel), font file, effect, alignment, bold / italic / capitals / underline,
 * numbered list, text format and 3D turn.
 */
class TextEditViewModel : ViewModel() {
    var fragment: TextEditOptionFragment? = null

    val textColor = MutableLiveData<Int>()
    val tempColor = MutableLiveData<Int>()
    val style = MutableLiveData<String>()
    val textEffect = MutableLiveData("NORMAL")
    val textAlignment = MutableLiveData("center")
    val isBold = MutableLiveData(false)
    val isItalic = MutableLiveData(false)
    val isCapital = MutableLiveData(false)
    val isUnderLine = MutableLiveData(false)
    val isNumberList = MutableLiveData(false)
    val isTextFormat = MutableLiveData("none")
    val rotationX = MutableLiveData(0f)
    val rotationY = MutableLiveData(0f)

    /** Takes a text sticker's text style. */
    fun load(model: StickerDataModel) {
        textColor.value = model.textColor
        tempColor.value = model.textColor
        style.value = model.fontName
        textEffect.value = model.textEffect
        textAlignment.value = model.textAlign
        isBold.value = model.bold
        isItalic.value = model.italic
        isCapital.value = model.capital
        isUnderLine.value = model.underLine
        isNumberList.value = model.numberList
        isTextFormat.value = model.textFormat
        rotationX.value = model.rotateX
        rotationY.value = model.rotateY
    }
}
