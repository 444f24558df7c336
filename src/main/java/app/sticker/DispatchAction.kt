/*
 * Wraps several unrelated UI actions in one no-argument callable, chosen by an integer kind and
 * run when it is invoked. The constructor stores a target and an argument, and each branch casts
 * them to the types that its kind needs, so a mismatched pair fails with ClassCastException only
 * at invoke time. Branches re-lay out a text sticker, leave the paint screen, run the splash
 * interstitial decision, prepare a shared-element story launch, start the crop screen, report
 * sticker changes, schedule a video story task or open editors. Every branch returns Unit.
 */
package app.sticker

import android.app.Activity
import com.vasundhara.vision.stickerview.OnStickerOperations
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.adapters.ImageListAdapter
import app.adapters.MultiTypeAdapter
import utils.DimensionUtils
import app.ads2.SplashCountDownTimer
import app.ui.base.BaseActivity
import app.core.dispatch.ViewUtils
import app.dispatch4.DispatchTask
import app.paint.PaintBindingRunnable
import app.search.adapter.MediaSearchAdapter
import app.ui.binding.PaintMainBinding
import app.ui.callbacks.SplashLoadingCallback
import app.ui.callbacks2.SplashNextAction
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.Logo.ItemStickerModel
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements the Kotlin function type () -> Any?, so an instance can be passed wherever a
 * no-argument lambda is expected; target and argument have no fixed types, and each kind reads
 * them differently.
 */
class DispatchAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : () -> Any? {

    /**
     * Puts the view in target and the activity in argument, which is the layout that kinds 10 and
     * 11 cast to.
     */
    constructor(activity: BaseActivity, view: StickerItemView, kind: Int) : this(kind, view, activity)

    /**
     * The third parameter is discarded; owner becomes target and the GraphicModel becomes
     * argument, the pair that kind 8 and the fallback branch cast to.
     */
    constructor(owner: Any?, model: GraphicModel, ignored: Int, kind: Int) : this(kind, owner, model)

