package app.editor.options

import android.widget.RadioGroup
import app.custombinding.SaveOptionsDialog
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The save sheet's size group (kind 2, the editor's save sheet): the first button saves the canvas
 * as it is ("0"), the second at double size ("1"), the value StoriesActivity.saveImage reads.
 */
class DimensionListener(
    private val saveDialog: SaveOptionsDialog,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        saveDialog.dimension = if (checkedId == R.id.dimentiontwoid) "1" else "0"
    }
}
