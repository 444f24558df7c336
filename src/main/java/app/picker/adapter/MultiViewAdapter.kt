/*
 * Serves three picker lists from one adapter class. The constructor used fixes the callback type,
 * the diff callback and a viewType of 0 (gradient palette), 1 (gallery) or 2 (two-color themes)
 * for the adapter's whole life. onCreateViewHolder and onBindViewHolder both switch on that field,
 * so every row in one instance has the same holder kind. Palette and two-color rows hand a
 * DeferredActionTask to setBackDelayed; when it runs, it calls actionCallback, stores the row in
 * selectedIndex or selectedColorIndex and rebinds the list, and the next bind draws the indicator
 * on that row. Gallery rows get a GalleryClickListener instead.
 */
package app.picker.adapter

import kotlin.Function1
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adapter.ItemDiffCallback
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tools.callbacks.GradientToolCallback
import app.tools.callbacks.LogoToolCallback
import app.tools.callbacks.QrColorCallback
import app.ui.binding2.MultiRoleWrapper
import bindings.CopyRightBinding
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.views.TwoColorView
import app.core.dispatch.makeInvisible
import extensions.setBackDelayed
import gradient.GradientItem
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import ui.theme.ThemeConfig
import com.bumptech.glide.Glide

class MultiViewAdapter : ListAdapter<Any, ViewHolder> {

    companion object {

        val DIFF_TWO_COLOR = ItemDiffCallback(8)
        val DIFF_GALLERY = ItemDiffCallback(7)
        val DIFF_PALETTE = ItemDiffCallback(6)
        /**
         * Shared by every instance through the companion object, and -1 matches no row.
         * DeferredActionTask kind 0 writes it; the palette bind reads it.
         */
        var selectedIndex = -1
        var selectedColorIndex =-1
    }
    /**
     * Holds whichever of the three callback types the constructor received; DeferredActionTask
     * casts it back to the specific type for its kind.
     */
    val actionCallback: Function1<Any?, Any?>

    /**
     * Not RecyclerView's per-row view type: the constructor fixes it, and onCreateViewHolder
     * switches on this field rather than on its own viewType argument.
     */
    val viewType: Int



    constructor(f1: LogoToolCallback) : super(DIFF_GALLERY) {
        this.actionCallback = f1
        viewType = 1
    }

    constructor(f1: QrColorCallback) : super(DIFF_TWO_COLOR) {
        this.actionCallback = f1
        viewType = 2
    }

    constructor(f1: GradientToolCallback) : super(DIFF_PALETTE) {
        this.actionCallback = f1
        viewType = 0
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val source = currentList

        when (viewType) {
            0 -> {

                val viewHolder = holder as PaletteViewHolder
                // The cast is non-null, so every row, row 0 included, must hold a GradientItem,
                // even though row 0's drawable is never shown.
                val item = source[position] as GradientItem

                if (selectedIndex == position) {
                    viewHolder.binding.tertiary.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.tertiary.makeInvisible()
                }
                if (position > 0) {
                    viewHolder.binding.secondary.setImageResource(item.drawableRes!!)
                } else if (position == 0) {
                    viewHolder.binding.secondary.setImageResource(DrawableIds.ic_none)
                    viewHolder.binding.tertiary.makeInvisible()
                }

                // Example: tapping row 3 runs the task, which sets selectedIndex to 3 and calls
                // notifyDataSetChanged; on rebind, row 3 shows tertiary and the previously
                // selected row hides it.
                viewHolder.binding.primary.setBackDelayed(DeferredActionTask(this, item, position, 0))

            }

            1 -> {
                val viewHolder = holder as GalleryViewHolder
                // Gallery rows are Int? values. Glide loads rows beyond 1 as bitmaps, while rows 0
                // and 1 show fixed icons and ignore their values.
                val item = source[position] as Int?

                if (position > 1) {
                    val request = Glide.with(viewHolder.binding.secondary).asBitmap()
                    request.load(item).into(viewHolder.binding.secondary)
                    // The last argument is 0 for image rows, 1 for row 1 and 2 for row 0.
                    viewHolder.binding.primary.setOnClickListener(GalleryClickListener(this, position, 0))
                } else if (position == 1) {
                    viewHolder.binding.secondary.setImageResource(DrawableIds.ic_gallery_icon)
                    viewHolder.binding.primary.setOnClickListener(GalleryClickListener(this, position, 1))
                } else if (position == 0) {
                    viewHolder.binding.secondary.setImageResource(DrawableIds.ic_none)
                    viewHolder.binding.primary.setOnClickListener(GalleryClickListener(this, position, 2))
                }


            }
            else -> {

                val viewHolder = holder as TwoColorViewHolder
                val twoColorItem = source[position] as ThemeConfig

                // The position check keeps row 0, the icon-only row, from showing the indicator
                // even when selectedColorIndex is 0.
                if (selectedColorIndex == position&&position!=0) {
                    viewHolder.binding.colorSelection.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.colorSelection.makeInvisible()
                }
                if (position == 0) {
                    viewHolder.binding.iconHolding.visibility = View.VISIBLE
                    viewHolder.binding.twoColor.makeInvisible()
                } else if (position > 0) {
                    viewHolder.binding.iconHolding.makeInvisible()
                    viewHolder.binding.twoColor.visibility = View.VISIBLE
                    val dark = twoColorItem.dark.toString()
                    val back = twoColorItem.background.toString()

                    Log.d("TwoColor_Adapter", "onBindViewHolder: $position = dark : $dark and back : $back")
                    // !! throws NullPointerException if the ThemeConfig lacks either colour; both
                    // paints are set before startDrawing is switched on.
                    viewHolder.binding.twoColor.darkPaint.color = twoColorItem.dark!!
                    viewHolder.binding.twoColor.lightPaint.color = twoColorItem.background!!
                    viewHolder.binding.twoColor.startDrawing = true
                }



                // Row 0 also gets the task, so tapping it passes its ThemeConfig to
                // QrColorCallback and sets selectedColorIndex to 0, which the check above never
                // highlights.
                viewHolder.binding.root.setBackDelayed(DeferredActionTask(this, twoColorItem, position, 1))
            }
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        when (this.viewType) {

            0 -> {
                // Palette and gallery holders come from the same inflateColorHolder layout and
                // differ only in the holder class that wraps it.
                return PaletteViewHolder(
                    MultiRoleWrapper.inflateColorHolder(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            1 -> {
                return GalleryViewHolder(
                    MultiRoleWrapper.inflateColorHolder(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.two_color_holder, parent, false)
                // missingId follows each of the three lookups in turn, so the exception names the
                // first child id not found.
                var missingId = ViewIds.colorHoldingImageView
                val twoColor: TwoColorView? = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                if (twoColor != null) {
                    missingId = ViewIds.colorSelectionIndicator
                    val colorSelection: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                    if (colorSelection != null) {
                        missingId = ViewIds.iconHoldingImageView
                        val iconHolding: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                        if (iconHolding != null) {
                            return TwoColorViewHolder(
                                CopyRightBinding(
                                    view as ConstraintLayout,
                                    twoColor,
                                    colorSelection,
                                    iconHolding
                                )
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

    }




}
