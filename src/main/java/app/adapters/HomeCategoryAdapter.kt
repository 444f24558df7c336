/*
 * Feeds a RecyclerView with category rows, one per HomeCategoryModel, each showing a title, an
 * icon and a strip of thumbnails taken by index from the model's list. Which constructor is used
 * fixes the layout mode for good: a CategoryFragment with a ClickActionHandler gives mode 0, and a
 * VideoFragment with a VideoActionListener gives mode 1. getItemViewType turns the model's ratio
 * string into one of thirteen view-type ids. onCreateViewHolder inflates the matching layout and
 * wraps it in a holder class chosen per mode, and onBindViewHolder dispatches on that holder
 * class, with mode 0 delegating to bindItem. Ad rows check AppBus.isAdFree on every bind, and in
 * mode 0 they attach SubscriptionViewModel observers once per holder, tracked in
 * observedAdHolders.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import adapter.ItemDiffCallback
import app.ui.binding.CategoryItem16x9Binding
import app.ui.binding.CategoryItemListBinding
import app.ui.binding.CategoryLargeItemBinding
import app.ui.binding.CategoryWideItemBinding
import app.creation.callbacks.ClickActionHandler
import callbacks.VideoActionListener as VideoClickHandler
import bus.AppBus
import app.custombinding.MultiHolder
import app.ui.callbacks2.ScreenFactory
import app.ui.util.Utils
import callback.ActionCallback
import observers.LiveDataObserver
import app.dispatch2.DispatchFunction as LazyProvider
import app.adapters.TaskInvoker as AdapterLazyProvider
import app.core.dispatch.ViewUtils
import viewbinding.CustomLockBinding
import app.billing.subscription.SubscriptionViewModel

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel

/**
 * The list lives in ListAdapter, so new data arrives through submitList and is diffed with the
 * item callback each constructor passes to super. currentList and getItem both read that same
 * list.
 */
class HomeCategoryAdapter : ListAdapter<HomeCategoryModel, RecyclerView.ViewHolder> {
    /**
     * Supplies the two LiveData streams, resultData and alternateData, that bindItem attaches to
     * ad rows. Nothing else in this class reads it.
     */
    val viewModel: SubscriptionViewModel
    /**
     * Declared as BaseFragment, but it is always a CategoryFragment in mode 0 and a VideoFragment
     * in mode 1, because each constructor takes the concrete type. The ad branch of bindItem
     * depends on the mode 0 case: it casts back to CategoryFragment and uses it as the LiveData
     * lifecycle owner.
     */
    val fragment: BaseFragment
    /**
     * Handed to NativeAdViewHolder and VideoViewHolder when ad rows are created.
     */
    val recyclerView: RecyclerView
    /**
     * Nullable. The square rows in both modes return early after setting the name when it is null,
     * which skips every image step. Creating a square row needs it non-null, because that inflate
     * branch dereferences it with !!.
     */
    val activity: FragmentActivity?
    val listener: ActionCallback

    /**
     * Only 0 is tested explicitly. Any other value takes the mode 1 branches of getItemViewType,
     * onBindViewHolder and onCreateViewHolder.
     */
    private val layoutMode: Int // 0 = CategoryFragment, 1 = VideoFragment

    var showAds: Boolean

    // Ad holders whose observer pair is already registered with the fragment.
    private val observedAdHolders = HashSet<NativeAdViewHolder>()

    // Lazy values; each constructor supplies its own initializers
    val lazyFirst: Lazy<Any?>
    /**
     * Mode 1 initializes it with AdapterLazyProvider(this, 1) and mode 0 with LazyProvider(this,
     * 28). Both receive the adapter itself, and neither runs until the value is first read.
     */
    val lazySecond: Lazy<Any?>
    /** The ad rows' names for the two lazy sources: local categories first, the ad source second. */
    val categoryRepository: Lazy<Any?> get() = lazyFirst
    /**
     * This getter returns the very Lazy object held in lazySecond, so reading either name shares
     * one initialization and one cached value.
     */
    val subCategoryRepository: Lazy<Any?> get() = lazySecond
    /**
     * View-type ids run from 1 to 13 and are all distinct. getItemViewType returns them and
     * onCreateViewHolder matches them, and RecyclerView reuses a holder only for positions with
     * the same id. A new ratio therefore needs its own value here plus a branch in both methods
     * for each mode. typeSquare is also the fallback for any ratio the table does not list.
     */
    private val typeSquare = 1
    private val type9x16 = 2
    private val type11x14 = 3
    /**
     * getItemViewType also returns this id for a null model. bindItem and onBindViewHolder return
     * before any branch for such a model, so the row is created but left unbound.
     */
    private val type205x78 = 4
    private val type2x3 = 5
    private val type7x4 = 6
    private val type707x1000 = 7
    private val type1000x707 = 8
    private val type16x9 = 9
    private val type728x180 = 10
    private val type709x567 = 11
    private val type337x213 = 12
    /**
     * Chosen for the ratio string "A:D". Mode 0 builds a NativeAdViewHolder from an inflated ad
     * view for it, and mode 1 builds a VideoViewHolder from a CustomLockBinding.
     */
    private val typeAd = 13

