/*
 * Feeds a RecyclerView of ImageDataModel cards for a search screen in one of two modes fixed at
 * construction: mode 0 for the main list, any other value for query results. Free and premium rows
 * inflate a lock card whose binding is kept on the card's tag, and onBindViewHolder sizes the card
 * from the model's ratio string, loads the thumbnail with Glide and wires the tap handler. Other
 * row types get a card with no tag and are left unbound. Rows of type A:D become native ad slots
 * that, for unsubscribed users, ask the subscription view model for an ad and observe its two
 * result streams. isLoading doubles as the tap gate: appendItems closes it in query mode, and
 * removeLoadingFooter reopens it after dropping a LOAD row.
 */
package app.search.adapter

import app.core.dispatch.ViewUtils
import app.billing.subscription.SubscriptionViewModel
import app.ads2.NativeAdManager
import app.misc.handlers.DualHolder
import app.update.SubscriptionType
import categories.CategoryRepository as NativeAdConfig
import repository.SubCategoryRepository as NativeAdCallback
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.ui.util.CustomLockBinding
import bus.AppBus
import app.ui.util.VideoCategoryBinding


import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import android.content.Intent
import android.os.Bundle
import app.search.adapter.ImageLoadListener as ThumbLoadListener
import app.search.adapter.ImageLoadListener2 as QueryThumbLoadListener
import app.search.adapter.StoryClickListener as SearchItemClickHandler

