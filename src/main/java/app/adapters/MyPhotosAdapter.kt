/*
 * RecyclerView adapter for the user's saved photos or videos, grouped under date header rows. Each
 * PhotoModel's isDeletable flag holds its checkbox state, and selectionMode decides whether
 * checkboxes are visible. setDateDeletable applies a header's choice to every item of its date.
 * loadPhotosForDate starts a background scan (DateSelectionTask → DateSelectionCoroutine) that
 * recomputes one header's state and sets headerIndex. loadJob is shared between the two: the scan
 * polls it, and a new call cancels it.
 */
package app.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.callbacks3.MultiCallback
import app.core.dispatch.hide
import app.core.dispatch.onSingleClick
import app.core.dispatch.show
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.R
import app.listeners.PhotoLoadListener

import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyPhotosAdapter(
    val activity: FragmentActivity,
    val items: ArrayList<PhotoModel>?,
    val mediaType: String,
    val listener: MultiCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var enabled = true
    /**
     * Read only at bind time, so rows already on screen change visibility only after they are
     * bound again.
     */
    var selectionMode = false
    val stickerPadding = activity.resources.getDimension(R.dimen.square4).toInt()
    /**
     * The current date scan. DateSelectionCoroutine checks it between steps to stop early.
     */
    var loadJob: Job? = null
    @JvmField var headerIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Headers are tagged "date". Both the photo and the video layouts are tagged "image" and
        // wrapped in the same MediaItemHolder type.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_my_photo_header, parent, false).apply { tag = "date" }
            MediaItemHolder(view)
        } else if (mediaType == "image") {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_my_photo, parent, false).apply { tag = "image" }
            MediaItemHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_my_video, parent, false).apply { tag = "image" }
            MediaItemHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Header type 1 needs both isHeader and a non-empty date; every other row gets type 2.
        return if (items!![position].isHeader && items[position].date != "") 1 else 2
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    @SuppressLint("SetTextI18n", "MissingPermission")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = items ?: return
        if (items[position].isHeader) {
            val headerHolder = holder as MediaItemHolder
            headerHolder.dateText?.text = items[position].date
            val checkBox = headerHolder.dateCheckBox
            
            if (checkBox != null) {
                // The checkbox state and visibility are set on every bind because holders are
                // recycled and would otherwise keep an earlier row's state.
                checkBox.isChecked = items[position].isDeletable
            }
            
            if (selectionMode) {
                checkBox?.visibility = View.VISIBLE
            } else {
                checkBox?.visibility = View.GONE
            }
            
            // This argument order selects a different ItemClickHandler constructor from the
            // checkbox and photo listeners below.
            checkBox?.setOnClickListener(ItemClickHandler(headerHolder, this, position))
        } else {
            val contentHolder = holder as MediaItemHolder
            val constraintSet = ConstraintSet()
            val mainLayout = contentHolder.mainLayout
            constraintSet.clone(mainLayout)
            
            Log.d("MyPhotosAdapter", "onBindViewHolder: 123456" + items[position].ratio)
            
            // The ratio "364:45" is swapped for "360:137", and any other ratio string is applied
            // unchanged to contentLayout.
            if (items[position].ratio == "364:45") {
                constraintSet.setDimensionRatio(contentHolder.contentLayout.id, "360:137")
            } else {
                contentHolder.contentLayout.let { 
                    constraintSet.setDimensionRatio(it.id, items[position].ratio) 
                }
            }
            
            constraintSet.applyTo(mainLayout)
            
            if (items[position].isVideo) {
                contentHolder.videoIcon.show()
            } else {
                contentHolder.videoIcon.hide()
            }
            
            contentHolder.editIcon?.hide()
            
            // The edit icon is hidden first and shown again only for items whose id is not -1, so
            // recycled rows never keep it by mistake.
            if (items[position].id != -1) {
                contentHolder.editIcon?.show()
                contentHolder.editIcon?.onSingleClick(ItemClickAction(this, position, 2))
            }
            
            val checkBox = contentHolder.imageCheckBox
            if (selectionMode) {
                checkBox?.visibility = View.VISIBLE
            } else {
                checkBox?.visibility = View.GONE
            }
            
            if (checkBox != null) {
                checkBox.isChecked = items[position].isDeletable
            }
            
            // The image view goes back to FIT_XY with no padding before the sticker check.
            // Otherwise a recycled sticker row would pass its padding and CENTER_INSIDE on to a
            // photo.
            contentHolder.photo?.scaleType = ImageView.ScaleType.FIT_XY
            contentHolder.photo?.setPadding(0, 0, 0, 0)
            
            if (items[position].isSticker) {
                contentHolder.photo?.setPadding(stickerPadding, stickerPadding, stickerPadding, stickerPadding)
                contentHolder.photo?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            
            if (mediaType == "video") {
                contentHolder.itemView.findViewById<TextView>(ViewIds.tvDuration).text = items[position].duration
            }
            
            // photo must exist in the layout, since it is unwrapped with !!. Glide loads the path
            // at 400×400 px.
            Glide.with(activity).load(items[position].path).override(400, 400)
                .listener(PhotoLoadListener(1, contentHolder, this)).into(contentHolder.photo!!)
            
            checkBox?.setOnClickListener(ItemClickHandler(this, position, contentHolder))
            
            contentHolder.photo?.setOnLongClickListener(LongClickHandler(contentHolder, this, position))
            contentHolder.photo?.setOnClickListener(ItemClickHandler(this, contentHolder, position))
        }
    }

    /** The date header at position got its new checked state: that row is bound again. */
    fun refreshHeader(position: Int) {
        notifyItemChanged(position)
    }

    /** The selection changed: every row is bound again with its checkbox state. */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyChanged() {
        notifyDataSetChanged()
    }

    fun loadPhotosForDate(position: Int) {
        // Any previous scan is cancelled and headerIndex is reset before a new scan starts on
        // GlobalScope. The task then moves the scan itself onto the IO dispatcher.
        loadJob?.cancel(null)
        headerIndex = 0
        loadJob = GlobalScope.launch {
            DateSelectionTask(this@MyPhotosAdapter, position).run()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDateDeletable(position: Int, isDeletable: Boolean) {
        // Every item whose date equals the one at position, the header included, takes the new
        // flag. A full rebind then refreshes all checkboxes.
        for (i in items!!.indices) {
            if (items[position].date == items[i].date) {
                items[i].isDeletable = isDeletable
            }
        }
        notifyDataSetChanged()
    }
}
