/*
 * Collects several unrelated callbacks on one object, and each method casts target to the single
 * type it expects. The drag callback expects a TrimActivity and the permission callbacks a
 * TrendingFragment. Item selection expects a PlaceholderFragment, and the purchase report a
 * SplashActivity. A target of any other type makes the cast throw ClassCastException; in
 * onSelected the casts run before its try block, so they are not caught. The methods share no
 * state other than target.
 */
package handlers

import com.qw.soul.permission.bean.Permission
import actions.DialogAction
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import app.ui.base.BaseActivity
import callbacks.Callback
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.revenuecat.purchases.CustomerInfo
import app.core.dispatch.ViewUtils as Helpers
import org.telegram.messenger.CustomVideoTimelinePlayView
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener as PermissionCallback
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults as PickerMode
import app.picker.ImagePickerSettings as PickerState
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import selection.SelectionSource
import session.Session
import app.util2.AppUtils as AppUtilsKt
import app.ui.callbacks2.duration
import app.ui.callbacks2.videoView
import java.util.regex.Pattern

/**
 * Callback implementations whose behaviour depends on the type of [target].
 */
class AppCallbacks(
    @JvmField var target: Any?
) : Callback, PermissionCallback, SelectionSource {

    /**
     * Moves playback to the left trim handle, where leftProgress is a fraction of the timeline.
     * For example, leftProgress 0.25 with duration 8000 calls seekTo(2000).
     */
    fun onLeftDragStopped() {
        val activity = target as TrimActivity
        Log.d(activity.logTag, "onLeftProgressChanged: didStopDragging")
        // Both the player and the timeline are asserted non-null, so this throws if it runs before
        // they are set.
        val videoView: VideoView = activity.videoView!!
        val duration = activity.duration
        val timeline: CustomVideoTimelinePlayView = activity.timelineView!!
        videoView.seekTo((timeline.leftProgress * duration).toInt())
    }

    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
        val fragment = target as TrendingFragment
        // Any exception while committing the ActivityOpen flag is swallowed, and the picker launch
        // below still goes ahead.
        try {
            fragment.requireActivity()
                .getSharedPreferences("MySetting", 0).edit().apply {
                    putBoolean("ActivityOpen", false)
                    commit()
                }
        } catch (e: Exception) {
        }
        val activity = fragment.requireActivity()
        val config = ImagePickerConfig()
        val resources = activity.resources
        // Allows multiple selection browsed by folder, and the Int.MAX_VALUE cap puts no practical
        // limit on the count.
        config.multiSelect = true
        config.folderMode = true
        config.maxCount = Int.MAX_VALUE
        config.doneTitle = resources.getString(StringIds.imagepicker_action_done)
        config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
        config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
        config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
        config.mode = PickerMode.DEFAULT
        config.showCamera = false
        config.showDoneAlways = false
        // The 103 travels to the picker inside the config extra. The activity itself is started
        // with 100, which is the code its onActivityResult receives.
        config.requestCode = 103
        PickerState.enabled = false
        val intent = Intent(activity, ImagePickerActivity::class.java)
        intent.putExtra("ImagePickerConfig", config)
        activity.startActivityForResult(intent, 100)
    }

    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
        TrendingFragment.showPermissionDialog(target as TrendingFragment)
    }

    /**
     * Subscribers always go straight to handleClick. Otherwise, a premium item whose coins isn't
     * 100 opens the subscription screen. Coins of exactly 100 show the lock dialog when showDialog
     * is set, and the subscription screen when it isn't. Every other item goes to handleClick. So
     * a non-subscriber tapping a non-premium item with coins 50 gets handleClick, while coins 100
     * gives the lock path even when the item is not premium.
     */
    override fun onSelected(position: Int, item: Any?) {
        // target is a PlaceholderFragment, item a GraphicModel
        val fragment = target as PlaceholderFragment
        val model = item as GraphicModel
        Helpers.log("Coind: " + model.coins)
        // An exception in any branch is swallowed, so a failed dialog or navigation leaves the tap
        // with no visible effect.
        try {
            if (fragment.isSubscribed()) {
                PlaceholderFragment.handleClick(fragment, model)
            } else if (model.is_premium && model.coins != 100) {
                AppUtilsKt.openSubscriptionScreen(fragment.requireActivity())
            } else if (model.coins == 100) {
                if (AppUtilsKt.showDialog) {
                    // DialogAction carries the fragment, the tapped position, the code 11 and the
                    // model into the dialog.
                    val cd: DialogFragment = CustomLockDialog(
                        fragment.getString(StringIds.unlock),
                        fragment.getString(StringIds.get_pro),
                        fragment.getString(StringIds.watch_ad_to_unlock),
                        DrawableIds.ic_unlock_home,
                        fragment.getString(StringIds.watch_video_ad),
                        fragment.getString(
                            StringIds.unlock_this_feature
                        ),
                        DialogAction(
                            fragment,
                            position,
                            11,
                            model
                        )
                    )
                    // Because the dialog is not cancelable, back press and outside touches can't
                    // dismiss it. It is added to the child fragment manager with an empty tag.
                    cd.setCancelable(false)
                    cd.show(fragment.childFragmentManager, "")
                } else {
                    AppUtilsKt.openSubscriptionScreen(fragment.requireActivity())
                }
                Helpers.logTagged("Log is not else", "JANEDOE")
            } else {
                PlaceholderFragment.handleClick(fragment, model)
            }
        } catch (e: Exception) {
        }
    }

    /** The purchase check's report (AppHelper), for the start screen. */
    override fun handlePurchase(customerInfo: CustomerInfo) = onRevenueCatPurchased(customerInfo)

    /**
     * Finds isActive by matching the text of the active-entitlements map rather than reading a
     * field. The regex captures everything after the first isActive= up to the next comma or
     * closing brace.
     */
    fun onRevenueCatPurchased(purchases: CustomerInfo) {
        Log.e("TAG", "onRevenueCatPurchased: " + purchases.activeSubscriptions)
        Log.e("TAG", "onRevenueCatPurchased: " + purchases.entitlements.active)
        val entitlements = purchases.entitlements.active.toString()
        // the target must be the SplashActivity
        target as SplashActivity
        val isActiveRegex = Pattern.compile("isActive=([^,}]+)")
        var result = false
        val matcher = isActiveRegex.matcher(entitlements)
        if (matcher.find()) {
            val value: String = matcher.group(1)
            // Trims characters at or below a space from both ends. start advances to the first
            // visible character, then end moves back from the last one. For example, " true "
            // gives start 1 and end 4, so subSequence(1, 5) is "true". An all-blank value leaves
            // an empty string.
            var start = 0
            var end = value.length - 1
            var started = false
            // trims whitespace from both ends
            while (start <= end) {
                val match = value[if (!started) start else end] <= ' '
                if (!started) {
                    if (!match) started = true else start++
                } else {
                    if (!match) break
                    end--
                }
            }
            // parseBoolean ignores case and yields false for anything other than "true". With no
            // regex match at all, result also stays false.
            result = java.lang.Boolean.parseBoolean(value.subSequence(start, end + 1).toString())
        }
        Helpers.logTagged("isActive: $result", "onRevenueCatPurchased")
        purchases.activeSubscriptions.isEmpty()
        // When a session holder exists, a description of the whole CustomerInfo is saved under
        // is_sub in the user_open preferences, and apply writes it asynchronously. The holder's
        // context must be a BaseActivity, or the cast throws.
        Session.preferences?.let { holder ->
            val value = Helpers.describe(purchases)
            (holder.context as BaseActivity).getSharedPreferences("user_open", Context.MODE_PRIVATE).edit()
                .putString("is_sub", value).apply()
        }
        Session.preferences?.let { holder ->
            (holder.context as BaseActivity).getSharedPreferences("user_open", Context.MODE_PRIVATE)
                .getString("purchased_product", "")
        }
    }
}
