/*
 * Lists size presets as image-and-text tiles in a filterable ListAdapter. Creating a holder
 * inflates the tile layout, looks up its five child views and stores them as a MultiFieldHolder in
 * the root's tag. Binding reads that holder back, sets the image's aspect ratio from the item,
 * loads the logo with Glide, fills in the name and dimension, and attaches an ActionHandler of
 * kind 23. Filtering is handed to SizeListFilter, and the isFiltered flag is kept here for outside
 * code to read and set.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import adapter.ItemDiffCallback
import app.creation.callbacks.SizeFragmentCallback
import app.core.dispatch.ViewUtils
import androidx.recyclerview.widget.ListAdapter
import app.ui.handlers.ActionHandler
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.model.SizeModel
import androidx.constraintlayout.widget.ConstraintSet
import filter.SizeListFilter
import ui.MultiFieldHolder
import java.util.ArrayList

class SizeListAdapter(
    val context: Context,
    val mSizeList: ArrayList<SizeModel>,
    val onSizeSelected: SizeFragmentCallback,
    val onSizeAction: SizeFragmentCallback,
) : ListAdapter<SizeModel, EmptyItemHolder>(SizeListAdapter.DIFF_CALLBACK), Filterable {

    private lateinit var binding: MultiFieldHolder
    var isFiltered = false

    /** [isFiltered] under the name the size click handler gates repeated taps with. */
    var isFiltering: Boolean
        get() = isFiltered
        set(value) {
            isFiltered = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): EmptyItemHolder {
        val RL = LayoutInflater.from(context).inflate(LayoutIds.item_layout_size, null, false)
        // missingId always holds the ID of the lookup just made, so the exception at the end names
        // the first view that was not found. For example, if iv_image_logo is absent, the chain
        // stops there and the message names iv_image_logo.
        var missingId = ViewIds.constraintLayout7;
        val CL = ViewBindings.findChildViewById<ConstraintLayout>(RL, missingId)
        if (CL != null) {
            missingId = ViewIds.iv_image_logo;
            val IV = ViewBindings.findChildViewById<ImageView>(RL, missingId)
            if (IV != null) {
                missingId = ViewIds.iv_image_logo_back;
                val fl_dive = ViewBindings.findChildViewById<ImageView>(RL, missingId)
                if (fl_dive != null) {
                    // The cast requires the layout root to be a ConstraintLayout. The root fills
                    // two slots of the holder.
                    val cL = RL as ConstraintLayout
                    missingId = ViewIds.tvName;
                    val TV = ViewBindings.findChildViewById<TextView>(RL, missingId)
                    if (TV != null) {
                        missingId = ViewIds.tvSize;
                        val tvName1 = ViewBindings.findChildViewById<TextView>(RL, missingId)
                        if (tvName1 != null) {
                            binding = MultiFieldHolder(cL, CL, IV, fl_dive, cL, TV, tvName1);
                            // Each tile keeps its own views on its root; binding reads them from there.
                            cL.tag = binding
                            return EmptyItemHolder(binding.name as ConstraintLayout)
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + RL.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: EmptyItemHolder, position: Int) {
        val size = getItem(position)
        // The holder stored in the tag by onCreateViewHolder is read back here instead of looking
        // the views up again.
        val binding = holder.itemView.tag as MultiFieldHolder
        // The constraints are cloned, changed and reapplied on every bind, because a recycled tile
        // would otherwise keep the previous item's aspect ratio. size.size must be a ratio string
        // that ConstraintLayout accepts.
        val constraintSet = ConstraintSet()
        val organization = binding.organization as ConstraintLayout
        constraintSet.clone(organization)
        constraintSet.setDimensionRatio((binding.email as ImageView).id, size.size)
        constraintSet.applyTo(organization)
        Glide.with(context).load(size.logo).into(binding.telephone as ImageView)
        (binding.title as TextView).text = size.name
        (binding.note as TextView).text = size.dimension
        ViewUtils.setOnClick(
            binding.address as ConstraintLayout, ActionHandler(
                23, size, this
            )
        )
    }

    override fun getFilter(): Filter {
        // Returns a new SizeListFilter bound to this adapter on each call.
        return SizeListFilter(this)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(13) as androidx.recyclerview.widget.DiffUtil.ItemCallback<SizeModel>
    }
}