    /**
     * Builds a mode 1 adapter. Rows bind in the second branch of onBindViewHolder, and clicks go
     * to a CategoryClickHandler. ItemDiffCallback(15) is cast to the HomeCategoryModel item
     * callback that ListAdapter's constructor requires.
     */
    constructor(
        viewModel: SubscriptionViewModel,
        fragment: VideoFragment,
        activity: FragmentActivity?,
        recyclerView: RecyclerView,
        mTypeFrom: String,
        listener: VideoClickHandler
    ) : super(ItemDiffCallback(15) as androidx.recyclerview.widget.DiffUtil.ItemCallback<HomeCategoryModel>) {
        // layoutMode is a val, so this adapter stays in mode 1 for its whole life and only ever
        // creates the mode 1 holder classes.
        this.layoutMode = 1
        this.viewModel = viewModel
        this.fragment = fragment
        this.activity = activity
        this.recyclerView = recyclerView
        this.listener = listener
        // lazy(...) only wraps ScreenFactory(4). Nothing runs until lazyFirst.value is first read.
        lazyFirst = lazy(ScreenFactory(4))
        // The adapter is handed over before the constructor finishes. Because the Lazy defers the
        // call, every field is set by the time it runs, as long as nothing reads lazySecond during
        // construction.
        lazySecond = lazy(AdapterLazyProvider(this, 1))
        showAds = true

    }

    /**
     * Builds a mode 0 adapter. Rows bind through bindItem, and clicks go to an OpenCategoryAction.
     * The ad branch later casts fragment back to CategoryFragment, and that cast holds only for
     * adapters built here. The diff callback is ItemDiffCallback(10), cast the same way as in the
     * other constructor.
     */
    constructor(
        viewModel: SubscriptionViewModel,
        fragment: CategoryFragment,
        activity: FragmentActivity?,
        recyclerView: RecyclerView,
        mType: String,
        listener: ClickActionHandler
    ) : super(ItemDiffCallback(10) as androidx.recyclerview.widget.DiffUtil.ItemCallback<HomeCategoryModel>) {
        this.layoutMode = 0
        this.viewModel = viewModel
        this.fragment = fragment
        this.activity = activity
        this.recyclerView = recyclerView
        this.listener = listener
        showAds = true
        lazyFirst = lazy(ScreenFactory(1))
        // LazyProvider is the import alias of DispatchFunction. Like the mode 1 second source, it
        // gets the adapter and does no work until lazySecond is first read.
        lazySecond = lazy(LazyProvider(this, 28))

    }

