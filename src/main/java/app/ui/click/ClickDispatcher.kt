/*
 * Handles clicks with one listener, where the integer kind picks the action for a given target and
 * casts target to the screen, dialog or callback that action expects. Most kinds close or leave a
 * screen by a back press, finishing or dismissing. Some move on by navigating, turning to the next
 * pager page or starting an activity. Kind 9 turns the size dialog's two fields into stored size
 * values, then routes to either the subscription screen or StoriesActivity. Several back-press
 * kinds ignore clicks that come within a second of the last accepted one, using a timestamp kept
 * on the fragment. A kind whose target is of another type throws ClassCastException on click.
 */
package app.ui.click

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.EditText
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewPagerOneActivity
import com.brirevio.design.digital.businessadsmaker.dialog.SizeDialog
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.ColorSelectionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.GradientSelectionFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddContactFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddEmailFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddMessengerFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddTextFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddWebsiteFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.EyeToolsFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.GradientToolFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.LogoToolFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.QrColorFragment
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import app.core.dispatch.debugLog
import app.core.dispatch.launchActivity
import app.dispatch3.LambdaDispatcher
import app.util2.logFirebaseEvent
import app.util2.openSubscriptionForResult
import app.util2.openSubscriptionScreen
import app.util2.AppUtils.selectedWidth as launchCount
import app.util2.AppUtils.selectedRatio as pendingLink
import app.util2.AppUtils.selectedHeight as sessionCount
import bindings.NativeAdBinding

/** The size dialog's width field, under the name its create button reads (the binding exists once its view does). */
private val NativeAdBinding?.hoursInput: View get() = this!!.widthInput

/** The size dialog's height field, under the name its create button reads. */
private val NativeAdBinding?.minutesInput: View get() = this!!.heightInput

