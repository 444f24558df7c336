/*
 * Shows a list of EyeItem entries as image tiles: row 0 is a fixed "none" tile, and every other
 * row loads its item's bitmap. onCreateViewHolder builds an EyeViewHolder from the inflated
 * layout. onBindViewHolder fills it and attaches an ItemClickListener carrying the adapter, the
 * item and the position. Whether a row shows its selection indicator depends on selectedPosition
 * in the companion object, which all instances share.
 */
package app.picker.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adapter.ItemDiffCallback
import app.custombinding.ActivityBinding
import app.tools.callbacks.EyeToolsCallback
import app.ui.click.ItemClickListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import eye.EyeItem
import app.core.dispatch.makeInvisible
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class EyeHolderAdapter(
    val context: Context,
    val listener: EyeToolsCallback
) : ListAdapter<Any, ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(5)
        /**
         * -1 matches no position, so no tile shows the indicator until it is set; because it lives
         * in the companion object, one value serves every adapter instance.
         */
        var selectedPosition =-1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.eye_holder_layout, parent, false)
        // missingId tracks the lookup in progress, so the exception below names whichever child id
        // was missing first.
        var missingId = ViewIds.colorHoldingImageView
        val colorHolding: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
        if (colorHolding != null) {
            missingId = ViewIds.colorSelectionIndicator
            val colorSelection: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
            if (colorSelection != null) {
                return EyeViewHolder(
                    ActivityBinding(
                        view as ConstraintLayout,
                        colorHolding,
                        colorSelection
                    )
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val eyeHolder =  holder as EyeViewHolder

        val eyeItem = currentList[position] as EyeItem


        // Example: with selectedPosition 0, the indicator is first made visible, but the position
        // 0 branch below hides it again, so the none tile never appears selected.
        if (selectedPosition ==  position) {
            eyeHolder.binding.colorSelection.visibility = View.VISIBLE
        }else{
            eyeHolder.binding.colorSelection.makeInvisible()
        }

        if (position > 0) {
            // Bitmaps load with disk caching turned off, so Glide writes no disk copy of them.
            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(eyeItem.bitmap)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                ).into(eyeHolder.binding.colorHolding)
        } else if (position == 0) {
            eyeHolder.binding.colorHolding.setImageResource(DrawableIds.ic_none)
            eyeHolder.binding.colorSelection.makeInvisible()
        }



        eyeHolder.binding.root.setOnClickListener(ItemClickListener(this, eyeItem, position))

    }
}
