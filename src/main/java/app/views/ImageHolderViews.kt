package app.views

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * The views of a first-run language row (rv_language_item_layout): the card, the language's icon,
 * the check of the chosen row, the language name in its own script and in English.
 */
class ImageHolderViews(
    val root: RelativeLayout,
    val card: CardView,
    val icon: ImageView,
    val check: ImageView,
    val subtitle: TextView,
    val title: TextView
)
