package copybinding

import android.widget.ImageView
import android.widget.TextView

/**
 * The confirm dialog's views (dialog_custom_layout) that it wires: the negative and positive
 * buttons, the close icon and the logo. The dialog fills them after its lookups.
 */
class CustomDialogBinding {
    lateinit var btnNegative: TextView
    lateinit var btnPositive: TextView
    lateinit var ivClose: ImageView
    lateinit var ivDialogLogo: ImageView
}
