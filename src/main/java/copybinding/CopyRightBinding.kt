package copybinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The copyright dialog's views (dialog_copy_layout) that it wires: the negative and positive
 * buttons, the ad placeholder and the close icon. The dialog fills them after its lookups.
 */
class CopyRightBinding {
    lateinit var btnNegative: TextView
    lateinit var btnPositive: TextView
    lateinit var flAdPlaceholder: FrameLayout
    lateinit var ivClose: ImageView
}
