package app.core.dispatch

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.viewbinding.ViewBinding

/** The views of savedialog_layout, the editor's save sheet (format, size, Save). */
class SavedialogLayoutBinding(
    val rootView: RelativeLayout,
    val closeid: ImageFilterView,
    val dimentionid: RadioGroup,
    val dimentiononeid: RadioButton,
    val dimentiontwoid: RadioButton,
    val formate: TextView,
    val formategroupid: RadioGroup,
    val pdfproiconid: ImageFilterView,
    val pdfproid: ImageFilterView,
    val qulity: TextView,
    val saveAs: TextView,
    val savebtn: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
