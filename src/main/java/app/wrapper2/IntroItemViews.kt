package app.wrapper2

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of an intro slide (rvinbordgin_item): the slide and its picture. */
class IntroItemViews(
    @JvmField val root: ConstraintLayout?,
    @JvmField val image: ImageView?
)
