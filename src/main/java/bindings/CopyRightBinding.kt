package bindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.views.TwoColorView

/**
 * A two-colour swatch of the QR maker's colour list (two_color_holder): the swatch, the mark of
 * the chosen one and the icon of the first ("none") row.
 */
class CopyRightBinding(
    val root: ConstraintLayout,
    val twoColor: TwoColorView,
    val colorSelection: ImageView,
    val iconHolding: ImageView
)