// mode 0 binds the main search list, any other value binds the query results
class MediaSearchAdapter(
    private val viewModelNative: SubscriptionViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val mContext: Activity,
    val items: ArrayList<ImageDataModel>,
    recyclerView: RecyclerView?,
    val onSelect: (ImageDataModel, Int, ArrayList<ImageDataModel>) -> Unit,
    val onDismiss: (ImageDataModel, Intent, Bundle?) -> Unit,
    private val mode: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned each time a type 0 or 1 card is inflated, so it holds the binding of the most
     * recently created card, not of any particular row; NativeAdBinder reads its ad view from
     * here.
     */
    lateinit var binding: CustomLockBinding
    /**
     * Once true, appendItems ignores every later call until something outside resets it.
     */
    var listLoaded = false
    private var isActive = true
    /**
     * The tap gate that clickEnabled and initialized both read and write; true lets taps through.
     */
    var isLoading = false

    // Ad holders whose observer pair is already registered with the lifecycle owner.
    private val observedAdHolders = HashSet<RecyclerView.ViewHolder>()

    /** The one-shot tap gate ([isLoading]) as the trending page and the search screen open it again on resume. */
    var clickEnabled: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    /**
     * Every mode except 1 starts with the gate open, while mode 1 stays closed until setUp or
     * removeLoadingFooter opens it.
     */
    init {
        if (mode != 1) {
            isLoading = true
        }
        // pad8 and displayMetrics are read here but go no further than this block.
        val pad8 = mContext.resources.getDimension(Dimens.square8)
        val displayMetrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // A first size without a colon or with non-numeric parts throws inside this block; the
        // catch prints it and construction goes on.
        try {
            if (items!!.size > 0) {
                // A size string such as "3:4" splits into width 3 and height 4.
                if (items[0].size != "") {
                    val s = items[0].size.split(":")
                    val width = s[0].toFloat()
                    val height = s[1].toFloat()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Built on the first ad row bind, then shared by every DualHolder made afterwards.
     */
    private val adConfig by lazy { NativeAdConfig() }

    private val adCallback by lazy { NativeAdCallback(mContext) }

    /** The screen the rows open from (the tap handlers start activities and read preferences from it). */
    val context: Activity
        get() = mContext

    /** Whether the screen's subscription check has answered (a premium tap opens the offer either way). */
    var isInitComplete = false

    /** The query list's tap gate (the same flag as [isLoading]): a tap goes through only while it is set. */
    var initialized: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    /**
     * Both branches return the list size, so 0 rows on an empty list; the main mode also logs the
     * count.
     */
    override fun getItemCount(): Int {
        return when {
            mode != 0 -> {// for queryAdapter
                items!!.size
            }

            else -> {
                items!!.size.apply {
                    Log.d("MainSearchAdapter", "getItemCount: $this")

                }
            }
        }
    }

    /**
     * FREE maps to 0 and PREMIUM to 1; LOCKED, LOAD and any other subtype map to 2, which gets the
     * card that is never bound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items!![position].subType) {
            SubscriptionType.FREE -> 0
            SubscriptionType.PREMIUM -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var mainCardView: CardView? = null
        // Both modes inflate the same layouts for each view type and differ only in the holder
        // class returned below.
        when {
            mode != 0 -> { // modes for query adapter
                when (viewType) {
                    0 -> {
                        binding = CustomLockBinding.inflate(LayoutInflater.from(mContext))
                        mainCardView = binding.rootView as CardView
                    }

                    1 -> {
                        binding = CustomLockBinding.inflate(LayoutInflater.from(mContext))
                        mainCardView = binding.rootView as CardView
                    }

                    else -> {
                        // The video category card gets no tag, so onBindViewHolder returns before
                        // touching it.
                        mainCardView = (VideoCategoryBinding.inflate(LayoutInflater.from(mContext))).cardView as CardView
                    }
                }
            }

            else -> {  // modes for main
                when (viewType) {
                    0 -> {
                        binding = CustomLockBinding.inflate(LayoutInflater.from(mContext))
                        mainCardView = binding.rootView as CardView
                    }

                    1 -> {
                        binding = CustomLockBinding.inflate(LayoutInflater.from(mContext))
                        mainCardView = binding.rootView as CardView
                    }

                    else -> {
                        mainCardView = VideoCategoryBinding.inflate(LayoutInflater.from(mContext)).cardView as CardView
                    }
                }
            }
        }
        // Each card keeps its own views on its root; onBindViewHolder binds the row from there (a
        // loading card has none of them, and binds nothing).
        if (viewType < 2) mainCardView!!.tag = binding
        // onBindViewHolder casts to the matching holder class, and that only works because mode
        // cannot change after construction.
        if (mode == 0) { // main
            return ItemViewHolder(mainCardView!!)
        } else return ItemViewHolder2(mainCardView!!)
    }




    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Rows of view type 2 carry no tag, so the safe cast yields null and the bind stops here.
        val binding = viewHolder.itemView.tag as? CustomLockBinding ?: return
        when {
            mode != 0 -> { // for query adapter
                val holder = viewHolder as ItemViewHolder2
                val model: ImageDataModel = items!![i]
                Log.d("QuerySearchAdapter", "onBindViewHolder: ${model.`is_premium`}")
                if (model.type.lowercase() == "video") {
                    ViewUtils.show(binding.ivVideo as ImageView)
                } else {
                    ViewUtils.hide(binding.ivVideo as ImageView)
                }

                // The ratio string drives the card's shape: "9:16" makes the card 9 wide to 16
                // high within mainLayout, and an empty size falls back to a square "1:1".
                val set = ConstraintSet()
                set.clone(binding.mainLayout as ConstraintLayout)
                set.setDimensionRatio(
                    (binding.cardView2 as CardView).id,
                    if (items[i].size == "") "1:1" else items[i].size
                )
                set.applyTo(binding.mainLayout as ConstraintLayout)

                // An A:D row shows the ad frame in place of the image card.
                if (model.type == "A:D") {
                    ViewUtils.visible(binding.frameLayoutads as ConstraintLayout)
                    ViewUtils.gone(binding.cardView2 as CardView)
                    if (!AppBus.isSubscribed) { // user is not subscribed show the adds
                        val dualHolder = DualHolder(adConfig, adCallback)
                        // For unsubscribed users, every bind of an ad row re-initialises the view
                        // model with a fresh DualHolder and asks it again for the media search ad
                        // unit.
                        viewModelNative.init(dualHolder, mContext)
                        viewModelNative.checkSubscription(
                            "VIEWACTIVITY", NativeAdManager.mediaSearchAdUnit
                        )
                        // A loaded ad goes to NativeAdBinder mode 0, and an alternate result goes
                        // to mode 1, which hides the ad view. Each holder adds its pair once.
                        if (observedAdHolders.add(holder)) {
                        // These binders act on the adapter-wide binding field, that is, the last
                        // inflated card, whereas the main-mode observers capture the row's own
                        // binding.
                        viewModelNative.resultData.observe(
                            lifecycleOwner,
                            Observer(NativeAdBinder(this, 0))) // success if the ad is caught
                        viewModelNative.alternateData.observe(
                            lifecycleOwner,
                            Observer(NativeAdBinder(this, 1))) // if not caught the ad(onFailed) function call
                        }
                    } else {
                        // For subscribers the ad frame is hidden (if this layout has one) and the
                        // image card is shown again.
                        val constraintLayout: ConstraintLayout? = holder.itemView.findViewById<ConstraintLayout>(ViewIds.frameLayoutads)
                        constraintLayout?.let { ViewUtils.gone(it) }
                        ViewUtils.visible(holder.itemView.findViewById<View>(ViewIds.cardView2))

                        val adItem = ImageDataModel()
                        adItem.type = "A:D"
                        // Removes the first element that equals a fresh model typed A:D; whether
                        // any element matches depends on ImageDataModel's equality.
                        items.remove(adItem)
                    }
                } else {
                    ViewUtils.gone(binding.frameLayoutads as ConstraintLayout)
                    ViewUtils.visible(binding.cardView2 as CardView)

                    when (model.subType) {
                        // The flag passed to the listener tells free (0) from premium (1) loads,
                        // and the override asks Glide for a 400 by 400 image.
                        SubscriptionType.FREE -> {
                            ViewUtils.hide(binding.ivPermium as ImageView)
                            Glide.with(mContext)
                                .load(items[i].thumb_image).listener(QueryThumbLoadListener(0)).override(400, 400)
                                .into(binding.ivSubCategoryImage as ImageView)
                        }

                        SubscriptionType.PREMIUM -> {
                            // Only query mode shows the premium badge; the main branch leaves it
                            // hidden.
                            ViewUtils.show(binding.ivPermium as ImageView)
                            Glide.with(mContext)
                                .load(items[i].thumb_image).listener(QueryThumbLoadListener(1)).override(400, 400)
                                .into(binding.ivSubCategoryImage as ImageView)
                        }

                        else -> {}
                    }
                }

                // Set background color
                (binding.cardView2 as CardView).setCardBackgroundColor(items[i].backgroundColor)

                // The card's click goes to a handler built from the adapter, model and position.
                ViewUtils.onClick(
                    binding.cardView2 as CardView,
                    StoryClickHandler(this, model, i, 0))
            }

            else -> { // for main
                val holder = viewHolder as ItemViewHolder
                val model: ImageDataModel = items!![i]
                Log.d("MainSearchAdapter", "onBindViewHolder: ${model.`is_premium`}")
                val subType = model.subType
                // For these subtypes the badge is hidden first and the card shape and video icon
                // are set before the ad or image branch runs.
                if (subType == SubscriptionType.FREE ||
                    subType == SubscriptionType.PREMIUM ||
                    subType == SubscriptionType.LOCKED
                ) {
                    ViewUtils.hide(holder.itemView.findViewById<View>(ViewIds.iv_permium))

                    if (model.type.lowercase() == "video") {
                        ViewUtils.show(binding.ivVideo as ImageView)
                    } else {
                        ViewUtils.hide(binding.ivVideo as ImageView)
                    }

                    val set = ConstraintSet()
                    set.clone(binding.mainLayout as ConstraintLayout)
                    set.setDimensionRatio(
                        (binding.cardView2 as CardView).id,
                        if (items[i].size == "") "1:1" else items[i].size
                    )
                    set.applyTo(binding.mainLayout as ConstraintLayout)
                }

                // Any exception from the casts or the ad setup is printed, and the bind goes on to
                // the background colour and click.
                if (model.type == "A:D") {
                    try {
                        ViewUtils.visible(binding.frameLayoutads as ConstraintLayout)
                        ViewUtils.gone(binding.cardView2 as CardView)
                        if (!AppBus.isSubscribed) { // user is not subscribed show the adds
                            val dualHolder = DualHolder(adConfig, adCallback)
                            viewModelNative.init(dualHolder, mContext)
                            viewModelNative.checkSubscription(
                                "VIEWACTIVITY", NativeAdManager.mediaSearchAdUnit
                            )
                            // ad!! throws if resultData ever emits null. Each holder adds its pair once.
                            if (observedAdHolders.add(holder)) {
                            viewModelNative.resultData.observe(
                                lifecycleOwner, Observer { ad ->
                                    binding.nativeAdFeature.setNativeAd(ad!! as com.google.android.gms.ads.nativead.NativeAd)
                                })
                            viewModelNative.alternateData.observe(
                                lifecycleOwner, Observer {
                                    ViewUtils.gone(binding.nativeAdFeature)
                                })
                            }
                        } else {
                            val constraintLayout: ConstraintLayout? = holder.itemView.findViewById<ConstraintLayout>(ViewIds.frameLayoutads)
                            constraintLayout?.let { ViewUtils.gone(it) }
                            ViewUtils.visible(holder.itemView.findViewById<View>(ViewIds.cardView2))

                            val adItem = ImageDataModel()
                            adItem.type = "A:D"
                            items.remove(adItem)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Switches back from an ad slot when a recycled card that last showed an ad
                    // now shows an image.
                    try {
                        ViewUtils.gone(binding.frameLayoutads as ConstraintLayout)
                        ViewUtils.visible(binding.cardView2 as CardView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    when (model.subType) {
                        SubscriptionType.FREE -> {
                            ViewUtils.hide(binding.ivPermium as ImageView)
                            Glide.with(mContext)
                                .load(items[i].thumb_image).listener(ThumbLoadListener(this, 0)).override(400, 400)
                                .into(holder.itemView.findViewById<ImageView>(ViewIds.ivSubCategoryImage))
                        }

                        // In main mode the premium badge stays hidden from the earlier step; only
                        // the listener flag differs from the free case.
                        SubscriptionType.PREMIUM -> {
                            Glide.with(mContext)
                                .load(items[i].thumb_image).listener(ThumbLoadListener(this, 1)).override(400, 400)
                                .into(holder.itemView.findViewById<ImageView>(ViewIds.ivSubCategoryImage))
                        }

                        else -> {}
                    }
                }
                // Set background color
                (binding.cardView2 as CardView).setCardBackgroundColor(items[i].backgroundColor)

                // The click handler also receives the holder, unlike the query-mode handler.
                ViewUtils.onClick(
                    binding.cardView2 as CardView,
                    SearchItemClickHandler(model, this, holder, i, 0))
            }
        }

    }

    /**
     * Runs only once while listLoaded is false, appending each new model not already in the list;
     * in query mode it first closes the tap gate.
     */
    fun appendItems(newList: ArrayList<ImageDataModel>) {
        when {
            mode != 0 -> { // for query adapter
                if (!listLoaded) {
                    isLoading = false
                    Log.d("QuerySearchAdapter", "isLoading: 1 false")
                    for (i in newList.indices) {
                        val model = newList[i]
                        if (model != null) {
                            // The contains check drops duplicates, so an append of models already
                            // shown leaves the list and the notifications unchanged.
                            if (!items!!.contains(model)) {
                                items.add(model)
                                try {
                                    // Only an item really added is announced, at the new last index.
                                    notifyItemInserted(items!!.size - 1)
                                } catch (e: Exception) {
                                    Log.d("QuerySearchAdapter", "tempList add: ${e.message}")
                                }
                            }
                            Log.d("tempList size", "addAll: ${items.size}")
                        }
                    }
                    listLoaded = true
                }
            }

            else -> { // for main
                if (!listLoaded) {
                    for (i in newList.indices) {
                        val model = newList[i]
                        if (model != null) {
                            if (!items!!.contains(model)) {
                                items.add(model)
                                try {
                                    notifyItemInserted(items!!.size - 1)
                                } catch (e: Exception) {
                                    Log.d("MainSearchAdapter", "tempList add: ${e.message}")
                                }
                            }
                            Log.d("tempList size", "addAll: ${items.size}")
                        }
                    }
                    listLoaded = true
                }
            }
        }
    }

    /**
     * Expects a non-empty list: it looks only at the last row and removes it just when that row's
     * subtype is LOAD.
     */
    fun removeLoadingFooter() {
        val pos = items!!.size - 1
        val item: ImageDataModel? = items[pos]
        Log.d("QuerySearchAdapter", "removeLoadingFooter: ${item?.subType}")
        if (item != null && items[pos].subType == SubscriptionType.LOAD) {
            items.removeAt(pos)
            Log.d("QuerySearchAdapter", "isLoading: 2 $isLoading")
            // Dropping the loading row reopens the tap gate in both modes.
            isLoading = true
            notifyItemRemoved(pos)
        }
    }

    /**
     * Clears the list and refills it with newList's elements in order, then redraws every row,
     * since positions are not tracked one by one.
     */
    fun replaceItems(newList: ArrayList<ImageDataModel>) {
        items!!.clear()
        val tempList = ArrayList<ImageDataModel>()
        newList.forEach { image ->
            tempList.add(image)
        }
        items.addAll(tempList)
        notifyDataSetChanged()

    }




    /** Shows [list] as the whole list (the first list a search screen gets). */
    fun updateList(list: ArrayList<ImageDataModel>) = replaceItems(list)

    /**
     * Readies a new query list (mode 1, which starts without it) for its first page: it counts as
     * loading until that page comes.
     */
    fun setUp() {
        isLoading = true
    }

    /** Redraws every row (after their subscription state changed). */
    fun refresh() {
        notifyDataSetChanged()
    }
}