/**
 * target is held for the listener's lifetime, so the screen or dialog stays referenced for as long
 * as a view keeps this listener.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binder = (target as ColorSelectionFragment).navController
                val actionColorSelectionFragmentToColorFragment =
                    R.id.action_colorSelectionFragment_to_colorFragment
                val bundle: Bundle = Bundle()
                bundle.putBoolean("isFromColor",true)
                binder.navigate(actionColorSelectionFragmentToColorFragment, bundle)
            }
            1 -> (target as GradientSelectionFragment).requireActivity().onBackPressed()
            9 ->  {
                debugLog("onClick Hewre", "DEBUG_CLICK")
                val sizeDialog = target as SizeDialog
                // True when either field is empty. For subscribers it only decides whether
                // StoriesActivity opens, and it does not stop the values below from being stored.
                val isStoryEmpty: Boolean =
                    (sizeDialog.binding.minutesInput as EditText).text.toString().isEmpty() ||
                            (sizeDialog.binding.hoursInput as EditText).text.toString().isEmpty()

                //get hours
                val hours: String = if ((sizeDialog.binding.hoursInput as EditText).text.toString().isEmpty()) {
                    "0"
                } else {
                    // Both fields are parsed only when hours is non-empty; empty minutes count as 0,
                    // and non-numeric minutes throw NumberFormatException. For example, hours "2" and
                    // minutes "5" give "2:5", with no zero padding.
                    val hour: Int = Integer.parseInt((sizeDialog.binding.hoursInput as EditText).text.toString())
                    val minute: Int = if ((sizeDialog.binding.minutesInput as EditText).text.toString().isEmpty()) 0 else Integer.parseInt((sizeDialog.binding.minutesInput as EditText).text.toString())
                    hour.toString() + ":" + minute.toString()
                }
                // pendingLink is the import alias of AppUtils.selectedRatio, so the "h:m" text is
                // stored there. An empty hours field stores "0" whatever minutes holds; for
                // example, empty hours with minutes "30" gives "0".
                pendingLink = hours


                // launchCount is the alias of AppUtils.selectedWidth and takes the trimmed hours
                // field, which is the binding's width input, as an Int, or 0 when it is blank. For
                // example, " 12 " gives 12, while non-numeric text throws NumberFormatException.
                launchCount = if ((sizeDialog.binding.hoursInput as EditText).text.toString().trim().isEmpty()) {
                    0
                } else {
                    Integer.parseInt(
                        (sizeDialog.binding.hoursInput as EditText).text.toString().trim()
                    )
                }

                // sessionCount is the alias of AppUtils.selectedHeight and takes the minutes
                // field, which is the height input, in the same way, or 0 when it is empty.
                sessionCount = if ((sizeDialog.binding.minutesInput as EditText).text.toString().isEmpty()) {
                    0
                } else {
                    Integer.parseInt(
                        (sizeDialog.binding.minutesInput as EditText).text.toString().trim()
                    )
                }

                // requireArguments throws if the dialog was created without arguments. A missing
                // "isSubscribe" reads as false and opens the subscription screen. The three values
                // above are stored in both branches.
                if (!sizeDialog.requireArguments().getBoolean("isSubscribe")) {
                    val activity = sizeDialog.requireActivity()
                    openSubscriptionForResult(activity)
                } else {
                    // Only a subscriber with both fields filled reaches the launch. A subscriber
                    // with an empty field sees no change beyond the stored values.
                    if (!isStoryEmpty) {
                        val context = sizeDialog.requireContext()
                        launchActivity(context, StoriesActivity::class.java, LambdaDispatcher(sizeDialog, 17))
                    }

                }
            }
            10 -> {
                val current = SystemClock.elapsedRealtime()
                val fragment = target as AddContactFragment
                // A click counts only if at least 1000 ms of elapsedRealtime, which does not jump
                // when the wall clock changes, have passed since the fragment's last accepted
                // click. For example, with the last accepted click at 5000, a click at 5600 is
                // ignored and one at 6000 goes back. Kinds 11 to 14 repeat this for their own
                // fragments.
                if (current - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    fragment.requireActivity().onBackPressed()
                }
            }
            11 -> {
                val current = SystemClock.elapsedRealtime()
                val fragment = target as AddEmailFragment
                if (current - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    fragment.requireActivity().onBackPressed()
                }
            }
            12 -> {
                val current = SystemClock.elapsedRealtime()
                val fragment = target as AddMessengerFragment
                if (current - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    fragment.requireActivity().onBackPressed()
                }
            }
            13 -> {
                val current = SystemClock.elapsedRealtime()
                val fragment = target as AddTextFragment
                if (current - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    fragment.requireActivity().onBackPressed()
                }
            }
            14 -> {
                val current = SystemClock.elapsedRealtime()
                val fragment = target as AddWebsiteFragment
                if (current - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    fragment.requireActivity().onBackPressed()
                }
            }
            // Unlike kinds 10 to 14, these tool screens go back on every click, with no time
            // check.
            15 -> (target as EyeToolsFragment).requireActivity().onBackPressed()
            16 -> (target as GradientToolFragment).requireActivity().onBackPressed()
            17 -> (target as LogoToolFragment).requireActivity().onBackPressed()
            18 -> (target as QrColorFragment).requireActivity().onBackPressed()
            19 -> {
                val activity = target as SplashActivity
                // finishAffinity finishes this activity together with the activities below it in
                // the current task that share its affinity.
                activity.finishAffinity()
            }
            20 -> {
                val dialog = target as com.google.android.material.bottomsheet.BottomSheetDialog
                dialog.dismiss()
            }
            21 -> {
                // The cast checks only that target is a one-argument function, and the clicked
                // view is passed to it.
                val callback = target as (View) -> Unit
                callback.invoke(view)
            }
            22 -> {
                val fragment = target as FragmentPagerThreeApero
                // The event is logged before the start screen is launched with AppOpen set to
                // "SplashScreen".
                logFirebaseEvent(fragment.requireContext(), "First_AppStartActivity")
                Log.d("TAG", "funnel: ============>>>>>>  First_AppStartActivity")
                val intent = Intent(fragment.requireContext(), AppStartActivity::class.java)
                    .putExtra("AppOpen", "SplashScreen")
                fragment.startActivity(intent)
                // The host is finished after startActivity so the new screen takes its place.
                // fragment.activity can be null, in which case finish is skipped.
                val activity = fragment.activity
                activity?.finish()
            }
            23 -> {
                val fragment = target as FragmentPagerThreeFullNative
                val activity = fragment.activity
                // The safe cast means the click does nothing when the host is not a
                // ViewPagerOneActivity. Kind 24 behaves the same way for the second pager
                // fragment.
                val viewPagerActivity = activity as? ViewPagerOneActivity
                viewPagerActivity?.goToNextPage()
            }
            24 -> {
                val fragment = target as FragmentPagerTwoFullNative
                val activity = fragment.activity
                val viewPagerActivity = activity as? ViewPagerOneActivity
                viewPagerActivity?.goToNextPage()
            }
            else -> {
                // Every kind not matched above, including 2 to 8, lands here and needs a
                // StoreActivity target.
                val activity = target as StoreActivity
                openSubscriptionScreen(activity)
            }
        }
    }
}