    /**
     * Binds one mode 0 row. It looks up the model in currentList, attaches the click action, then
     * picks a branch by the holder's runtime class. Each branch sets the title and icon and loads
     * thumbnails from model.list at fixed indices. Only onBindViewHolder calls it, and only when
     * layoutMode is 0.
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // currentList comes from Java, so its elements are platform types. Declaring the element
        // as nullable makes the following null check meaningful. A position past the end throws
        // IndexOutOfBoundsException here instead.
        val categoryModel: HomeCategoryModel? = currentList[position]
        // A null entry is logged and skipped. The holder keeps whatever it showed for its previous
        // position.
        if (categoryModel == null) {
            Log.e("HomeCategoryAdepter", "Item at position $position is null")
            return
        }
        // The listener is set before any branch, so every non-null mode 0 row gets an
        // OpenCategoryAction for its model, ad rows included, even when a later step returns
        // early.
        ViewUtils.setClickListener(holder.itemView, OpenCategoryAction(this, categoryModel))
        // Branches test the holder classes in turn. onCreateViewHolder fixed each holder's class
        // from the view type. For example, a "1:1" model gets typeSquare, then a
        // StickerItemHolder, and lands in this branch.
        if (holder is StickerItemHolder) {

            val binding = holder.sticker
            // The name is set before the activity check, so it still shows when activity is null.
            binding.tvCategoryName.text = categoryModel.name
            // Returning here skips the icon, the clearing of old thumbnails and the new loads, so
            // a recycled holder keeps its previous images.
            if (activity == null) {
                return
            }
            // Glide is tied to the activity. R.drawable.logo shows in the icon view while the
            // model's icon loads.
            Glide.with(activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.ivIcon)
            // Holders are recycled, so clearing all five slots first keeps the previous row's
            // pictures out of slots this model cannot fill.
            listOf(binding.iv1, binding.iv2, binding.iv3, binding.iv4, binding.iv5).forEach { Glide.with(activity).clear(it) }
            // Loads stop at the first missing list entry or null thumbImage. Slots before it keep
            // their new image and later slots stay cleared. The catch logs the error.
            try {
                // Worked example: with a three-item list, iv1 to iv3 load, list!![3] throws
                // IndexOutOfBoundsException into the catch, and iv4 and iv5 stay cleared. An empty
                // or null list fails on this first call and loads nothing.
                ViewUtils.loadImage(binding.iv1,categoryModel.list?.get(0)?.thumbImage!!)
                ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.iv4,categoryModel.list!![3].thumbImage!!)
                ViewUtils.loadImage(binding.iv5,categoryModel.list!![4].thumbImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is AlbumItemHolder) {
            // This branch binds 9:16 rows. The title and icon go through Utils.bindTitle, which
            // receives activity directly rather than checking it for null here. No slot is cleared
            // before loading, so a slot the loads do not reach keeps whatever image this holder
            // last showed.
            val binding = holder.album
            Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.iconImage)

            // This chain runs inside the try. A null or empty list, or a null thumbImage on the
            // last result, skips the image loads. The indices are one less than the slot count:
            // 1, 2 and 3 for the four image slots below.
            try {
            // Each writeThumbAndGetImage call gets the previous result plus an index, and its
            // return value feeds the next let. The chain starts from list[0], and only the final
            // result is kept, for the log line.
            val switchCase9 = categoryModel.list!![0]
                .let { Utils.writeThumbAndGetImage(it, "VIEW_9_16_VH: ","SUBCATABC",  categoryModel ,1) }
                .let { Utils.writeThumbAndGetImage(it, "VIEW_9_16_VH: ","SUBCATABC",  categoryModel ,2) }
                .let { Utils.writeThumbAndGetImage(it, "VIEW_9_16_VH: ","SUBCATABC",  categoryModel ,3) }

            ViewUtils.logMessage("VIEW_9_16_VH: ${switchCase9.thumbImage!!}","SUBCATABC")
                // The loads index the list directly at 0 to 3 and do not use the chain's results.
                // A four-item list fills every slot. With three items, imageOne to imageThree load
                // and list[3] throws.
                ViewUtils.loadImage(binding.imageOne, categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.imageTwo, categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.imageThree, categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.imageFour, categoryModel.list!![3].thumbImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ColorItemHolder) {
            // This branch binds 11:14 rows. onCreateViewHolder inflates them with
            // CategoryWideItemBinding.inflateWide, the same call used for 2:3 rows.
            val binding = holder.color
            Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.iconImage)
            // Same rule as the 9:16 row: it runs inside the try, with indices 1 to 3 for four
            // slots.
            try {
            val switchCaseEl = categoryModel.list!![0]
                .let { Utils.writeThumbAndGetImage(it, "VIEW_11_14_VH: ","SUBCATABC",  categoryModel ,1) }
                .let { Utils.writeThumbAndGetImage(it, "VIEW_11_14_VH: ","SUBCATABC",  categoryModel ,2) }
                .let { Utils.writeThumbAndGetImage(it, "VIEW_11_14_VH: ","SUBCATABC",  categoryModel ,3) }

            ViewUtils.logMessage("VIEW_11_14_VH: ${switchCaseEl.thumbImage!!}","SUBCATABC")
                ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is IconItemHolder) {
            // This branch binds 2:3 rows. They share the inflateWide layout with 11:14 rows, so
            // the two branches differ only in holder class and log prefix.
            val binding = holder.icon
            Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.iconImage)
            // Same rule as the 9:16 row: it runs inside the try, with indices 1 to 3 for four
            // slots.
            try {
            val switchCase2 = categoryModel.list!![0]
                .let { Utils.writeThumbAndGetImage(it, "VIEW_2_3_VH: ","SUBCATABC",  categoryModel ,1) }
                .let { Utils.writeThumbAndGetImage(it, "VIEW_2_3_VH: ","SUBCATABC",  categoryModel ,2) }
                .let { Utils.writeThumbAndGetImage(it, "VIEW_2_3_VH: ","SUBCATABC",  categoryModel ,3) }

            ViewUtils.logMessage("VIEW_2_3_VH: ${switchCase2.thumbImage!!}","SUBCATABC")
                ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ProductItemHolder) {
            // This branch binds 7:4 rows. They show five thumbnails at list indices 0 to 4, so a
            // model needs at least five entries to fill the row.
            val binding = holder.product
            Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.ivIcon)
            // Four chained calls (indices 1 to 4) for the five 7:4 slots. A failure here is
            // caught and skips the image loads.
            try {
            val switchCase74 = categoryModel.list!![0]
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_7_4_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        1
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_7_4_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        2
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_7_4_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        3
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_7_4_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        4
                    )
                }

            ViewUtils.logMessage("VIEW_7_4_VH: ${switchCase74.thumbImage!!}","SUBCATABC")
                // Worked example: with four entries, iv1 to iv4 load, list!![4] throws into the
                // catch, and iv5 keeps its previous image.
                ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.iv4,categoryModel.list!![3].thumbImage!!)
                ViewUtils.loadImage(binding.iv5,categoryModel.list!![4].thumbImage!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ToolItemHolder) {
            // This branch binds 707:1000 rows, inflated from CustomLockBinding.inflateConstraint.
            // The title and icon fields are cast to TextView and ImageView. These casts sit
            // outside the try, so a mismatch is not caught here.
            val binding = holder.tool
            Utils.bindTitle(categoryModel, binding.tvCategoryName as TextView, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.icon as ImageView)
            // Five chained calls (indices 1 to 5) for the six 707:1000 slots. A failure here is
            // caught and skips the image loads.
            try {
            val switchCase707_one = categoryModel.list!![0]
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_707_1000_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        1
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_707_1000_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        2
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_707_1000_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        3
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_707_1000_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        4
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_707_1000_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        5
                    )
                }

            ViewUtils.logMessage("VIEW_707_1000_VH: ${switchCase707_one.thumbImage!!}","SUBCATABC")
                // The first of the six slots is the view called cardnativeid. The six slots need
                // list entries 0 to 5.
                ViewUtils.loadImage(binding.cardnativeid as ImageView,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.iv2 as ImageView,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3 as ImageView,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.iv4 as ImageView,categoryModel.list!![3].thumbImage!!)
                ViewUtils.loadImage(binding.iv5 as ImageView,categoryModel.list!![4].thumbImage!!)
                ViewUtils.loadImage(binding.iv6 as ImageView,categoryModel.list!![5].thumbImage!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is TextItemHolder) {
            // This branch binds 16:9 rows. OverlayItemHolder rows (337:213) are inflated with the
            // same inflate16x9 call but bind through their own branch.
            val binding = holder.text
            Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.ivIcon)
            // Two chained calls (indices 1 and 2) for three slots. A failure here is caught.
            try {
            val sCaseWide_one = categoryModel.list!![0]
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_16_9_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        1
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_16_9_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        2
                    )
                }

            ViewUtils.logMessage("VIEW_16_9_VH: ${sCaseWide_one.thumbImage!!}","SUBCATABC")
                // Three slots use list indices 0 to 2. A two-item list fills iv1 and iv2, then
                // throws at list[2].
                ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is FrameItemHolder) {
            // This branch binds 1000:707 rows, from CategoryLargeItemBinding.inflateLarge. The
            // 709:567 rows come from inflateMedium on the same binding class and bind in the
            // GraphicItemHolder branch.
            val binding = holder.frame
            Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.iconImage)
            // Three chained calls (indices 1 to 3) for four slots. A failure here is caught.
            try {
            // This chain attaches each let directly to the closing brace of the previous one, but
            // it runs in the same order as the other chains: indices 1, 2 and 3, starting from
            // list[0].
            val wideFrame = categoryModel.list!![0].let {
                Utils.writeThumbAndGetImage(
                    it,
                    "VIEW_1000_707_VH: ",
                    "SUBCATABC",
                    categoryModel,
                    1
                )
            }.let {
                Utils.writeThumbAndGetImage(
                    it,
                    "VIEW_1000_707_VH: ",
                    "SUBCATABC",
                    categoryModel,
                    2
                )
            }.let {
                Utils.writeThumbAndGetImage(
                    it,
                    "VIEW_1000_707_VH: ",
                    "SUBCATABC",
                    categoryModel,
                    3
                )
            }

            ViewUtils.logMessage("VIEW_1000_707_VH: ${wideFrame.thumbImage!!}","SUBCATABC")
                ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is LogoItemHolder) {
            // This branch binds 205:78 rows, whose view type is also returned for null models. A
            // null model returns before reaching this branch.
            val binding = holder.logo
            Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.ivIcon)
            // Two chained calls (indices 1 and 2) for three slots. A failure here is caught.
            try {
            val sCaseWideEl = categoryModel.list!![0]
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_205_78_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        1
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_205_78_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        2
                    )
                }

            // The chain's last result must have a non-null thumbImage. Otherwise this log throws
            // and none of the three loads below run.
            ViewUtils.logMessage("VIEW_205_78_VH: ${sCaseWideEl.thumbImage!!}","SUBCATABC")
                ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SymbolItemHolder) {
            // This branch binds 728:180 rows. Like the 16:9 and 205:78 rows, it runs a two-step
            // chain and loads three slots.
            val binding = holder.symbol
            Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.ivIcon)
            // Two chained calls (indices 1 and 2) for three slots. A failure here is caught.
            try {
            val sCaseBanner = categoryModel.list!![0]
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_728_180_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        1
                    )
                }
                .let {
                    Utils.writeThumbAndGetImage(
                        it,
                        "VIEW_728_180_VH: ",
                        "SUBCATABC",
                        categoryModel,
                        2
                    )
                }

            ViewUtils.logMessage("VIEW_728_180_VH: ${sCaseBanner.thumbImage!!}","SUBCATABC")
                ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is GraphicItemHolder) {
            // This branch binds 709:567 rows. They load their four slots directly, with no
            // writeThumbAndGetImage chain and no log line.
            val binding = holder.graphic
            Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.iconImage)
            try {
                ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is OverlayItemHolder) {
            // This branch binds 337:213 rows. It reads and logs the first three thumbnails one at
            // a time before loading any of them.
            val binding = holder.overlay
            Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(R.drawable.logo)
                .into(binding.ivIcon)
            try {
                // The thumbnails are read before any load. For example, a null third thumbnail
                // throws before iv1 is loaded, even though the first two exist, and the first two
                // log lines have already been written.
                val firstThumb = categoryModel.list!![0].thumbImage!!
                ViewUtils.logMessage(
                    "VIEW_337_213_VH: ${firstThumb}", "SUBCATABC"
                )

                val secondThumb = categoryModel.list!![1].thumbImage!!
                ViewUtils.logMessage(
                    "VIEW_337_213_VH: ${secondThumb}", "SUBCATABC"
                )

                val thirdThumb = categoryModel.list!![2].thumbImage!!
                ViewUtils.logMessage(
                    "VIEW_337_213_VH: ${thirdThumb}", "SUBCATABC"
                )

                ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is NativeAdViewHolder) {
            // Ad rows appear here for "A:D" models.
            val binding = holder.nativeAdBinding
            // The flag is read on every bind. A change in AppBus.isAdFree shows or hides the card
            // the next time this row binds, not straight away.
            if (!AppBus.isAdFree) {
                ViewUtils.show(binding.first3 as CardView)
                // The lifecycle owner is the fragment, so LiveData drops these observers when the
                // fragment is destroyed. Each holder adds its pair once, on its first bind. The
                // second argument is 0 for resultData and 1 for alternateData.
                if (observedAdHolders.add(holder)) {
                // The callbacks receive this holder's binding rather than a position, so later
                // emissions reach these views wherever the holder is reused. The set keeps each
                // holder it has seen for as long as the adapter lives.
                viewModel.resultData.observe(
                    fragment as CategoryFragment,
                    LiveDataObserver(
                        14,AdLoadCallback(binding, 0))
                )
                viewModel.alternateData.observe(
                    fragment as CategoryFragment,
                    LiveDataObserver(14,AdLoadCallback(binding, 1))
                )
                }
                // This runs on every bind while ads are shown, including rebinds that add no
                // observers.
                holder.openViewActivity()
            } else {
                // Hiding only the card leaves any observers already attached for this holder in
                // place.
                ViewUtils.hide(binding.first3 as CardView)
            }
        }
    }

    /**
     * Maps the model's ratio to a view-type id by exact string match. For example, "7:4" gives
     * type7x4 (6), "A:D" gives typeAd (13), a null model gives type205x78 (4), and an unlisted
     * ratio such as "4:5" falls to typeSquare (1). Both mode branches carry the same table, so a
     * new ratio must be added to each.
     */
    override fun getItemViewType(position: Int): Int = when (layoutMode) {
        0 -> {
            // getItem reads the same list as currentList. The nullable declaration lets the null
            // case be tested even though the list comes from Java.
            val model: HomeCategoryModel? = getItem(position)
            when {
                // The null case is checked first, so the comparisons that follow run against a
                // model that exists.
                model == null -> type205x78
                model?.ratio == "1:1" -> typeSquare
                model?.ratio == "9:16" -> type9x16
                model?.ratio == "205:78" -> type205x78
                model?.ratio == "11:14" -> type11x14
                model?.ratio == "2:3" -> type2x3
                model?.ratio == "7:4" -> type7x4
                model?.ratio == "707:1000" -> type707x1000
                model?.ratio == "1000:707" -> type1000x707
                model?.ratio == "16:9" -> type16x9
                model?.ratio == "728:180" -> type728x180
                model?.ratio == "709:567" -> type709x567
                model?.ratio == "337:213" -> type337x213
                model?.ratio == "A:D" -> typeAd
                else -> typeSquare
            }
        }
        else -> {
            // The mode 1 table returns the same ids as mode 0. Only onCreateViewHolder turns them
            // into different holder classes.
            val model: HomeCategoryModel? = getItem(position)
            when {
                model == null -> type205x78
                model?.ratio == "1:1" -> typeSquare
                model?.ratio == "9:16" -> type9x16
                model?.ratio == "205:78" -> type205x78
                model?.ratio == "11:14" -> type11x14
                model?.ratio == "2:3" -> type2x3
                model?.ratio == "7:4" -> type7x4
                model?.ratio == "707:1000" -> type707x1000
                model?.ratio == "1000:707" -> type1000x707
                model?.ratio == "16:9" -> type16x9
                model?.ratio == "728:180" -> type728x180
                model?.ratio == "709:567" -> type709x567
                model?.ratio == "337:213" -> type337x213
                model?.ratio == "A:D" -> typeAd
                else -> typeSquare
            }
        }
    }

