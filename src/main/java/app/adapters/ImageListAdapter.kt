/*
 * Shows template thumbnails in a RecyclerView, where each item's ImageDataModel picks its row
 * type. Ad rows are built from a DualHolder and fed by two GridAdBinder observers on the
 * subscription view model. Other rows inflate a layout for their type and get a HeaderItemHolder.
 * Binding sets the card colour and aspect ratio, then loads the thumbnail with Glide through a
 * listener that toggles the video, premium and lock badges. Finally it attaches a
 * StoryClickListener to cardView2.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelLoadListener
import app.ads2.NativeAdManager
import app.billing.subscription.SubscriptionViewModel
import categories.CategoryRepository
import app.core.dispatch.ViewUtils
import app.creation.callbacks.ImageSelectHandler
import app.dispatch2.DispatchFunction
import androidx.constraintlayout.widget.ConstraintSet
import app.misc.handlers.DualHolder
import observers.LiveDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.search.adapter.StoryClickListener
import app.sticker.PropertyChangedListener
import repository.SubCategoryRepository
import app.ui.callbacks2.ScreenFactory
import app.update.SubscriptionType
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * items is a star-projected list, and every read casts the entry to ImageDataModel. An element of
 * another type throws when its position is typed or bound.
 */
class ImageListAdapter(
    val factory: SubscriptionViewModel,
    val cardFragment: CardItemFragment,
    val activity: FragmentActivity,
    rviImageList: RecyclerView,
    val items: ArrayList<*>,
    val eventSink: ImageSelectHandler,
    val callbacks: PropertyChangedListener
) : RecyclerView.Adapter<ViewHolder>() {

    var hasChanged = false
    /**
     * Both lazies are first read in onCreateViewHolder for an ad row. There they are cast to
     * CategoryRepository and SubCategoryRepository to initialise the view model.
     */
    val vmLazy = lazy(ScreenFactory(2))
    val adsLazy = lazy(DispatchFunction(this, 29))
    var firstLoad = true

    /**
     * Set when the screen resumes: the one-shot tap gate (firstLoad), closed by a tap that opens a
     * template, opens again on the way back.
     */
    var resumed: Boolean
        get() = firstLoad
        set(value) {
            firstLoad = value
        }


    /**
     * A picked template's editor opens (DispatchTask 25): the intent takes the bundle holding the
     * template and the screen starts it.
     */
    val onImageSelected: (ImageDataModel, android.content.Intent, android.os.Bundle) -> Unit = { _, intent, bundle ->
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ad check runs first, so an item with ratio "A:D" is type 3 whatever its subType. For
     * example, ratio "16:9" with PREMIUM gives 1, and a third subtype gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (items[position] as ImageDataModel).ratio == "A:D" -> 3 // native ad row
            (items[position] as ImageDataModel).subType == SubscriptionType.FREE -> 0
            (items[position] as ImageDataModel).subType == SubscriptionType.PREMIUM -> 1
            else-> 2
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: ViewHolder? = null

        // For an ad row, the card from DualHolder.inflate becomes itemView. The whole DualHolder
        // is kept in holder.preview so GridAdBinder can reach its secondary ad view. The parent is
        // not passed to this inflate.
        if (viewType == 3) {
            val h: DualHolder =
                DualHolder.inflate(activity.getLayoutInflater())

            val holder = PreviewItemHolder(h.primary as MaterialCardView)

            view = holder

            holder.preview = h

            // Every ad row created initialises factory again with fresh repositories, then calls
            // checkSubscription with "MAIN" and adUnitId9.
            factory.init(DualHolder(vmLazy.value as CategoryRepository, adsLazy.value as SubCategoryRepository), activity)
            factory.checkSubscription("MAIN", NativeAdManager.adUnitId9)
            val gridAdObserver = GridAdBinder(holder,0)
            val paidAdObserver = GridAdBinder(holder,1)

            // Both observers use cardFragment as lifecycle owner, so they live as long as the
            // fragment, not the holder. resultData drives branch 0 (show the ad) and alternateData
            // drives branch 1 (hide it).
            factory.resultData.observe(this.cardFragment, LiveDataObserver(15, gridAdObserver))
            factory.alternateData.observe(this.cardFragment, LiveDataObserver(15, paidAdObserver))
        } else {
            val itemView: View?
            when (viewType) {
                0 -> {
                    itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_image_list, parent, false)
                }
                1 -> {
                    itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_image_list_permium_lock, parent, false)
                }
                else -> {
                    // Type 2, the only other type getItemViewType returns, uses the progress
                    // layout.
                    itemView = LayoutInflater.from(activity).inflate(R.layout.item_progress, parent, false)
                }
            }

            view = HeaderItemHolder(itemView!!)
        }

        return view as ViewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Ad rows get their content from GridAdBinder when LiveData emits, so binding skips them.
        if (getItemViewType(position) != 3) {
            val item = items[position] as ImageDataModel

            // Every non-ad layout needs a cardView2, because both the colour and the click action
            // look it up.
            holder.itemView.findViewById<CardView>(R.id.cardView2).setCardBackgroundColor(item.backgroundColor)

            val subType = item.subType
            when {
                subType == SubscriptionType.FREE -> {

                    // The ConstraintSet copies clImageLayout1's constraints, sets frameLayout's
                    // ratio to item.ratio (for example "9:16") and applies them back. A recycled
                    // row therefore takes this item's shape.
                    ConstraintSet().apply {
                        clone(holder.itemView.findViewById<ConstraintLayout>(R.id.clImageLayout1))
                        setDimensionRatio(holder.itemView.findViewById<ConstraintLayout>(R.id.frameLayout).id, item.ratio)
                        applyTo(holder.itemView.findViewById<ConstraintLayout>(R.id.clImageLayout1))
                    }
                    // These badge states are set before the load. ThumbnailLoadListener branch 0
                    // sets them again when the image is ready.
                    ViewUtils.hide(holder.itemView.findViewById(R.id.iv_permium))
                    ViewUtils.show(holder.itemView.findViewById(R.id.clLock))

                    holder.itemView.findViewById<TextView>(R.id.tv_ad_count).text =
                        item.numOfAds.toString()
                    Glide.with(activity).load(item.thumb_image)
                        .listener(ThumbnailLoadListener(item,holder,0))
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivSubCategoryImage))

                }

                subType == SubscriptionType.PREMIUM -> {
                    holder.itemView.findViewById<TextView>(R.id.iv_uid).text = "${item.uid} ${item.name}"
                    ConstraintSet().apply {
                        clone(holder.itemView.findViewById<ConstraintLayout>(R.id.clImageLayout1))
                        setDimensionRatio(holder.itemView.findViewById<ConstraintLayout>(R.id.frameLayout).id, item.ratio)
                        applyTo(holder.itemView.findViewById<ConstraintLayout>(R.id.clImageLayout1))
                    }

                    Glide.with(activity).load(item.thumb_image)
                        .listener(ThumbnailLoadListener(item,holder,1))
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivSubCategoryImage))

                    }

                // Ordinal 2 is the third SubscriptionType constant. This row uses clImageLayout
                // and ivSubCategoryImageFree instead of the ids ending in 1, and it sets the video
                // icon here rather than in a load listener.
                subType.ordinal == 2 -> {

                    holder.itemView.findViewById<TextView>(R.id.uid).text = "${item.uid} ${item.name}"
                    ConstraintSet().apply{
                        clone(holder.itemView.findViewById<ConstraintLayout>(R.id.clImageLayout))
                        setDimensionRatio(holder.itemView.findViewById<ConstraintLayout>(R.id.frameLayout).id, item.ratio)
                        applyTo(holder.itemView.findViewById<ConstraintLayout>(R.id.clImageLayout))
                    }

                    val thumbUrl = item.thumb_image
                    val tag = "ABCD"
                    ViewUtils.logTagged(thumbUrl,tag)


                    Glide.with(holder.itemView.context).load(item.thumb_image)
                        .listener(ModelLoadListener(item,3))
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivSubCategoryImageFree))

                    if (item.type.lowercase() == "video") {
                        ViewUtils.show(holder.itemView.findViewById(R.id.iv_video_icon))
                    } else {
                        ViewUtils.hide(holder.itemView.findViewById(R.id.iv_video_icon))
                    }

                }

                else -> {
                    // For any other subtype, cardView2's ratio inside frameLayout comes from
                    // item.size, such as "4:5". An empty size gives "1:1".
                    ConstraintSet().apply {
                        clone(holder.itemView.findViewById<ConstraintLayout>(R.id.frameLayout))
                        setDimensionRatio(
                            holder.itemView.findViewById<CardView>(R.id.cardView2).id,
                            if (item.size == "") "1:1" else item.size
                        )
                        applyTo(holder.itemView.findViewById<ConstraintLayout>(R.id.frameLayout))
                    }
                }
            }
            // This is attached on every bind with the current item and position, so a recycled
            // card acts on the row it now shows.
            ViewUtils.setClickAction(holder.itemView.findViewById<View>(R.id.cardView2),
                StoryClickListener(item,this,holder,position,1))
        }
    }

}
