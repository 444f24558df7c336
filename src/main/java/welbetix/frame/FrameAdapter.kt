/*
 * Shows frame items in a RecyclerView: FREE and PREMIUM items get a card layout, and any other
 * type, such as the trailing LOAD row, gets a progress layout. Each card loads the shared image at
 * path, sized 200x200, into a FrameImageTarget, which then loads the item's own image and sets
 * imageLoaded. ShapeObserver appends to items and sets itemsAdded, and removeLoadingItem drops the
 * trailing progress row.
 */
package welbetix.frame

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brirevio.design.digital.businessadsmaker.R
import app.ui.click.LayerLockClickListener
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import java.util.ArrayList

class FrameAdapter(
        val context: Context,
        val path: String,
        val items: ArrayList<ImageDataModel>,
        val listener: ShapeActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val logTag = "frameAdapter"

    var imageLoaded: Boolean = false
    var itemsAdded = false
    var enabled = true

    /**
     * Only the last position is checked, so a LOAD row anywhere else stays. When it matches,
     * exactly one row is removed and reported.
     */
    fun removeLoadingItem() {
        val last = items.size-1
        if (items[last] != null && items[last].subType == SubscriptionType.LOAD) {
            items.removeAt(last)
            notifyItemRangeRemoved(last,1)
        }
    }

    /**
     * FREE maps to 0, PREMIUM to 1, and every other type, LOAD included, maps to 2.
     */
    override fun getItemViewType(position: Int): Int {
        when(items.get(position).subType){
            SubscriptionType.FREE -> {
                return 0
            }
            SubscriptionType.PREMIUM -> {
                return 1
            }
            else -> {
                return 2
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        // Both card types share one layout. Either way the view is wrapped in FrameViewHolder,
        // which is why onBindViewHolder can cast without checking.
        if (viewType == 0 || viewType == 1)
            itemView = LayoutInflater.from(parent.context).
                            inflate(R.layout.layout_frame_item, parent, false)
        else
            itemView = LayoutInflater.from(parent.context).
                            inflate(R.layout.item_progress, parent, false)
        return FrameViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as FrameViewHolder
        val item = items[position]

        if (item.subType == SubscriptionType.FREE || item.subType == SubscriptionType.PREMIUM) {
            // The gray is set on every bind because FrameImageTarget makes the card transparent
            // once the mask is drawn, and a recycled holder would otherwise keep that.
            holder.itemView.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.bg_gray))

            val requestBuilder = Glide.with(holder.itemView.context).asBitmap().
                    load(path).
                    override(200,200) as RequestBuilder<Bitmap>
            requestBuilder.into(FrameImageTarget(h,item,this))
        }
        if (item.subType != SubscriptionType.LOAD){
            holder.itemView.setOnClickListener(LayerLockClickListener(9,this,item))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