    /**
     * In mode 0 the whole bind goes to bindItem. Mode 1 follows the same pattern inline, with the
     * mode 1 holder classes and CategoryClickHandler as the click action.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (layoutMode) {
            0 -> {
                bindItem(holder, position)
            }
            else -> {
                // As in bindItem, a null entry from the Java list is logged and the holder is left
                // with its old content.
                val categoryModel: HomeCategoryModel? = currentList[position]
                if (categoryModel == null) {
                    Log.e("HomeCategoryAdepter", "Item at position $position is null")
                    return
                }
                // The click handler is attached before the holder checks, so every non-null mode 1
                // row is clickable, ad rows included.
                ViewUtils.setClickListener(holder.itemView, CategoryClickHandler(this, categoryModel))
                // This branch binds mode 1 square rows. It mirrors the sticker branch: name first,
                // an early return when activity is null, then clearing all five slots before
                // loading.
                if (holder is TemplateItemHolder) {
                    val binding = holder.template
                    binding.tvCategoryName.text = categoryModel.name
                    if (activity == null) {
                        return
                    }
                    Glide.with(activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.ivIcon)
                    listOf(binding.iv1, binding.iv2, binding.iv3, binding.iv4, binding.iv5).forEach { Glide.with(activity).clear(it) }
                    // The first missing entry or null thumbImage stops the loads, leaving later
                    // slots cleared, and the catch logs it.
                    try {
                        // Worked example: with two items, iv1 and iv2 load and list!![2] throws,
                        // so iv3 to iv5 stay cleared. An empty or null list loads nothing.
                        ViewUtils.loadImage(binding.iv1,categoryModel.list?.get(0)?.thumbImage!!)
                        ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.iv4,categoryModel.list!![3].thumbImage!!)
                        ViewUtils.loadImage(binding.iv5,categoryModel.list!![4].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is BadgeItemHolder) {
                    // Every mode 1 row except the square one loads thumbnails directly by index
                    // inside a try. None runs a writeThumbAndGetImage chain, writes a log line, or
                    // clears its slots first. This branch binds 9:16 rows with four slots, at
                    // indices 0 to 3.
                    val binding = holder.badge
                    Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.iconImage)
                    try {
                       ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                       ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                       ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                       ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is WatermarkItemHolder) {
                    // This branch binds 11:14 rows with four slots, at indices 0 to 3. It has the
                    // same layout as the 2:3 caption rows.
                    val binding = holder.watermark
                    Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.iconImage)
                    try {
                        ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is CaptionItemHolder) {
                    // This branch binds 2:3 rows with four slots, at indices 0 to 3.
                    val binding = holder.caption
                    Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.iconImage)
                    try {
                        ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is QuoteItemHolder) {
                    // This branch binds 7:4 rows with five slots, at indices 0 to 4. A four-item
                    // list loads iv1 to iv4, then throws at list[4].
                    val binding = holder.quote
                    Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.ivIcon)
                    try {
                        ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.iv4,categoryModel.list!![3].thumbImage!!)
                        ViewUtils.loadImage(binding.iv5,categoryModel.list!![4].thumbImage!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is AnimationItemHolder) {
                    // This branch binds 707:1000 rows. The TextView and ImageView casts sit
                    // outside the try, and the six slots, starting with the view called
                    // cardnativeid, use indices 0 to 5.
                    val binding = holder.animation
                    Utils.bindTitle(categoryModel, binding.tvCategoryName as TextView, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.icon as ImageView)
                    try {
                        ViewUtils.loadImage(binding.cardnativeid as ImageView,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.iv2 as ImageView,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3 as ImageView,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.iv4 as ImageView,categoryModel.list!![3].thumbImage!!)
                        ViewUtils.loadImage(binding.iv5 as ImageView,categoryModel.list!![4].thumbImage!!)
                        ViewUtils.loadImage(binding.iv6 as ImageView,categoryModel.list!![5].thumbImage!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is SwatchItemHolder) {
                    // This branch binds 16:9 rows with three slots, at indices 0 to 2.
                    val binding = holder.swatch
                    Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.ivIcon)
                    try {
                        ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is SlideItemHolder) {
                    // This branch binds 1000:707 rows with four slots, at indices 0 to 3.
                    val binding = holder.slide
                    Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.iconImage)
                    try {
                        ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is FilterItemHolder) {
                    // This branch binds 205:78 rows, which are also created for null models. Those
                    // return before reaching any branch.
                    val binding = holder.filter
                    Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.ivIcon)
                    try {
                        ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is ThumbItemHolder) {
                    // This branch binds 728:180 rows with three slots, at indices 0 to 2.
                    val binding = holder.thumb
                    Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.ivIcon)
                    try {
                        ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is GridItemHolder) {
                    // This branch binds 709:567 rows with four slots, at indices 0 to 3.
                    val binding = holder.grid
                    Utils.bindTitle(categoryModel, binding.categoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.iconImage)
                    try {
                        ViewUtils.loadImage(binding.imageOne,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.imageTwo,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.imageThree,categoryModel.list!![2].thumbImage!!)
                        ViewUtils.loadImage(binding.imageFour,categoryModel.list!![3].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is LayerItemHolder) {
                    // This branch binds 337:213 rows with three slots, at indices 0 to 2. Unlike
                    // the mode 0 overlay branch, it loads without reading and logging the
                    // thumbnails first.
                    val binding = holder.layer
                    Utils.bindTitle(categoryModel, binding.tvCategoryName, activity).load(categoryModel.icon).placeholder(
                        R.drawable.logo
                    ).into(binding.ivIcon)
                    try {
                        ViewUtils.loadImage(binding.iv1,categoryModel.list!![0].thumbImage!!)
                        ViewUtils.loadImage(binding.iv2,categoryModel.list!![1].thumbImage!!)
                        ViewUtils.loadImage(binding.iv3,categoryModel.list!![2].thumbImage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is VideoViewHolder) {
                    // Mode 1 ad rows only toggle their card by AppBus.isAdFree. This branch
                    // attaches no observers and calls nothing else on the holder.
                    val binding = holder.binding
                    if (!AppBus.isAdFree) {
                        ViewUtils.show(binding.cardnativeid as CardView)
                    } else {
                        ViewUtils.hide(binding.cardnativeid as CardView)
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout for a view type and wraps it in the holder class that the matching bind
     * branch tests for. The binding is stored on the holder so that bind can reach its views. Some
     * types share an inflate call: 16:9 and 337:213 both use inflate16x9, and 11:14 and 2:3 both
     * use inflateWide, so they differ only in holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The local named binding holds a holder, not a binding. It is declared without a value
        // and assigned in every branch of both when blocks, which Kotlin's definite-assignment
        // check requires before the return.
        val binding: RecyclerView.ViewHolder

        when (layoutMode) {
            0 -> {
                when (viewType) {
                    typeAd -> {
                        // The ad layout comes from MultiHolder.inflateAdsView. The adapter itself
                        // is passed to the holder, along with activity and recyclerView.
                        val adView = MultiHolder.inflateAdsView(LayoutInflater.from(activity), parent)
                        binding = NativeAdViewHolder(this, adView, activity, recyclerView)
                    }

                    typeSquare -> {
                        // activity!! means creating a square row needs a non-null activity. The
                        // other branches pass activity to LayoutInflater.from instead.
                        val categoryItemBinding =
                            CategoryItemListBinding.inflateList(activity!!.layoutInflater, parent)
                        // The holder is built from the root view, and the binding is assigned
                        // right after. bindItem reads holder.sticker, so that assignment has to
                        // happen before the holder is returned.
                        binding = StickerItemHolder(categoryItemBinding.rootView)
                        (binding as StickerItemHolder).sticker = categoryItemBinding
                    }

                    type205x78 -> {
                        val binding2 =
                            CategoryItem16x9Binding.inflateListLandscape(LayoutInflater.from(activity), parent)
                        binding = LogoItemHolder(binding2.rootView)
                        (binding as LogoItemHolder).logo = binding2
                    }

                    type9x16 -> {
                        val binding2 =
                            CategoryWideItemBinding.inflatePortrait(LayoutInflater.from(activity), parent)
                        binding = AlbumItemHolder(binding2.rootView)
                        (binding as AlbumItemHolder).album = binding2
                    }

                    type11x14 -> {
                        val binding2 =
                            CategoryWideItemBinding.inflateWide(LayoutInflater.from(activity), parent)
                        binding = ColorItemHolder(binding2.rootView)
                        (binding as ColorItemHolder).color = binding2
                    }

                    type2x3 -> {
                        val binding2 =
                            CategoryWideItemBinding.inflateWide(LayoutInflater.from(activity), parent)
                        binding = IconItemHolder(binding2.rootView)
                        (binding as IconItemHolder).icon = binding2
                    }
                    type7x4 -> {
                        val categoryItemBinding =
                            CategoryItemListBinding.inflate7x4(LayoutInflater.from(activity), parent)
                        binding = ProductItemHolder(categoryItemBinding.rootView)
                        (binding as ProductItemHolder).product = categoryItemBinding
                    }

                    type707x1000 -> {
                        var categoryItemBinding =
                            CustomLockBinding.inflateConstraint(LayoutInflater.from(activity), parent)
                        // The holder takes a ConstraintLayout, so this cast needs the root of the
                        // inflateConstraint layout to be one.
                        binding = ToolItemHolder(categoryItemBinding.rootView as ConstraintLayout)
                        (binding as ToolItemHolder).tool = categoryItemBinding
                    }
                    type1000x707 -> {
                        var categoryItemBinding =
                            CategoryLargeItemBinding.inflateLarge(LayoutInflater.from(activity), parent)
                        // These branches build the holder in a local, set its binding, then assign
                        // it to the result. The effect matches the cast-and-assign form used
                        // above.
                        var binding1 = FrameItemHolder(categoryItemBinding.rootView)
                        binding1.frame = categoryItemBinding
                        binding = binding1
                    }
                    type16x9 -> {
                        var categoryItemBinding =
                            CategoryItem16x9Binding.inflate16x9(LayoutInflater.from(activity), parent)
                        var binding1 = TextItemHolder(categoryItemBinding.rootView)
                        binding1.text = categoryItemBinding
                        binding = binding1
                    }
                    type728x180 -> {
                        var categoryItemBinding =
                            CategoryItem16x9Binding.inflate728x180(LayoutInflater.from(activity), parent)
                        var binding1 = SymbolItemHolder(categoryItemBinding.rootView)
                        binding1.symbol = categoryItemBinding
                        binding = binding1
                    }
                    type709x567 -> {
                        var categoryItemBinding =
                            CategoryLargeItemBinding.inflateMedium(LayoutInflater.from(activity), parent)
                        var binding1 = GraphicItemHolder(categoryItemBinding.rootView)
                        binding1.graphic = categoryItemBinding
                        binding = binding1
                    }
                    type337x213 -> {
                        var categoryItemBinding =
                            CategoryItem16x9Binding.inflate16x9(LayoutInflater.from(activity), parent)
                        var binding1 = OverlayItemHolder(categoryItemBinding.rootView)
                        binding1.overlay = categoryItemBinding
                        binding = binding1
                    }
                    else -> {
                        val adView = MultiHolder.inflateAdsView(LayoutInflater.from(activity), parent)
                        binding = NativeAdViewHolder(this, adView, activity, recyclerView)
                    }
                }
            }
            else -> {
                when (viewType) {
                    typeAd -> {
                        val rowcategory_stickerBinding = LayoutInflater.from(activity)
                        // Mode 1 ad rows use CustomLockBinding.inflateSimple and pass the binding
                        // itself to VideoViewHolder. The bind branch reads it back as
                        // holder.binding.
                        val binding2 = CustomLockBinding.inflateSimple(rowcategory_stickerBinding, parent)
                        binding = VideoViewHolder(this, binding2, activity, recyclerView)
                    }

                    typeSquare -> {
                        // This is the same activity!! rule as the mode 0 square row. A null
                        // activity makes this branch throw.
                        val categoryItemBinding =
                            CategoryItemListBinding.inflateList(activity!!.layoutInflater, parent)
                        binding = TemplateItemHolder(categoryItemBinding.rootView)
                        (binding as TemplateItemHolder).template = categoryItemBinding
                    }

                    type205x78 -> {
                        val binding2 =
                            CategoryItem16x9Binding.inflateListLandscape(LayoutInflater.from(activity), parent)
                        binding = FilterItemHolder(binding2.rootView)
                        (binding as FilterItemHolder).filter = binding2
                    }

                    type9x16 -> {
                        val binding2 =
                            CategoryWideItemBinding.inflatePortrait(LayoutInflater.from(activity), parent)
                        binding = BadgeItemHolder(binding2.rootView)
                        (binding as BadgeItemHolder).badge = binding2
                    }

                    type11x14 -> {
                        val binding2 =
                            CategoryWideItemBinding.inflateWide(LayoutInflater.from(activity), parent)
                        binding = WatermarkItemHolder(binding2.rootView)
                        (binding as WatermarkItemHolder).watermark = binding2
                    }

                    type2x3 -> {
                        val binding2 =
                            CategoryWideItemBinding.inflateWide(LayoutInflater.from(activity), parent)
                        binding = CaptionItemHolder(binding2.rootView)
                        (binding as CaptionItemHolder).caption = binding2
                    }
                    type7x4 -> {
                        val categoryItemBinding =
                            CategoryItemListBinding.inflate7x4(LayoutInflater.from(activity), parent)
                        binding = QuoteItemHolder(categoryItemBinding.rootView)
                        (binding as QuoteItemHolder).quote = categoryItemBinding
                    }

                    type707x1000 -> {
                        var categoryItemBinding =
                            CustomLockBinding.inflateConstraint(LayoutInflater.from(activity), parent)
                        // This is the same ConstraintLayout root cast as the mode 0 707:1000 row.
                        binding = AnimationItemHolder(categoryItemBinding.rootView as ConstraintLayout)
                        (binding as AnimationItemHolder).animation = categoryItemBinding
                    }
                    type1000x707 -> {
                        var categoryItemBinding =
                            CategoryLargeItemBinding.inflateLarge(LayoutInflater.from(activity), parent)
                        var binding1 = SlideItemHolder(categoryItemBinding.rootView)
                        binding1.slide = categoryItemBinding
                        binding = binding1
                    }
                    type16x9 -> {
                        var categoryItemBinding =
                            CategoryItem16x9Binding.inflate16x9(LayoutInflater.from(activity), parent)
                        var binding1 = SwatchItemHolder(categoryItemBinding.rootView)
                        binding1.swatch = categoryItemBinding
                        binding = binding1
                    }
                    type728x180 -> {
                        var categoryItemBinding =
                            CategoryItem16x9Binding.inflate728x180(LayoutInflater.from(activity), parent)
                        var binding1 = ThumbItemHolder(categoryItemBinding.rootView)
                        binding1.thumb = categoryItemBinding
                        binding = binding1
                    }
                    type709x567 -> {
                        var categoryItemBinding =
                            CategoryLargeItemBinding.inflateMedium(LayoutInflater.from(activity), parent)
                        var binding1 = GridItemHolder(categoryItemBinding.rootView)
                        binding1.grid = categoryItemBinding
                        binding = binding1
                    }
                    type337x213 -> {
                        var categoryItemBinding =
                            CategoryItem16x9Binding.inflate16x9(LayoutInflater.from(activity), parent)
                        var binding1 = LayerItemHolder(categoryItemBinding.rootView)
                        binding1.layer = categoryItemBinding
                        binding = binding1
                    }
                    else -> {
                        val rowcategory_stickerBinding = LayoutInflater.from(activity)
                        val binding2 = CustomLockBinding.inflateSimple(rowcategory_stickerBinding, parent)
                        binding = VideoViewHolder(this, binding2, activity, recyclerView)
                    }
                }
            }
        }

        // Each branch has assigned a holder whose class matches one bind branch for its mode.
        return binding
    }
}
