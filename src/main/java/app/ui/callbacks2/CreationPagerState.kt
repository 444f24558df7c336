package app.ui.callbacks2

import android.util.Log
import app.util2.setSubscribed
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

/**
 * The subscription screen's purchase result for the plan tapped (0 lifetime and 1 weekly from the
 * plan cards, 2 annual, 3 six months, 4 weekly, 5 lifetime from the continue button). The user
 * counts as subscribed only when the returned customer info holds an active subscription or an
 * active entitlement (the rule the start-up sync applies too); then the screen closes the way
 * back does, which routes on to the screen it was opened for.
 */
class CreationPagerState(
    private val activity: NewForYearSubAct,
    private val plan: Int
) : (StoreTransaction, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction, customerInfo: CustomerInfo) {
        val active = customerInfo.activeSubscriptions.isNotEmpty() ||
            customerInfo.entitlements.active.isNotEmpty()
        Log.d("SUBSCRIPA", "Purchase completed: plan $plan, active $active")
        setSubscribed(activity, active)
        if (active && !activity.isDestroyed) {
            activity.onBackPressed()
        }
    }
}
