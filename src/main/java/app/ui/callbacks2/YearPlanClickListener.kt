/*
 * Handles taps on the subscription screen's plan controls, with mode choosing between restoring
 * purchases, buying the weekly plan and buying the lifetime plan. Each path checks connectivity
 * through AppUtils before contacting billing and shows a toast when offline. The purchase paths
 * restyle the plan cards to mark the chosen option, record it in selectedPlan, relabel the start
 * button and hand off to PurchaseLauncher. Restore goes through RevenueCat's Purchases singleton
 * and reports through ActionDispatcher.
 */
package app.ui.callbacks2

import android.graphics.Color
import android.view.View
import android.widget.Toast
import app.billing.PurchaseLauncher
import app.billing.SubscriptionPeriod
import app.core.dispatch.ActionDispatcher
import app.core.dispatch.ViewUtils
import app.dispatch2.DispatchFunction
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.ui.binding.RestoringBinding
import app.util2.AppUtils as AppUtilsKt
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

class YearPlanClickListener(private val activity: NewForYearSubAct,private val binding: RestoringBinding, private val mode:Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        // In every mode the argument must be a View, or this cast throws ClassCastException.
        val view = it as View
        when (mode) {
            0 -> {
                // Mode 0 restores purchases; when the activity has no window the tap is ignored
                // entirely.
                if (activity.window != null) {
                    // binding.restoringid is shown before the connectivity check; the offline path
                    // hides it again.
                    ViewUtils.show(binding.restoringid)
                    // This one DispatchFunction is invoked at once when offline, and otherwise it
                    // is handed to ActionDispatcher for the restore callback.
                    val disableInteractionRunnable = DispatchFunction(binding,25)
                    if (!AppUtilsKt.isConnected(activity)) {
                        Toast.makeText(
                            activity,
                            activity.getString(StringIds.please_connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        disableInteractionRunnable()
                    } else {
                        // When Purchases is not configured, this tap configures it first.
                        if (!Purchases.isConfigured || activity.window == null || activity.windowManager == null) {
                            Purchases.configure(
                                PurchasesConfiguration.Builder(
                                    activity,
                                    "YOUR_REVENUECAT_API_KEY"
                                ).build()
                            )
                        }
                        // restorePurchases reports asynchronously, so this listener returns before
                        // the result reaches the ActionDispatcher.
                        Purchases.sharedInstance.restorePurchases(
                            ActionDispatcher(26,activity, disableInteractionRunnable,false)
                        )
                    }
                }
            }

            1 -> {
                // Mode 1 selects the weekly plan; the analytics event is logged even when the
                // device is offline.
                AppUtilsKt.logEventKey(activity, "Subscription_Week_KA")
                if (!AppUtilsKt.isConnected(activity)) {
                    Toast.makeText(
                        activity,
                        activity.getString(StringIds.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Highlights the weekly card and dims the lifetime card by swapping
                    // backgrounds and text colours on the restoring binding.
                    binding.lifetimebgid.setBackgroundResource(DrawableIds.defaultbgyear)
                    binding.weeklymyid.setBackgroundResource(DrawableIds.bgyearblue)
                    binding.populerweeklyid.setBackgroundResource(DrawableIds.tbbg)
                    binding.weektvid.setTextColor(Color.parseColor("#1C1818"))
                    binding.priserid.setTextColor(Color.parseColor("#1C1818"))
                    binding.populerweeklyid.setTextColor(Color.parseColor("#FFFFFF"))
                    // selectedPlan and the button label change before the purchase flow starts,
                    // whatever its outcome turns out to be.
                    activity.selectedPlan = "WEEK"
                    activity.binding.startfreetrybtn.text =
                        activity.getString(StringIds.continue_name)
                    // The weekly path uses startPurchase with CreationPagerState mode 1, whereas
                    // the lifetime path uses launchPurchase with mode 0.
                    PurchaseLauncher.startPurchase(
                        activity,
                        SubscriptionPeriod.WEEK,
                        CreationPagerState(activity,1)
                    )
                }
            }

            else -> {
                // Any mode other than 0 and 1 selects the lifetime plan and logs its event before
                // the connectivity check.
                AppUtilsKt.logEventKey(activity, "Subscription_LifeTime_KA")
                if (!AppUtilsKt.isConnected(activity)) {
                    Toast.makeText(
                        activity,
                        activity.getString(StringIds.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val screenBinding = activity.binding
                    // This dims the weekly option when lifetime is chosen. weektvid and priserid are coloured
                    // twice below, and the later #838383 is the colour that remains.
                    screenBinding.weeklymyid.setBackgroundResource(DrawableIds.unselectbgyearblue)
                    screenBinding.populerweeklyid.setBackgroundResource(DrawableIds.tbbggrey)
                    screenBinding.weektvid.setTextColor(Color.parseColor("#4A4A4A"))
                    screenBinding.priserid.setTextColor(Color.parseColor("#4A4A4A"))
                    screenBinding.populerweeklyid.setTextColor(Color.parseColor("#4C4949"))
                    screenBinding.weektvid.setTextColor(Color.parseColor("#838383"))
                    screenBinding.priserid.setTextColor(Color.parseColor("#838383"))
                    // The lifetime card's highlight is set through the restoring binding, while
                    // the weekly views above are restyled through the activity's binding.
                    binding.lifetimebgid.setBackgroundResource(DrawableIds.bgyear)
                    // Connectivity is read a second time here, after restyling, and the purchase
                    // starts only if it still reports a connection.
                    if (!AppUtilsKt.isConnected(activity)) {
                        Toast.makeText(
                            activity,
                            activity.getString(StringIds.please_connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        activity.binding.startfreetrybtn.text =
                            activity.getString(StringIds.continue_name)
                        activity.selectedPlan = "LIFETIME"
                        PurchaseLauncher.launchPurchase(
                            activity,
                            SubscriptionPeriod.LIFETIME,
                            CreationPagerState(activity,0)
                        )
                    }
                }
            }
        }
        // Unit is returned for every mode, which satisfies the non-null Any return type.
        return Unit
    }
}
