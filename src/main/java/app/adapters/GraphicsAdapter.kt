/*
 * RecyclerView adapter for a grid of GraphicModel items, with the row kind chosen from each item's
 * subType. FREE and PREMIUM items use the graphic layout; any other subType uses a progress
 * layout. Binding first adjusts the image view's padding or constraint ratios, then loads the
 * thumbnail or the full image through Glide with a GraphicLoadListener. A badge is shown to
 * non-premium users. Every row whose subType is not LOAD gets a single-click StoryClickHandler.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.core.dispatch.hide
import app.core.dispatch.onSingleClick
import app.core.dispatch.show
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.R
import app.screens.ScreenConfig
import app.search.adapter.StoryClickHandler
import app.update.SubscriptionType
import app.ui.callbacks2.AppState
import handlers.AppCallbacks

import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel

class GraphicsAdapter(
    val context: Context,
    val items: ArrayList<GraphicModel>,
    val type: String,
    val padding: Int,
    val listener: AppCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing flag read and written through showChecks.
     */
    var enabled = false

    /** Set once the store page merged a result page into the list, cleared for the next one (the store tasks' name for [enabled]). */
    var showChecks: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    val centerImages = false
    var showBadge = true

    /**
     * View types 0 and 1 inflate the same layout; only the fallback type gets item_progress.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            0 -> LayoutInflater.from(parent.context).inflate(R.layout.item_graphic_layout, parent, false)
            1 -> LayoutInflater.from(parent.context).inflate(R.layout.item_graphic_layout, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
        }
        return PlaceholderItemHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Any subType other than FREE or PREMIUM, LOAD included, maps to type 2 and so to the
        // progress layout.
        return when (items[position].subType) {
            SubscriptionType.FREE -> 0
            SubscriptionType.PREMIUM -> 1
            else -> 2
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PlaceholderItemHolder.
        val placeholderHolder = holder as PlaceholderItemHolder
        val item = items[position]
        val itemView = placeholderHolder.itemView
        
        if (item.subType == SubscriptionType.FREE || item.subType == SubscriptionType.PREMIUM) {
            // For the "Graphics" type, centerImages is a constant, so the padding branch runs and
            // applies the constructor's padding value equally on all four sides.
            if (type == "Graphics") {
                if (centerImages) {
                    itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).scaleType = ImageView.ScaleType.CENTER_CROP
                    itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).setPadding(0, 0, 0, 0)
                } else {
                    val pad = padding
                    itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).setPadding(pad, pad, pad, pad)
                }
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.findViewById<ConstraintLayout>(ViewIds.cl_main_root))
                
                // size is read as "width:height". For example, "16:9" gives 2 and "9:16" gives 3,
                // while equal parts or a value with no colon leave 4. Both parts must parse as
                // integers, or parseInt throws.
                val dimensions = item.size.split(":")
                var orientation = 4
                
                if (dimensions.size > 1) {
                    if (Integer.parseInt(dimensions[0]) > Integer.parseInt(dimensions[1])) {
                        orientation = 2
                    } else if (Integer.parseInt(dimensions[0]) < Integer.parseInt(dimensions[1])) {
                        orientation = 3
                    }
                }
                
                if (orientation != 2 && orientation != 3) {
                    // Looked up but not used
                    ScreenConfig.defaultRatio
                }
                
                // The changes are made on a clone of cl_main_root's constraints. They take effect
                // only when applyTo writes them back, which squares the background image and the
                // card.
                constraintSet.setDimensionRatio(itemView.findViewById<ImageView>(ViewIds.bgImg).id, "1:1")
                constraintSet.setDimensionRatio(itemView.findViewById<CardView>(ViewIds.cardView2).id, "1:1")
                
                constraintSet.applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.cl_main_root))
                itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        
        // Falls back to the full image when thumb_image is an empty string.
        val imageUrl = if (item.thumb_image != "") item.thumb_image else item.image
        
        // This switch uses subType ordinals, so which constants reach the first two branches
        // depends on the declaration order in SubscriptionType. Those two branches differ only in
        // the number passed to GraphicLoadListener.
        when (item.subType.ordinal) {
            2 -> {
                // The image is requested at 200×200 px, and DiskCacheStrategy.ALL keeps both the
                // source and the resized data on disk.
                Glide.with(itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).context)
                    .load(imageUrl).override(200, 200)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .listener(GraphicLoadListener(placeholderHolder, 0))
                    .into(itemView.findViewById<ImageView>(ViewIds.iv_show_graphic))
                
                // The badge is set on every bind because holders are recycled and could keep a
                // previous row's badge. coins == 100 is tested first, so an item with 100 coins
                // that is also premium shows the watch icon, not the pro icon.
                if (!AppState.isPremiumUser) {
                    when {
                        item.coins == 100 -> {
                            itemView.findViewById<View>(ViewIds.iv_permium).show()
                            itemView.findViewById<ImageView>(ViewIds.iv_permium).setImageResource(R.drawable.ic_watch)
                        }
                        item.is_premium -> {
                            itemView.findViewById<ImageView>(ViewIds.iv_permium).setImageResource(R.drawable.ic_pro)
                            itemView.findViewById<View>(ViewIds.iv_permium).show()
                        }
                        else -> {
                            itemView.findViewById<View>(ViewIds.iv_permium).hide()
                        }
                    }
                } else {
                    itemView.findViewById<View>(ViewIds.iv_permium).hide()
                }
            }
            
            1 -> {
                Glide.with(itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).context)
                    .load(imageUrl).override(200, 200)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .listener(GraphicLoadListener(placeholderHolder, 1))
                    .into(itemView.findViewById<ImageView>(ViewIds.iv_show_graphic))
                
                if (!AppState.isPremiumUser) {
                    when {
                        item.coins == 100 -> {
                            itemView.findViewById<View>(ViewIds.iv_permium).show()
                            itemView.findViewById<ImageView>(ViewIds.iv_permium).setImageResource(R.drawable.ic_watch)
                        }
                        item.is_premium -> {
                            itemView.findViewById<ImageView>(ViewIds.iv_permium).setImageResource(R.drawable.ic_pro)
                            itemView.findViewById<View>(ViewIds.iv_permium).show()
                        }
                        else -> {
                            itemView.findViewById<View>(ViewIds.iv_permium).hide()
                        }
                    }
                } else {
                    itemView.findViewById<View>(ViewIds.iv_permium).hide()
                }
            }
            
            else -> {
                // Rows outside the two ordinals lose their card elevation. Their card takes
                // item.size as its ratio, or "1:1" when size is empty, applied through
                // frameLayout's constraints.
                itemView.findViewById<CardView>(ViewIds.mainCardView).cardElevation = 0f
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.findViewById<ConstraintLayout>(ViewIds.frameLayout))
                constraintSet.setDimensionRatio(itemView.findViewById<CardView>(ViewIds.cardView2).id, 
                    if (item.size != "") item.size else "1:1")
                constraintSet.applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.frameLayout))
            }
        }
        
        // LOAD rows get no single-click handler from this method.
        if (item.subType != SubscriptionType.LOAD) {
            itemView.findViewById<View>(ViewIds.iv_show_graphic).onSingleClick(
                StoryClickHandler(this, item, position, 1)
            )
        }
    }
}
