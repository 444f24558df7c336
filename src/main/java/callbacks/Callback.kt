package callbacks

import com.revenuecat.purchases.CustomerInfo

/**
 * What the start screen hands to the purchase check (app.ui.callbacks2.AppHelper): told the
 * customer's purchases once they are known, to keep the subscription state with them.
 */
interface Callback {
    fun handlePurchase(customerInfo: CustomerInfo)
}
