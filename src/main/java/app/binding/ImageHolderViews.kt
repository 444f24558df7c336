package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of one item_graphic_layout row, kept on the row's root tag by GraphicAdapter. The load
 * listener reads the same views as image (the graphic), placeholder (the premium badge) and
 * container (the ad lock panel).
 */
class ImageHolderViews(
    val root: ConstraintLayout,
    val clLock: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val ivPermium: ImageView,
    val ivShowGraphic: ImageView,
    val tvAdCount: TextView
) {
    val image: ImageView get() = ivShowGraphic
    val placeholder: ImageView get() = ivPermium
    val container: ConstraintLayout get() = clLock
}
