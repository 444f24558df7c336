/*
 * Binds eight kinds of list rows from one RecyclerView adapter: album thumbnails, search results,
 * color swatches, two language lists, two text lists and crop shapes. The mode fixed at
 * construction drives each override. Each override casts the untyped host and items fields to
 * whatever that mode stored there, so a mode must be paired with its matching constructor, or with
 * fields the caller assigns before the list is shown. onCreateViewHolder builds the mode's holder
 * and onBindViewHolder fills it, and most branches attach click handlers that carry this adapter
 * plus the row's position or model.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.databinding.ItemSearchLayoutHeaderBinding
import com.brirevio.design.digital.businessadsmaker.databinding.ItemSearchLayoutItemBinding
import com.brirevio.design.digital.businessadsmaker.model.ColorPickerModel
import com.brirevio.design.digital.businessadsmaker.model.LanguageModel
import com.brirevio.design.digital.businessadsmaker.model.LogoCat.LogoCatData
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.SubCategory
import com.brirevio.design.digital.businessadsmaker.search.model.SearchModel
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Album

import app.core.dispatch.ViewUtils
import app.core.dispatch.LogoItemBinding
import app.ui.handlers.ActionHandler
import app.adapters.BannerItemHolder
import app.adapters.ColorViewHolder
import app.adapters.LanguageHolder
import app.adapters.PanelItemHolder
import app.adapters.ShapeItemHolder
import app.ui.callbacks2.ListenerAdapter
import app.ui.callbacks2.LockDialogHandler
import app.callbacks3.MultiCallback
import app.custombinding.CropState
import app.search.adapter.ItemViewHolder2
import welbetix.frame.CropShapeHolder
import logging.LogHelper
import app.views.ImageHolderViews
import utils.DimensionUtils
import app.shapes.ShapeOption
import app.binding.NativeAdBinding

// One adapter class serving several lists; viewType selects which one this instance handles
class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode chosen at construction. Values 0 to 6 select a numbered branch in each override;
     * anything else, such as the 7 set by the shape constructor, falls to the crop-shape branch.
     */
    val viewType: Int
    /**
     * Untyped per-mode slot. It holds the activity used for inflating and Glide in modes 0 and 3
     * to 7, the ListenerAdapter in mode 1, and the color list itself in mode 2.
     */
    var host: Any? = null
    /**
     * Row data for every mode except 2, where it holds the Context instead. It is cast to List in
     * mode 0 and to ArrayList elsewhere, so a null or other type here throws from getItemCount.
     */
    var items: Any? = null
    /**
     * Holds the handler passed to the color or shape constructor; the callback constructor points
     * it at the same list object as items.
     */
    var listener: Any? = null

    /**
     * Leaves host, items and listener null, so the caller must assign them for the chosen mode
     * before the RecyclerView asks for a count or binds rows.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    /**
     * Color-swatch mode 2 puts the list into host and the Context into items, which is why mode 2
     * counts host and inflates and loads images from items.
     */
    constructor(mColors: ArrayList<*>, mContext: Context, handler: Any?) : super() {
        this.viewType = 2
        host = mColors
        items = mContext
        listener = handler
    }

    /**
     * Search mode 1 starts with an empty ArrayList, so the count stays 0 until rows are added to
     * items; the callback kept in host is later handed to each entry binding.
     */
    constructor(callback: ListenerAdapter?) : super() {
        this.viewType = 1
        host = callback
        items = ArrayList<Any?>()
        // listener and items now reference one list object, so adding through either one changes
        // the row count.
        listener = items
    }

    /**
     * Crop-shape mode: 7 matches no numbered branch, so every override takes its else path.
     */
    constructor(activity: ShapeActivity?, mConverterList: ArrayList<*>, callback: MultiCallback?) : super() {
        this.viewType = 7
        host = activity
        items = mConverterList
        listener = callback
    }

    /**
     * Mode 2 counts host because its constructor put the colors there. The other modes count
     * items, so items must be a List in mode 0 or an ArrayList in the other modes by the time this
     * runs.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (items as List<*>).size
        1 -> (items as ArrayList<*>).size
        2 -> (host as ArrayList<*>).size
        3 -> (items as ArrayList<*>).size
        4 -> (items as ArrayList<*>).size
        5 -> (items as ArrayList<*>).size
        6 -> (items as ArrayList<*>).size
        else -> (items as ArrayList<*>).size
    }

    /**
     * Only mode 1 has two row layouts. Every other mode keeps RecyclerView's default type 0, which
     * onCreateViewHolder ignores outside mode 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewType == 1) {
            // Search results: headers use view type 0, entries 1
            val item = (items as ArrayList<*>)[position] as SearchModel
            // For a list of [header, entry, entry] this returns 0, 1, 1, so onCreateViewHolder
            // inflates the header binding for the first row and the item binding for the other
            // two.
            return if (item.isHeader) 0 else 1
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Mode 0 needs host to be an Activity for Glide and items to be a List of Album.
                // Thumbnails are decoded at 700 by 700 pixels, and the placeholder shows until the
                // load finishes.
                val h = holder as AlbumHolder
                val list = items as List<*>
                h.albumName.text = (list[position] as Album).name.toString()
                h.albumCount.text = (list[position] as Album).mediaCount.toString()
                Glide.with(host as Activity)
                    .asBitmap()
                    .load((list[position] as Album).thumbnailUri)
                    .listener(AlbumLoadListener(h, 0))
                    .placeholder(R.drawable.place_holder_photo)
                    .override(700, 700)
                    .into(h.thumbnail)
                // The click handler captures the position passed to this bind, not a position read
                // at click time.
                h.itemView.setOnClickListener(PositionClickListener(this, position, 0))
            }
            1 -> {
                // Mode 1 reads the adapter back from the holder and indexes with h.adapterPosition instead of
                // the position argument. The list is read from that adapter's items.
                val h = holder as ItemViewHolder2
                val adapter = h.binding as ContentAdapter
                val model = (adapter.items as ArrayList<*>)[h.adapterPosition] as SearchModel
                // The holder's binding type follows getItemViewType. A header binding only logs
                // the model text, while an entry binding receives the model, its adapter position
                // and the ListenerAdapter the callback constructor kept in host.
                if (h.listener is ItemSearchLayoutHeaderBinding) {
                    LogHelper.log("hind: ", model.text, "TAG")
                } else {
                    val binding = h.listener as ItemSearchLayoutItemBinding
                    binding.model = model
                    (h.listener as ItemSearchLayoutItemBinding).bindPosition(h.adapterPosition)
                    (h.listener as ItemSearchLayoutItemBinding).bindListener(adapter.host as ListenerAdapter?)
                }
            }
            2 -> {
                val h = holder as ColorViewHolder
                // Only position 0 gets the highlight and no branch removes it. Keeping this holder
                // out of the recycled pool stops a reused holder from carrying that highlight to
                // another row.
                h.setIsRecyclable(false)
                Glide.with(items as Context)
                    .load(R.drawable.ic_add_more_color)
                    .into(h.selection)
                if (position == 0) ViewUtils.highlight(h.selection)
                // Each swatch is a rounded rectangle filled with the model's color. The radius of
                // 14 is in pixels, while the 1 dp gray outline goes through DimensionUtils so its
                // width scales with screen density.
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(((host as ArrayList<*>)[position] as ColorPickerModel).color)
                shape.cornerRadius = 14f
                shape.setStroke(DimensionUtils.dpToPx(1), Color.LTGRAY)
                h.colorImage.background = shape
                h.colorCard.setOnClickListener(PositionClickListener(this, position, 1))
            }
            3 -> {
                val h = holder as LanguageHolder
                val item = (items as ArrayList<*>)[position] as LanguageModel
                h.views.title.text = item.language
                // 0x0 and 0x8 are the values of View.VISIBLE and View.GONE, so the check mark
                // takes no space on unselected rows.
                h.views.check.setVisibility(if (item.isSelected) 0x0 else 0x8)
                h.views.card.setCardBackgroundColor(
                    if (item.isSelected) Color.parseColor("#1672DF") else Color.parseColor("#252525")
                )
                h.views.subtitle.text = item.centerfont
                // API level 28 and below load the icon through ViewUtils.loadIcon; newer versions
                // set the resource straight from item.icon.
                if (Build.VERSION.SDK_INT <= 28) ViewUtils.loadIcon(h.views.icon, item.icon)
                else h.views.icon.setImageResource(item.icon)
                // Modes 3 to 6 pass ActionHandler the numbers 19 to 22 respectively, each time
                // with this adapter and the bound model.
                ViewUtils.bindClick(h.views.root, ActionHandler(19, this, item))
            }
            4 -> {
                val h = holder as PanelItemHolder
                val item = (items as ArrayList<*>)[position] as LogoCatData
                h.panel.description.text = item.description
                ViewUtils.bindClick(h.panel.root, ActionHandler(20, this, item))
            }
            5 -> {
                val h = holder as BannerItemHolder
                val item = (items as ArrayList<*>)[position] as LanguageModel
                h.banner.languageName.text = item.language
                h.banner.centerText.text = item.centerfont
                // Color.parseColor throws IllegalArgumentException when colorcode is not a valid
                // color string, so every LanguageModel shown in mode 5 needs one.
                h.banner.container.setBackgroundColor(Color.parseColor(item.colorcode))
                val drawableId = if (item.isSelected) R.drawable.fillradio_btn else R.drawable.radio_btn
                // The radio image follows isSelected on each bind, and host must be the same
                // LanguageActivity that onCreateViewHolder inflates from.
                h.banner.radio.setImageDrawable((host as LanguageActivity).getDrawable(drawableId))
                ViewUtils.bindClick(h.banner.root, ActionHandler(21, this, item))
            }
            6 -> {
                val h = holder as ShapeItemHolder
                val item = (items as ArrayList<*>)[position] as SubCategory
                h.shape.description.text = item.poster_sub_category_name
                ViewUtils.bindClick(h.shape.root, ActionHandler(22, this, item))
            }
            else -> {
                // Shapes are loaded as a Drawable without disk caching, then tinted with SRC_ATOP
                // so only the shape's opaque pixels take the color. The active color applies when
                // CropState.selectedIndex equals this position, and the plain shape color
                // otherwise.
                val h = holder as CropShapeHolder
                val activity = host as ShapeActivity
                Glide.with(activity as Context)
                    .`as`(Drawable::class.java)
                    .load(((items as ArrayList<*>)[position] as ShapeOption).bitmap)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    )
                    .into(h.image)
                if (CropState.selectedIndex == position) {
                    h.image.setColorFilter(
                        ContextCompat.getColor(activity, R.color.ucrop_color_active_aspect_ratio),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } else {
                    h.image.setColorFilter(
                        ContextCompat.getColor(activity, R.color.ucrop_shape),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                // The click captures the bound position. The tint only moves once rows are rebound
                // after CropState.selectedIndex changes.
                h.image.setOnClickListener(PositionClickListener(this, position, 3))
            }
        }
    }

    /**
     * The viewType parameter is the per-row type from getItemViewType and matters only in mode 1;
     * the branch itself is chosen by the adapter's own mode through this.viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(host as Activity)
                    .inflate(R.layout.layout_album, parent, false)
                AlbumHolder(view).apply {
                    // Each !! throws NullPointerException if layout_album lacks that id, so the
                    // layout and these ids must stay in step.
                    thumbnail = view.findViewById<ImageView>(R.id.ivThumbImage)!!
                    albumName = view.findViewById<TextView>(R.id.txtAlbumName)!!
                    albumCount = view.findViewById<TextView>(R.id.txtCount)!!
                    frameLayout = view.findViewById<LinearLayout>(R.id.frameLayout)!!
                }
            }
            1 -> {
                // Here viewType is the parameter: 0 for a header row, anything else for an entry.
                val binding: ViewDataBinding = if (viewType == 0) {
                    DataBindingUtil.inflate<ItemSearchLayoutHeaderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_search_layout_header,
                        parent,
                        false
                    )
                } else {
                    DataBindingUtil.inflate<ItemSearchLayoutItemBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_search_layout_item,
                        parent,
                        false
                    )
                }
                // onBindViewHolder expects to read this adapter back from h.binding and the data
                // binding from h.listener.
                ItemViewHolder2(this, binding.root, binding)
            }
            2 -> {
                // Inflating with a null parent means the root's layout_ attributes from row_color
                // are not applied. The Context comes from items, as set by the color constructor.
                val view = LayoutInflater.from(items as Context).inflate(R.layout.row_color, null)
                ColorViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(host as FirstLanguageAct)
                    .inflate(R.layout.rv_language_item_layout, parent, false)
                // Id of the child looked up last, reported if it is missing
                var missingId = R.id.cardid
                // Each lookup first stores its id in missingId, so the exception names the first
                // child that is absent. For example, if cardid and cnid are found but radioid is
                // not, the message carries the resource name of R.id.radioid.
                val cardid = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (cardid != null) {
                    missingId = R.id.cnid
                    val cnid = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (cnid != null) {
                        missingId = R.id.radioid
                        val radioid = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (radioid != null) {
                            missingId = R.id.subtvid
                            val subtvid = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (subtvid != null) {
                                missingId = R.id.tvid
                                val tvid = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvid != null) {
                                    // The inflated root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    val binding = ImageHolderViews(
                                        view as RelativeLayout,
                                        cardid, cnid, radioid, subtvid, tvid
                                    )
                                    val holder = LanguageHolder(view)
                                    holder.views = binding
                                    return holder
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returns null. getResourceName turns the stored id
                // into its package:type/name form for the message.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            4 -> {
                val h = host as LogoDetailAct
                // Modes 4 and 6 inflate the same LogoItemBinding and differ only in holder type,
                // and in the model and action number used at bind.
                val panel = LogoItemBinding.inflate(LayoutInflater.from(h), parent)
                PanelItemHolder(panel.root).apply {
                    this.panel = panel
                }
            }
            5 -> {
                val h = host as LanguageActivity
                // Mode 5 inflates through the LanguageActivity's own inflater, and its four
                // lookups below follow the same missingId pattern as mode 3.
                val view = h.layoutInflater.inflate(R.layout.rv_language_layout, parent, false)
                // Id of the child looked up last, reported if it is missing
                var missingId = R.id.languagename
                val languagename = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (languagename != null) {
                    missingId = R.id.llroot
                    val llroot = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (llroot != null) {
                        missingId = R.id.radiobtn
                        val radiobtn = ViewBindings.findChildViewById<ImageFilterView>(view, missingId)
                        if (radiobtn != null) {
                            missingId = R.id.tvcenter
                            val tvcenter = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvcenter != null) {
                                val binding = NativeAdBinding(
                                    view as RelativeLayout,
                                    languagename, llroot, radiobtn, tvcenter,
                                    20
                                )
                                val holder = BannerItemHolder(view)
                                holder.banner = binding
                                return holder
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            6 -> {
                val h = host as LogoDetailAct
                val shape = LogoItemBinding.inflate(LayoutInflater.from(h), parent)
                ShapeItemHolder(shape.root).apply {
                    this.shape = shape
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ucrop_single_shape, parent, false)
                // This branch needs no host to inflate, since it uses the parent's context, but
                // binding later requires host to be a ShapeActivity.
                CropShapeHolder(view)
            }
        }
    }

    /** Redraws every row after the list was replaced (the search suggestions). */
    fun notifyChanged() {
        // Whole-list notification, so RecyclerView asks again for the count and, in mode 1, for
        // each row's view type before rebinding.
        notifyDataSetChanged()
    }
}
