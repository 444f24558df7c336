package app.dialog

import android.widget.RadioGroup
import app.core.dispatch.SavedialogLayoutBinding
import app.custombinding.SaveOptionsDialog
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The save sheet's format group: the checked button names the format the sheet saves in (JPG, PNG
 * or PDF), and the size buttons keep their normal and high labels (the canvas size and its double).
 */
class SaveFormatListener(
    private val saveDialog: SaveOptionsDialog,
    private val binding: SavedialogLayoutBinding,
    private val normalText: String,
    private val highText: String
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.jpgid -> saveDialog.format = "JPG"
            R.id.pngid -> saveDialog.format = "PNG"
            R.id.pdfid -> saveDialog.format = "PDF"
        }
        binding.dimentiononeid.text = normalText
        binding.dimentiontwoid.text = highText
    }
}
