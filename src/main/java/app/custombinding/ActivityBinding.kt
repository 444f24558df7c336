package app.custombinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** An eye style row of the QR maker's eye list (eye_holder_layout): the picture and the chosen mark. */
class ActivityBinding(
    val root: ConstraintLayout,
    val colorHolding: ImageView,
    val colorSelection: ImageView
)
