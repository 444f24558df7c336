package app.custombinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView

/** The QR gradient panel's views (fragment_gradient_tool), built by the panel from the views it looked up. */
class GradientToolBinding(
    val root: FrameLayout,
    val closeButton: ImageButton,
    val gradientColorRecyclerView: RecyclerView,
    val greyline: View
)