    /**
     * Exactly one branch runs per call, and kinds 2, 4, 5, 6 and anything above 13 or below 0 all
     * reach the else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val sticker = target as StickerItemView
                val measureWidth = (sticker.measureSticker(sticker.mBaseTextSticker).second as Number).toFloat()
                val iconSize = sticker.mIconSize.toFloat()
                // The test reduces to measureWidth > iconSize / 2; with mIconSize 40 and a
                // measured width of 25, 65 > 60 holds and the text view is resized.
                if (measureWidth + iconSize > iconSize / 2 + iconSize) {
                    Log.d("FATZ", "addTextSticker: ")
                    // The new width is the sticker's width minus one icon size, and -2 is
                    // LayoutParams.WRAP_CONTENT for the height; getHitRect then writes the text
                    // view's bounds into the caller's Rect.
                    sticker.mBaseTextSticker.layoutParams =
                        FrameLayout.LayoutParams((sticker.layoutParams.width - iconSize).toInt(), -2)
                    sticker.mBaseTextSticker.requestLayout()
                    sticker.mBaseTextSticker.getHitRect(argument as Rect)
                }
                Unit
            }
            1 -> {
                val binding = target as PaintMainBinding
                binding.backButton.isEnabled = false
                // The back button is disabled before onBackPressed, and a PaintBindingRunnable for
                // the same binding is queued on the main looper 1000 ms later.
                Handler(Looper.getMainLooper()).postDelayed(PaintBindingRunnable(binding, 0), 1000L)
                (argument as PaintMainActivity).onBackPressed()
                Unit
            }
            3 -> {
                val splash = target as SplashActivity
                val complete = argument as SplashNextAction
                val onShow: (loaded: Boolean) -> Unit = SplashLoadingCallback(29)
                Log.d(
                    "TAG_Interstitial",
                    "showSplashInterstitial start -> " + isConnected(splash) + "  $  " + DimensionUtils.isInterstitialLoading
                )
                // The checks run in a fixed order. When offline, complete runs at once. While an
                // interstitial is still loading, a countdown timer takes over with a fresh
                // BooleanRef. A ready ad is shown with both callbacks passed on. Otherwise
                // onShow(false) runs and then complete.
                if (!isConnected(splash)) {
                    complete.invoke()
                } else if (DimensionUtils.isInterstitialLoading) {
                    onShow.invoke(true)
                    SplashCountDownTimer(kotlin.jvm.internal.Ref.BooleanRef(), splash, onShow, complete).start()
                } else if (DimensionUtils.interstitialAd != null) {
                    DimensionUtils.showInterstitial(splash, onShow, complete)
                } else {
                    Log.d("TAG_Interstitial", "Splash Interstitial not ready")
                    onShow.invoke(false)
                    complete.invoke()
                }
                Unit
            }
            7 -> {
                Log.d("QuerySearchAdapter", "Querysearchadapter: =============>>>> 3")
                val adapter: MediaSearchAdapter = target as MediaSearchAdapter
                (adapter.binding.thumbnailCard as CardView).transitionName = "thumbnailTransition"
                val binding = adapter.binding
                val transitionName = (adapter.binding.thumbnailCard as CardView).transitionName
                val sharedView = binding.thumbnailCard as CardView
                val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                    adapter.context as Activity,
                    androidx.core.util.Pair(sharedView, transitionName)
                )
                // adapter.context must be an Activity for both the options and the intent, or the
                // casts above throw.
                val result = argument as ImageDataModel
                ViewUtils.log("Story Act: " + ViewUtils.toLogString(result))
                val data = Intent(
                    adapter.context as Activity,
                    StoriesActivity::class.java
                ).apply {
                    val bundle = Bundle()
                    // The model travels as a Serializable under "model" in a separate Bundle
                    // merged into the intent with putExtras.
                    bundle.putSerializable("model", result)
                    putExtra("TransitionName", androidx.core.view.ViewCompat.getTransitionName(adapter.binding.thumbnailCard as CardView))
                    putExtras(bundle)
                }
                Log.d("actionFree", "onBindViewHolder: 1")
                // Nothing is started here; the model, the prepared intent and the options bundle
                // are all handed to the adapter's onDismiss callback.
                adapter.onDismiss.invoke(result, data, options.toBundle())

                Unit
            }
            8 -> {
                GraphicSearchActivity.handleItemClick(target as GraphicSearchActivity, argument as GraphicModel)
                Unit
            }
            9 -> {

                // The !! throws if the intent is null or lacks EXTRA_SELECTED_URI; absolutePath
                // resolves a relative value against the process working directory.
                val path =
                    File((target as Intent?)?.getStringExtra("EXTRA_SELECTED_URI")!!).absolutePath
                SimpleDateFormat("dd/MM/yyyy").format(Date())
                val mainActivity = argument as MainActivity
                val sharedPref =
                    mainActivity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                sharedPref.edit()

                // A missing "subscribe" key in the "MySetting" preferences counts as not
                // subscribed.
                val isSubscribed = sharedPref.getBoolean("subscribe", false)
                val freeHandCropNewActivity = Intent(mainActivity, FreeHandCropNewActivity::class.java)
                freeHandCropNewActivity.putExtra("ImagePath", path)
                freeHandCropNewActivity.putExtra("isTool", true)
                freeHandCropNewActivity.putExtra("isSubscription", isSubscribed)
                // The crop screen's result comes back to MainActivity's onActivityResult with
                // request code 2022.
                mainActivity.startActivityForResult(freeHandCropNewActivity, 2022)
                Unit
            }
            10 -> {

                (argument as StoriesActivity).onStickerChanged(target as StickerItemView)
                val stickerOperations: OnStickerOperations = (target as StickerItemView).context as OnStickerOperations
                stickerOperations.onStickerChanged(target as StickerItemView)
                (target as StickerItemView).post(RelayoutRunnable(target as StickerItemView, 0))
                Unit
            }
            11 -> {

                (argument as VideoStoryActivity).onStickerChanged(target as StickerItemView)
                Unit
            }
            12 -> {
                Log.d("ImageAdepter", "Imageadapter: ================>>>>> 3")
                val model = target as ImageDataModel
                ViewUtils.log(
                    "---- onBindViewHolder: story activity: 14" + ViewUtils.toLogString(
                        model
                    )
                )
                val adapter = argument as ImageListAdapter
                val activity = adapter.activity
                val intent = Intent(activity, VideoStoryActivity::class.java)

                val mainThreadHandler = Handler(Looper.getMainLooper())

                // The intent is built but not started here; it is passed, with the adapter and
                // model, to a DispatchTask that runs 150 ms later on the main looper.
                mainThreadHandler.postDelayed(DispatchTask(adapter, model, intent, 25), 150L)
                Unit
            }
            13 -> {
                Log.d("TAG", "RVLogoAdapter: ==================>>>> 1")
                (target as MultiTypeAdapter).openLogoEditor(argument as ItemStickerModel)
                Unit
            }
            else -> {
                // Every kind not matched above lands here, so target and argument must be a
                // PlaceholderFragment and a GraphicModel.
                PlaceholderFragment.handleClick(target as PlaceholderFragment, argument as GraphicModel)
                Unit
            }
        }
    }
}
