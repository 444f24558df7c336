/*
 * Handles MainActivity's click listeners and LiveData observers, with the kind chosen at
 * construction deciding which one this instance serves. Premium clicks check connectivity before
 * opening the subscription flow. Two observer kinds react to Boolean values, and another kind
 * shows a no-internet toast in the stored language. Three kinds switch the bottom tabs. Each of
 * these posts a TabSelectionRunnable with a tab index and then swaps visibility between the view
 * pager and the fragment container. The video tab instead shows a VideoFragment inside the
 * container.
 */
package app.ui.callbacks2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import app.util2.AppUtils as AppUtilsKt
import database.DatabaseProvider
import prefs.PrefsHelper
import app.core.dispatch.ViewUtils

/** Click and observer callbacks for MainActivity. */
class MainActivityHandler(val activity: MainActivity, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                Log.d(activity.tag, "Premium clicked")

                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // The result is null when there is no active network, which counts as offline just
                // like a network that exists but is not connected.
                val activeNetwork: NetworkInfo? = cm.getActiveNetworkInfo()
                val noConnection = activeNetwork == null || !activeNetwork.isConnected

                if (noConnection) {
                    val toast_str = activity.getString(R.string.internet_required)
                    DatabaseProvider.showMessage(activity, toast_str)
                } else {
                    AppUtilsKt.openSubscriptionForResult(activity)
                }
            }
            1 -> {
                // A null value counts as false through the elvis below, so onFlagSet runs only for
                // an explicit true.
                val aBoolean = p1 as Boolean?
                if (aBoolean ?: false) {
                    activity.onFlagSet()
                }
            }
            2 -> {
                val it = p1 as Boolean?
                ViewUtils.log("MyLiuve Data Obser: $it", "SUBSCRIPA")

                // Notification posting became a runtime permission in API 33, so older devices
                // skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so the dialog is requested only
                    // while the permission is not yet granted.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 10)
                    }
                }
            }
            3 -> {
                if (!AppUtilsKt.isConnected(activity)) {
                    // The stored language code selects the message. Codes are matched exactly, and
                    // any code not listed gets the English text.
                    val language = PrefsHelper.getString(AppUtilsKt.languageKey)!!
                    val message = when (language) {
                        "Ar" -> "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a"
                        "fr" -> "Veuillez vous connecter \u00e0 Internet"
                        "hi" -> "\u0915\u0943\u092a\u092f\u093e \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0938\u0947 \u0915\u0928\u0947\u0915\u094d\u091f \u0915\u0930\u0947\u0902"
                        "ja" -> "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u306b\u63a5\u7d9a\u3057\u3066\u304f\u3060\u3055\u3044"
                        "ko" -> "\uc778\ud130\ub137\uc5d0 \uc5f0\uacb0\ud558\uc138\uc694"
                        "pt" -> "Por favor, conecte \u00e0 internet"
                        "sv" -> "Anslut till internet"
                        else -> "Please connect internet"
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                AppUtilsKt.logEventKey(activity, "MainActivity_creation_click_kr")
                // The tab switch goes through tabController.activity, and every later binding
                // access in this branch uses that activity.
                val main = activity.tabController.activity
                System.currentTimeMillis()
                // runOnUiThread runs the runnable at once when already on the main thread and
                // otherwise posts it; here it selects tab index 2.
                main.runOnUiThread(TabSelectionRunnable(main, 2, true))
                ViewUtils.show(main.binding.viewPager)
                // INVISIBLE keeps the container's layout space while the pager is shown. Page 1 of
                // the pager is the creation page.
                main.binding.fragmentContainer.setVisibility(View.INVISIBLE)
                main.binding.viewPager.setCurrentItem(1)
            }
            5 -> {
                // The flag is saved before any visibility check, so it is set on every video
                // click, including repeated ones.
                PrefsHelper.putBoolean("isVideoClicked", true)
                AppUtilsKt.logEventKey(activity, "MainActivity_Video_Click_KR")
                // pressthumbid may be null because the binding treats it as optional.
                activity.binding.pressthumbid?.let { ViewUtils.gone(it) }

                // The switch happens only while the container is hidden, so clicking the video tab
                // while it is already open changes nothing on screen.
                if (activity.binding.fragmentContainer.getVisibility() != View.VISIBLE) {
                    val o0Vm = activity.tabController
                    val main = o0Vm.activity
                    System.currentTimeMillis()
                    main.runOnUiThread(TabSelectionRunnable(main, 1, true))

                    main.binding.viewPager.setVisibility(View.INVISIBLE)
                    ViewUtils.show(main.binding.fragmentContainer)

                    val f = main.supportFragmentManager
                    // Looking the fragment up by tag means a single VideoFragment is added and
                    // later shown again, rather than a new one on each click. The first one is
                    // created with type "Video".
                    val videoFragment = f.findFragmentByTag("video_fragment_tag")
                    val transaction = f.beginTransaction()
                    if (videoFragment == null) {
                        val fragment = VideoFragment().apply {
                            arguments = Bundle().apply {
                                putString("type", "Video")
                            }
                        }

                        main.videoFragment = fragment
                        transaction.add(R.id.fragmentContainer, fragment, "video_fragment_tag")
                    } else {
                        // This cast throws if the tag is held by a fragment of another class.
                        main.videoFragment = videoFragment as VideoFragment
                        transaction.show(videoFragment)
                    }
                    // These are the fragments the manager already holds. A fragment added in this
                    // uncommitted transaction is not yet in the list, but the filter below
                    // excludes main.videoFragment anyway.
                    val currentFragment = f.fragments

                    val fragmentsToHide = currentFragment.filter {
                        it != main.videoFragment
                    }
                    // Every other fragment is hidden in the same transaction, so only the video
                    // fragment shows in the container once it commits.
                    fragmentsToHide.forEach { transaction.hide(it) }
                    // This commit still goes through after the activity's state has been saved, at
                    // the cost of the change being lost if that state is restored. It runs
                    // asynchronously.
                    transaction.commitAllowingStateLoss()
                    // This is posted to run on a later main-thread pass, after this callback
                    // returns and once the reveal's view is in the window.
                    main.binding.revealLayout.post { o0Vm.onVideoTabShown() }
                }
            }
            else -> {
                AppUtilsKt.logEventKey(activity, "MainActivity_Images_Click_KR")
                // Closes the fragment container first if it is open, so the pager becomes visible
                // again.
                if (activity.binding.fragmentContainer.getVisibility() == View.VISIBLE) {
                    ViewUtils.hide(
                        activity.binding.fragmentContainer
                    )
                    ViewUtils.show(activity.binding.viewPager)
                }
                val main = activity.tabController.activity
                System.currentTimeMillis()
                main.runOnUiThread(TabSelectionRunnable(main, 0, true))

                ViewUtils.show(main.binding.viewPager)
                main.binding.fragmentContainer.setVisibility(View.INVISIBLE)
                // Page 0 is the images page, matching tab index 0 above.
                main.binding.viewPager.setCurrentItem(0)

                val categoryFragment = main.categoryFragment
                // categoryFragment is null until the activity has created one, and then no refresh
                // is needed.
                if (categoryFragment != null) {
                    ViewUtils.log("Here Ipdate Data", "ALEXMORGANIIIII")
                    // binding is null while the fragment has no view, and bindingN
                    // would throw then.
                    if (categoryFragment.binding != null) {
                        // notifyDataSetChanged makes the adapter rebind every visible item. The
                        // adapter may still be null, so the safe call skips the refresh in that
                        // case.
                        val imgTemp = categoryFragment.bindingN.include7.recyclerView as RecyclerView
                        imgTemp.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // Every kind returns Unit, so callers get no result from this callback.
        return Unit
    }
}
