/*
 * Shows a RecyclerView grid of GraphicModel rows plus a trailing loading row, and reports image
 * taps to ItemClickAction. getItemViewType maps each row's subType to a view type, and
 * onCreateViewHolder picks a layout from that type. onBindViewHolder sizes the image, loads it
 * with Glide and sets the premium badge from subscription state. notifyChanges appends new models
 * to the shared items list once per unlock of listLocked, and removeLoadingItem drops the trailing
 * LOAD row and tells the RecyclerView.
 */
package app.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.StoryClickHandler as ItemClickAction
import selection.SelectionSource as GraphicItemListener
import app.update.SubscriptionType as SubType
import bus.AppBus
import app.core.dispatch.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel

class GraphicAdapter2(
    val context: Context,
    val items: ArrayList<Any>,
    val type: String,
    val padding: Int,
    val listener: GraphicItemListener
) : RecyclerView.Adapter<OwnedItemHolder2>() {

    /**
     * Fixed at false, so rows of type "Graphics" always take the padded branch in onBindViewHolder
     * rather than the edge-to-edge crop.
     */
    val isGraphicsTab = false
    var notifyEnabled = true
    /**
     * Gate for notifyChanges: while it is true, incoming lists are ignored, and notifyChanges sets
     * it after one merge.
     */
    var listLocked = false
    /**
     * Set by removeLoadingItem after it removes the loading row, and cleared by notifyChanges on
     * each merge.
     */
    var hasPendingNotify = false

    /**
     * Merges newList into items, skipping nulls and any model already present by equals, so
     * appending the same page twice adds nothing. Example: items holds A and B and newList is B,
     * C, null; items becomes A, B, C.
     */
    fun notifyChanges(newList: ArrayList<GraphicModel?>) {

        Log.d("TAG", "notifyChanges: 1 ${newList.size}")

        if (!listLocked) {

            hasPendingNotify = false
            Log.d("TAG", "notifyChanges: 2 ${newList.size}")

            for (model in newList) {

                if (model != null) {
                    Log.d("TAG", "notifyChanges: 3 ${items.size}")

                    if (!items.contains(model)) {
                        Log.d("TAG", "notifyChanges: 5 ${items.size}")
                        items.add(model)
                    }
                }
            }

            // Locks the list after one merge, so a second call with more data is dropped until
            // listLocked is cleared again.
            listLocked = true
        }
    }

    /**
     * Removes the last row only when it is a LOAD placeholder; a null or non-LOAD last entry
     * leaves items untouched.
     */
    fun removeLoadingItem() {

        // Precondition: items is not empty, otherwise last is -1 and the lookup below throws. With
        // 21 items, last is 20.
        val last = items.size - 1

        if ((items[last] as GraphicModel?) != null &&
            (items[last] as GraphicModel).subType == SubType.LOAD
        ) {

            items.removeAt(last)
            hasPendingNotify = true
            notifyItemRangeRemoved(last, 1)
        }
    }

    /**
     * FREE maps to 0 and PREMIUM to 1. Every other subType, LOCKED and LOAD included, maps to 2,
     * which onCreateViewHolder inflates as the progress layout.
     */
    override fun getItemViewType(position: Int): Int {

        val sub = (items[position] as GraphicModel).subType

        return when (sub) {

            SubType.FREE -> 0

            SubType.PREMIUM -> 1

            else -> 2
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OwnedItemHolder2 {

        // View types 0 and 1 inflate the same graphic layout; only type 2 gets item_progress.
        val view = when (viewType) {

            0 -> LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_graphic_layout,
                    parent,
                    false
                )

            1 -> LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_graphic_layout,
                    parent,
                    false
                )

            else -> LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_progress,
                    parent,
                    false
                )
        }

        return OwnedItemHolder2(view)
    }

    override fun onBindViewHolder(
        holder: OwnedItemHolder2,
        position: Int
    ) {

        val model = items[position] as GraphicModel
        // An empty size string falls back to "1:1"; it is used only for the cardView2 ratio in the
        // last branch of the ordinal switch.
        val size = if (model.size != "") model.size else "1:1"
        val view = holder.itemView

        if (
            model.subType == SubType.FREE ||
            model.subType == SubType.PREMIUM ||
            model.subType == SubType.LOCKED
        ) {

            // Rows from other screens get both the background image and the card forced to a
            // square ratio and a centre crop, whatever model.size says.
            if (type == "Graphics") {

                if (isGraphicsTab) {

                    view.findViewById<ImageView>(R.id.iv_show_graphic)
                        .scaleType = ImageView.ScaleType.CENTER_CROP

                    view.findViewById<ImageView>(R.id.iv_show_graphic)
                        .setPadding(0, 0, 0, 0)

                } else {

                    view.findViewById<ImageView>(R.id.iv_show_graphic)
                        .setPadding(
                            padding,
                            padding,
                            padding,
                            padding
                        )
                }

            } else {

                // Cloning first keeps the layout's existing constraints, so only the two ratios
                // change.
                val constraintSet = ConstraintSet()

                constraintSet.clone(
                    view.findViewById<ConstraintLayout>(R.id.cl_main_root)
                )

                constraintSet.setDimensionRatio(
                    view.findViewById<ImageView>(R.id.bgImg).id,
                    "1:1"
                )

                constraintSet.setDimensionRatio(
                    view.findViewById<CardView>(R.id.cardView2).id,
                    "1:1"
                )

                constraintSet.applyTo(
                    view.findViewById<ConstraintLayout>(R.id.cl_main_root)
                )

                view.findViewById<ImageView>(R.id.iv_show_graphic)
                    .scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        var img = ""

        // Prefers the thumbnail URL and uses the full image only when thumb_image is empty.
        img =
            if (model.thumb_image != "") model.thumb_image else model.image

        // Branches are chosen by the SubType ordinal
        when (model.subType.ordinal) {

            2 -> {

                ViewUtils.hide(
                    view.findViewById<View>(R.id.iv_permium)
                )

                // The image is decoded at 200 by 200 pixels, and both source and transformed forms
                // are cached on disk. The listener tags the image view "load" or "failed" when the
                // request ends.
                Glide.with(view.findViewById<ImageView>(R.id.iv_show_graphic).context)
                    .load(img)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(GraphicLoadListener2(holder, 0))
                    .into(view.findViewById<ImageView>(R.id.iv_show_graphic))

                // Badge rule for unsubscribed users: coins equal to 100 shows the watch icon,
                // otherwise is_premium shows the pro icon, otherwise the badge is hidden.
                // Subscribed users never see it.
                if (!AppBus.isSubscribed) {

                    if (model.coins == 100) {

                        ViewUtils.show(
                            view.findViewById<View>(R.id.iv_permium)
                        )

                        view.findViewById<ImageView>(R.id.iv_permium)
                            .setImageResource(R.drawable.ic_watch)

                    } else if (model.is_premium) {

                        view.findViewById<ImageView>(R.id.iv_permium)
                            .setImageResource(R.drawable.ic_pro)

                        ViewUtils.show(
                            view.findViewById<View>(R.id.iv_permium)
                        )

                    } else {

                        ViewUtils.hide(
                            view.findViewById<View>(R.id.iv_permium)
                        )
                    }

                } else {

                    ViewUtils.hide(
                        view.findViewById<View>(R.id.iv_permium)
                    )
                }
            }

            // Uses the same image load and badge rule as the branch above, except that the badge
            // is not hidden before the load and the listener kind is 1.
            1 -> {

                Glide.with(view.findViewById<ImageView>(R.id.iv_show_graphic).context)
                    .load(img)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(GraphicLoadListener2(holder, 1))
                    .into(view.findViewById<ImageView>(R.id.iv_show_graphic))

                if (!AppBus.isSubscribed) {

                    if (model.coins == 100) {

                        ViewUtils.show(
                            view.findViewById<View>(R.id.iv_permium)
                        )

                        view.findViewById<ImageView>(R.id.iv_permium)
                            .setImageResource(R.drawable.ic_watch)

                    } else if (model.is_premium) {

                        view.findViewById<ImageView>(R.id.iv_permium)
                            .setImageResource(R.drawable.ic_pro)

                        ViewUtils.show(
                            view.findViewById<View>(R.id.iv_permium)
                        )

                    } else {

                        ViewUtils.hide(
                            view.findViewById<View>(R.id.iv_permium)
                        )
                    }

                } else {

                    ViewUtils.hide(
                        view.findViewById<View>(R.id.iv_permium)
                    )
                }
            }

            else -> {

                // Every other ordinal drops the card shadow and sizes cardView2 from the model's
                // size ratio, for example "4:5", or "1:1" when size is empty.
                view.findViewById<CardView>(R.id.mainCardView)
                    .cardElevation = 0f

                val cs = ConstraintSet()

                cs.clone(
                    view.findViewById<ConstraintLayout>(R.id.clImageLayout1)
                )

                cs.setDimensionRatio(
                    view.findViewById<CardView>(R.id.cardView2).id,
                    size
                )

                cs.applyTo(
                    view.findViewById<ConstraintLayout>(R.id.clImageLayout1)
                )
            }
        }

        // Loading rows get no tap handler; other rows hand the model and the position seen at bind
        // time to ItemClickAction.
        if (model.subType != SubType.LOAD) {

            ViewUtils.onClick(
                view.findViewById<View>(R.id.iv_show_graphic),
                ItemClickAction(this, model, position, 2)
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
