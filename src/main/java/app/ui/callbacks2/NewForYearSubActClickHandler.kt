/*
 * Handles the clicks and the purchase result of the yearly subscription screen, and the action
 * number fixed at construction decides what each invoke does. Action 0 closes the screen, 1
 * receives a Boolean purchase outcome, 2 starts a purchase for the plan selected on the activity,
 * 3 opens the terms screen, and any other value opens the privacy policy page in a browser. Every
 * branch casts its argument, so passing the wrong type for an action throws ClassCastException.
 */
package app.ui.callbacks2

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.billing.PurchaseLauncher
import app.billing.SubscriptionPeriod
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.TermsConditionActivity
import app.core.dispatch.ViewUtils
import app.util2.isConnected
import app.util2.launchActivity
import app.util2.logEventKey
import app.util2.saveSubscribed
import androidx.browser.customtabs.CustomTabsIntent.Builder

class NewForYearSubActClickHandler(
    val activity: NewForYearSubAct,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // The view is not used; the cast only fails if the call did not come with a View.
                val view = p1 as View
                
                activity.onBackPressed()
            }
            1 -> {
                val isEnable = p1 as Boolean

                ViewUtils.logMessage("Purchasing: ${isEnable}")
                // Only a true result marks the user as subscribed; false leaves the screen open
                // and saves nothing.
                if (isEnable) {
                    // -1 is Activity.RESULT_OK, which is reported to the caller before the
                    // subscribed flag is saved and the screen is closed.
                    activity.setResult(-1)
                    activity.saveSubscribed(isEnable)
                    activity.onBackPressed()
                }
            }
            2 -> {
                val view = p1 as View
                
                // The continue event is logged before the connection check, so it is recorded even
                // when offline.
                logEventKey(activity, "Subscription_Continue_KA")

                // When offline the user only gets a toast, and no purchase starts.
                if (!activity.isConnected()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                else if (activity.isConnected()) {
                    // selectedPlan is matched against exact strings; any other value, including
                    // null, starts no purchase.
                    if (activity.selectedPlan == "ANNUAL") {
                        PurchaseLauncher.productsLiveData
                        PurchaseLauncher.startPurchase(
                            activity,
                            SubscriptionPeriod.ANNUAL,
                            CreationPagerState(activity, 2)
                        )
                    } else if (activity.selectedPlan == "SIX_MONTH") {
                        PurchaseLauncher.productsLiveData
                        PurchaseLauncher.startPurchase(
                            activity,
                            SubscriptionPeriod.SIX_MONTH,
                            CreationPagerState(activity, 3)
                        )
                    } else if (activity.selectedPlan == "WEEK") {
                        PurchaseLauncher.productsLiveData
                        PurchaseLauncher.startPurchase(
                            activity,
                            SubscriptionPeriod.WEEK,
                            CreationPagerState(activity, 4)
                        )
                    } else if (activity.selectedPlan == "LIFETIME") {
                        PurchaseLauncher.productsLiveData
                        // Unlike the other plans, lifetime goes through launchPurchase instead of
                        // startPurchase.
                        PurchaseLauncher.launchPurchase(
                            activity, SubscriptionPeriod.LIFETIME,
                            CreationPagerState(activity, 5)
                        )
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            3 -> {
                val view = p1 as View
                // Opening the terms screen needs no connection check, unlike the purchase and
                // privacy actions.
                activity.launchActivity(TermsConditionActivity::class.java)
            }
            else -> {
                // Any action other than 0 to 3 lands here.
                val view = p1 as View

                // Check internet connection
                if (!activity.isConnected()) {
                    // Show a toast message if there is no internet connection
                    Toast.makeText(
                        activity.appContext,
                        activity.getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val packageManager: PackageManager = activity.packageManager
                    val uri = Uri.parse("https://policy.example/privacy-policy.html")
                    // This generic view intent is used both to test whether any app can handle the
                    // link and as the fallback launch.
                    val intent1 = Intent(Intent.ACTION_VIEW, uri)

                    // Check if there are browsers available to handle the intent
                    val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(intent1, PackageManager.MATCH_DEFAULT_ONLY)

                    // An empty result means no installed activity can view the link, so only a
                    // toast is shown.
                    if (resolveInfos.isNotEmpty()) {
                        val customTabsBuilder = Builder(
                        )
                        customTabsBuilder.setToolbarColor(0xFF000000.toInt() or ContextCompat.getColor(
                            activity,
                            android.R.color.black
                        ))
                        val customTabsIntent = customTabsBuilder.build()

                        // Candidate browser packages, tried in list order.
                        val browserPackages = listOf(
                            "com.android.chrome", // Chrome
                            "org.mozilla.firefox", // Firefox
                            "com.microsoft.emmx", // Edge
                            "com.brave.browser" // Brave
                        )

                        try {
                            // Find the first available browser package
                            val availableBrowserPackage = browserPackages.firstOrNull { packageName ->
                                try {
                                    // getPackageInfo throws NameNotFoundException for a package
                                    // that is not installed, so this lookup acts as an installed
                                    // test, and the first installed package wins.
                                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                                    true
                                } catch (e: PackageManager.NameNotFoundException) {
                                    false
                                }
                            }

                            // If a compatible browser is found, open the URL directly
                            if (availableBrowserPackage != null) {
                                (customTabsIntent.intent as Intent).setPackage(availableBrowserPackage)
                                // setPackage pins the custom tab to the found package, so it opens
                                // in that browser and not in a chooser.
                                customTabsIntent.launchUrl(
                                    activity,
                                    Uri.parse("https://policy.example/privacy-policy.html")
                                )
                            } else {
                                // If no compatible browser is found, open the URL using a general Intent
                                activity.startActivity(intent1)
                            }
                        } catch (e: Exception) {
                            // Any launch failure is only printed to the stack trace, and the user
                            // sees nothing.
                            e.printStackTrace()
                        }
                    } else {
                        // If no browser is available, show a message
                        Toast.makeText(
                            activity,
                            "No browser available to open the link",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        }
    }
}
