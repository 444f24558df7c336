/*
 * Shows a list of GraphicModel items in a RecyclerView, each as an image with premium and lock
 * overlays. onCreateViewHolder inflates the item layout, checks the required child views and
 * stores them in an ImageHolderViews kept as the root view's tag. onBindViewHolder reads that tag
 * back, loads the thumbnail with Glide and sets overlays and click handlers from the item's
 * subType. Item comparison comes from the shared diffCallback, and items arrive through
 * ListAdapter's submitList.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.binding.ImageHolderViews
import app.adapters.GraphicClickHandler as GraphicItemClickAction
import app.adapters.LongClickHandler as GraphicItemLongClickListener
import app.core.dispatch.ViewUtils
import adapter.ItemDiffCallback
import selection.SelectionSource
import app.ui.callbacks2.AppState
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel

class GraphicAdapter(
    val context: Context,
    val padding: Int,
    val clickListener: SelectionSource,
    val itemCallback: (Any?) -> Any?
) : ListAdapter<GraphicModel, GraphicHolder>(diffCallback) {

    val category: String = "Graphics"
    val cropImage = true

    var enabled = true

    /**
     * Holds the views of whichever holder was created or bound most recently. It is shared across
     * holders, so binding code reads the holder's own tag first.
     */
    lateinit var binding: ImageHolderViews

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphicHolder {
        // Inflating with a null parent means the root gets no layout params from the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_graphic_layout, null, false)
        // The id checked last names the missing view in the exception below
        var id = R.id.bgImg
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.cardView2
            if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                id = R.id.clLock
                val clLock = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (clLock != null) {
                    val rootLayout = view as ConstraintLayout
                    id = R.id.iv_lock
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.iv_permium
                        val ivPermium = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (ivPermium != null) {
                            id = R.id.iv_show_graphic
                            val ivShowGraphic = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (ivShowGraphic != null) {
                                id = R.id.tv_ad_count
                                val tvAdCount = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvAdCount != null) {
                                    binding = ImageHolderViews(rootLayout, clLock, rootLayout, ivPermium, ivShowGraphic, tvAdCount)
                                    // Each holder keeps its own views on its root
                                    binding.root.tag = binding
                                    return GraphicHolder(binding.root)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. id then holds that view's ID, so a missing
        // tv_ad_count reports R.id.tv_ad_count's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: GraphicHolder, position: Int) {
        // Rebinding from the tag is required because the binding field may belong to another
        // holder by now.
        binding = holder.itemView.tag as ImageHolderViews
        val item = getItem(position)
        
        binding.apply {
            ivShowGraphic.apply {
                // Row 0 gets the import drawable as its background and its own click action. Other
                // rows clear the background so that a recycled holder loses it.
                if (position == 0) {
                    background = ContextCompat.getDrawable(this@GraphicAdapter.context, R.drawable.ic_import_new)
                    if (cropImage) {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setPadding(0, 0, 0, 0)
                    } else {
                        setPadding(padding, padding, padding, padding)
                    }
                    Glide.with(context).load(R.drawable.ic_import_new)
                    ViewUtils.setClickAction(this, GraphicItemClickAction(this@GraphicAdapter, item, position))
                } else {
                    background = null
                }

                if (category == "Graphics") {
                    if (cropImage) {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setPadding(0, 0, 0, 0)
                    } else {
                        setPadding(padding, padding, padding, padding)
                    }
                } else {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(rootLayout)
                    constraintSet.setDimensionRatio(ivShowGraphic.id, if (item.size == "") "1:1" else item.size)
                    constraintSet.applyTo(rootLayout)
                }

                // An empty thumb_image falls back to the full image, e.g. thumb "" with image
                // "a.png" loads "a.png".
                val url = if (item.thumb_image != "") {
                    item.thumb_image
                } else item.image

                // Ordinal 2 hides both overlays, and ordinal 1 leaves their visibility as a reused
                // holder had it. Every other ordinal shows the lock with the item's ad count. Each
                // case passes a different mode to ImageLoadListener.
                when (item.subType.ordinal) {
                    2 -> {
                        ViewUtils.hide(ivPermium)
                        ViewUtils.hide(clLock)
                        Glide.with(ivShowGraphic.context).load(url).listener(ImageLoadListener(binding, 0)).into(this@apply)
                    }

                    1 -> {
                        Glide.with(ivShowGraphic.context).load(url).listener(ImageLoadListener(binding, 1)).into(this@apply)
                    }

                    else -> {
                        ViewUtils.hide(ivPermium)
                        ViewUtils.show(clLock)
                        tvAdCount.text = item.numOfAds.toString()
                        Glide.with(ivShowGraphic.context).load(url).listener(ImageLoadListener(binding, 2)).into(this@apply)
                    }
                }

                // Click and long-click handlers are set on every bind so that they carry this
                // row's current position and item.
                ViewUtils.setClickAction(this, GraphicItemClickAction(this@GraphicAdapter, position, item))
                setOnLongClickListener(GraphicItemLongClickListener(this@GraphicAdapter, position, item))
            }
        }

        // Runs after the subType branch, so for the first row of a non-premium user it overrides
        // ivPermium: a list of 3 items hides it, and 4 or more shows it.
        if (position == 0 && !AppState.isPremiumUser) {
            ViewUtils.log("Current Pos: " + currentList.size)
            if (currentList.size >= 4) {
                ViewUtils.show(binding.ivPermium)
            } else {
                ViewUtils.hide(binding.ivPermium)
            }
        }

    }

    companion object {
        /**
         * One callback instance is shared by every GraphicAdapter and passed to ListAdapter for
         * item comparison.
         */
        val diffCallback = ItemDiffCallback(11) as androidx.recyclerview.widget.DiffUtil.ItemCallback<GraphicModel>
    }

}
