/*
 * Builds one of several objects that MainActivity needs, chosen by the kind fixed at construction,
 * so each instance always produces the same sort of value. Kinds 0, 1 and 2 wrap the activity or
 * its current binding in a controller, helper or holder. Kind 3 inflates the main layout and
 * assembles an ActivityMainBinding by looking up each child view by id. Kind 4 gives a fresh tabs
 * adapter. Every other kind gives an update manager. Callers receive Any and must cast the result
 * to the type that matches the kind they asked for.
 */
package app.ui.callbacks2

import app.adapters.FragmentTabsAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import com.brirevio.design.digital.businessadsmaker.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import app.ui.binding.ActivityMainBinding
import app.update.UpdateManager

/** Value factories for MainActivity. */
class MainActivityFactory(val activity: MainActivity, val kind: Int) : () -> Any {
    /**
     * Each branch returns directly, so exactly one object is created per call and nothing is
     * cached between calls.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return TabController(activity)
            }
            1 -> {
                // Reads activity.binding at the moment of the call, so the helper wraps whatever
                // binding the activity holds then.
                return MainBindingHelper(activity.binding)
            }
            2 -> {
                return ActivityHolder(activity)
            }
            3 -> {
                // A null parent with attachToRoot false means the root is inflated standalone; its
                // layout params are not resolved against any parent.
                val rootView: View = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
                // id of the view being looked up, reported if it is missing
                var id = R.id.addfab
                // Required views are checked in a fixed order, and id is updated just before each
                // lookup. A missing view makes return@bind leave this block early, so id still
                // names that view when the throw below runs. For example, if clSearchView is
                // absent, the lookups stop there and the message names clSearchView rather than a
                // later id.
                run bind@{
                    // The nullable cast only lets a missing view through as null. A view that
                    // exists but has another type throws ClassCastException here instead of
                    // reaching the missing-view message.
                    val addfab = ViewBindings.findChildViewById(rootView, id) as ExtendedFloatingActionButton? ?: return@bind
                    id = R.id.bannerAdViewHome
                    val bannerAdViewHome = ViewBindings.findChildViewById(rootView, id) as FrameLayout? ?: return@bind
                    id = R.id.clSearchView
                    // The result is discarded; this lookup only makes sure the view exists so that
                    // binding fails early without it.
                    ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.clnewBottomMenu
                    ViewBindings.findChildViewById(rootView, id) as LinearLayout? ?: return@bind
                    id = R.id.fragmentContainer
                    val fragmentContainer = ViewBindings.findChildViewById(rootView, id) as FragmentContainerView? ?: return@bind
                    id = R.id.frameHideSizeContainer
                    val frameHideSizeContainer = ViewBindings.findChildViewById(rootView, id) as FrameLayout? ?: return@bind
                    id = R.id.frameSettingContainer
                    val frameSettingContainer = ViewBindings.findChildViewById(rootView, id) as FrameLayout? ?: return@bind
                    id = R.id.frameSizeContainer
                    val frameSizeContainer = ViewBindings.findChildViewById(rootView, id) as FrameLayout? ?: return@bind
                    id = R.id.groupCreation
                    // Groups and the guideline are likewise only checked for presence and are not
                    // passed into the binding.
                    ViewBindings.findChildViewById(rootView, id) as Group? ?: return@bind
                    id = R.id.groupTemplate
                    ViewBindings.findChildViewById(rootView, id) as Group? ?: return@bind
                    id = R.id.groupTrending
                    ViewBindings.findChildViewById(rootView, id) as Group? ?: return@bind
                    id = R.id.groupVideo
                    ViewBindings.findChildViewById(rootView, id) as Group? ?: return@bind
                    id = R.id.guideline16
                    ViewBindings.findChildViewById(rootView, id) as Guideline? ?: return@bind
                    id = R.id.imageView12
                    val imageView12 = ViewBindings.findChildViewById(rootView, id) as ConstraintLayout? ?: return@bind
                    id = R.id.imageView13
                    val imageView13 = ViewBindings.findChildViewById(rootView, id) as ConstraintLayout? ?: return@bind
                    id = R.id.imageView14
                    val imageView14 = ViewBindings.findChildViewById(rootView, id) as ConstraintLayout? ?: return@bind
                    id = R.id.imageView15
                    val imageView15 = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.imageView16
                    val imageView16 = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.imageView70
                    val imageView70 = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.imageView71
                    val imageView71 = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.imageview67
                    val imageview67 = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.imgSubscription
                    val imgSubscription = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.ivPremium
                    ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.ivSetting
                    ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.lottieKing
                    val lottieKing = ViewBindings.findChildViewById(rootView, id) as LottieAnimationView? ?: return@bind
                    id = R.id.mConstraintTool
                    ViewBindings.findChildViewById(rootView, id) as ConstraintLayout? ?: return@bind
                    id = R.id.mainImg
                    ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    // The inflated root itself must be a ConstraintLayout, or this cast throws. It
                    // is passed to the binding constructor in two positions.
                    val mainLayout = rootView as ConstraintLayout
                    // pressthumbid is optional: id is not updated and there is no early exit, so a
                    // layout without it still binds, with null in that slot.
                    val pressthumbid = ViewBindings.findChildViewById(rootView, R.id.pressthumbid) as ImageView?
                    id = R.id.relativepremium
                    val relativepremium = ViewBindings.findChildViewById(rootView, id) as RelativeLayout? ?: return@bind
                    id = R.id.statusBarView
                    val statusBarView = ViewBindings.findChildViewById(rootView, id) as View? ?: return@bind
                    id = R.id.textView6
                    val textView6 = ViewBindings.findChildViewById(rootView, id) as TextView? ?: return@bind
                    id = R.id.textView7
                    val textView7 = ViewBindings.findChildViewById(rootView, id) as TextView? ?: return@bind
                    id = R.id.textView8
                    val textView8 = ViewBindings.findChildViewById(rootView, id) as TextView? ?: return@bind
                    id = R.id.textView9
                    val textView9 = ViewBindings.findChildViewById(rootView, id) as TextView? ?: return@bind
                    id = R.id.txtAppName
                    ViewBindings.findChildViewById(rootView, id) as TextView? ?: return@bind
                    id = R.id.vAnd15StatusBar
                    val vAnd15StatusBar = ViewBindings.findChildViewById(rootView, id) as View? ?: return@bind
                    id = R.id.view13
                    val view13 = ViewBindings.findChildViewById(rootView, id) as View? ?: return@bind
                    id = R.id.view21
                    val view21 = ViewBindings.findChildViewById(rootView, id) as ImageView? ?: return@bind
                    id = R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById(rootView, id) as ViewPager2? ?: return@bind
                    // Returning here leaves invoke, so the throw below is reached only through an
                    // early return@bind.
                    return ActivityMainBinding(
                        mainLayout, addfab, bannerAdViewHome,
                        fragmentContainer, frameHideSizeContainer, frameSettingContainer, frameSizeContainer,
                        imageView12, imageView13, imageView14, imageView15, imageView16,
                        imageView70, imageView71, imageview67, imgSubscription, lottieKing,
                        mainLayout, pressthumbid, relativepremium, statusBarView, textView6,
                        textView7, textView8, textView9, vAnd15StatusBar, view13,
                        view21, viewPager
                    )
                }
                // getResourceName turns the numeric id into its resource name, which makes the
                // message readable.
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
            4 -> {
                val tabsAdapter = FragmentTabsAdapter(activity)
                // Replaces the adapter's list with an empty one, so the adapter starts with no
                // fragments until the caller adds them.
                tabsAdapter.fragments = ArrayList()
                return tabsAdapter
            }
            else -> {
                // Any kind other than 0 to 4, negative values included, falls through to this
                // branch.
                return UpdateManager(activity)
            }
        }
    }
}
