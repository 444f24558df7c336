/*
 * Decides what happens when a logo sticker is tapped and carries the follow-ups of that tap
 * through three kinds of the same handler. Kind 0 checks connectivity and the item's premium and
 * lock flags, then opens the subscription screen, shows a lock dialog, or opens the logo editor,
 * possibly behind an interstitial ad. The lock dialog's two buttons feed a kind-1 handler, whose
 * "AD" choice may start a rewarded ad that a kind-2 handler answers. Kind 2 opens the editor on a
 * true result and the subscription screen otherwise. All kinds share the adapter and model given
 * at construction and reach the activity by casting the adapter's activity to LogoViewAct.
 */
package app.adapters

import android.app.Dialog
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import app.dialog.DialogClickAction
import app.dialog.DialogDismissAction
import app.util2.isConnected
import app.util2.logEventKey
import app.util2.openSubscriptionForResult
import app.util2.showNativeAd
import app.util2.showShare
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.model.Logo.ItemStickerModel
import bus.AppBus
import java.text.SimpleDateFormat
import java.util.Date
import callback.ActionCallback
import helper.BindingUtils
import app.ads.InterstitialAds
import kotlin.Unit

/**
 * kind 0: logo item click, 1: choice made in the lock dialog ("AD" or other),
 * 2: result of the rewarded ad.
 */
class LogoActionHandler(
    val owner: MultiTypeAdapter,
    val model: ItemStickerModel,
    val kind: Int,
) : ActionCallback {
    /**
     * Dispatches on kind. Every branch ends with Unit.INSTANCE, so callers always get the
     * same result whatever path ran.
     */
    override fun invoke(payload: Any?): Any = when (kind) {
        0 -> run {
            // The event is logged before the connectivity check, so offline taps are counted too.
            logEventKey(owner.activity as LogoViewAct, "Ai_logo_item_click")
            (owner.activity as LogoViewAct).let { activity ->
                if (isConnected(activity)) {
                    // The first matching branch wins. With no subscription, is_premium 1 and
                    // is_lock 0 goes to the subscription screen, is_lock 1 shows the dialog
                    // whatever is_premium is, and is_premium 0 with is_lock 0 falls to the editor
                    // branch. With AppBus.subscribed true, every item reaches the editor branch.
                    when {
                        model.is_premium == 1 && model.is_lock == 0 && !AppBus.subscribed -> openSubscriptionForResult(
                            activity
                        )
                        model.is_lock == 1 && !AppBus.subscribed -> run {
                            // One handler is created per dialog and shared by both buttons, which
                            // differ only in the index passed to DialogClickAction.
                            val lockAction = LogoActionHandler(owner, model, 1)
                            Dialog(activity).apply {
                                val inflate = activity.layoutInflater.inflate(
                                    LayoutIds.dialoglogo_custom_lock_layout,
                                    null,
                                    false
                                )
                                // Each lookup throws NullPointerException naming the ID if the
                                // inflated layout lacks that view, so the dialog is only built
                                // from a layout that holds all of them. Only the two buttons and
                                // the close icon are kept for later use.
                                val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate, ViewIds.btnNagative)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.btnNagative))
                                val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(inflate, ViewIds.btnPositive)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.btnPositive))
                                ViewBindings.findChildViewById<ConstraintLayout>(inflate, ViewIds.constraintLayout14)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.constraintLayout14))
                                ViewBindings.findChildViewById<CardView>(inflate, ViewIds.constraintLayout8)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.constraintLayout8))
                                ViewBindings.findChildViewById<ConstraintLayout>(inflate, ViewIds.constraintLayout9)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.constraintLayout9))
                                ViewBindings.findChildViewById<Group>(inflate, ViewIds.group2)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.group2))
                                val imageView = ViewBindings.findChildViewById<ImageView>(inflate, ViewIds.iv_close)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.iv_close))
                                ViewBindings.findChildViewById<ImageView>(inflate, ViewIds.iv_dialog_logo)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.iv_dialog_logo))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.textView37)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.textView37))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.textView38)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.textView38))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.txtAdsDis)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.txtAdsDis))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.txtAdsTitle)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.txtAdsTitle))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.txtMessage)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.txtMessage))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.txtProDis)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.txtProDis))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.txtProTitle)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.txtProTitle))
                                ViewBindings.findChildViewById<TextView>(inflate, ViewIds.txtTitle)
                                    ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(ViewIds.txtTitle))
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root throws ClassCastException here.
                                setContentView(inflate as ConstraintLayout)
                                // The dialog takes full width and its content's height, and gets a
                                // transparent window background so only the inflated layout's own
                                // drawing is visible.
                                window!!.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                window!!.setBackgroundDrawableResource(android.R.color.transparent)
                                setCancelable(true)
                                // The dialog is not shown on a finishing or destroyed activity,
                                // but the click handlers below are attached either way.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    show()
                                }
                                // The negative button passes 0 and the positive button passes 1 to
                                // DialogClickAction along with the lock handler. The close icon
                                // uses DialogDismissAction with 2.
                                ViewUtils.setOnClick(
                                    constraintLayout,
                                    DialogClickAction(this, lockAction, 0)
                                )
                                ViewUtils.setOnClick(
                                    constraintLayout2,
                                    DialogClickAction(this, lockAction, 1)
                                )
                                ViewUtils.setOnClick(imageView, DialogDismissAction(this, 2))
                            }
                        }
                        else -> {
                            SimpleDateFormat("dd/MM/yyyy").format(Date())
                            val sharedPreferences = activity.getSharedPreferences("MySetting", 0)
                            sharedPreferences.edit()
                            // The editor opens at once when the stored "subscribe" flag is true or
                            // showNativeAd is false. Otherwise it opens from the callback passed
                            // to InterstitialAds.show.
                            if (sharedPreferences.getBoolean("subscribe", false) || !showNativeAd) {
                                owner.openLogoEditor(model)
                            } else InterstitialAds.show(
                                NativeAdManager.adUnitId3,
                                activity,
                                activity.getString(StringIds.preparing_view)
                            ) {
                                owner.openLogoEditor(model)
                            }
                        }
                    }
                } else {
                    // Without a connection none of the branches above runs, and the user only sees
                    // this toast.
                    Toast.makeText(
                        activity,
                        activity.getString(StringIds.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            Unit
        }
        1 -> run {
            // The payload must be a String; the cast throws on null or any other type.
            val str = payload as String
            // Only "AD" with showShare set leads to a rewarded ad. "AD" with showShare off, and
            // every other choice, go to the subscription screen.
            if (str == "AD") {
                if (showShare) {
                    // The kind-2 handler created here gets the ad result as its payload.
                    BindingUtils.showRewardedAd(
                        owner.activity as LogoViewAct,
                        LogoActionHandler(owner, model, 2)
                    )
                } else {
                    openSubscriptionForResult(owner.activity as LogoViewAct)
                }
            } else {
                openSubscriptionForResult(owner.activity as LogoViewAct)
            }
            Unit
        }
        else -> run {
            // This branch runs for every kind other than 0 and 1. The payload must be a Boolean:
            // true opens the editor for this model, and false opens the subscription screen.
            if (payload as Boolean) {
                owner.openLogoEditor(model)
            } else {
                openSubscriptionForResult(owner.activity as LogoViewAct)
            }
            Unit
        }
    }
}
