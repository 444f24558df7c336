package app.billing

import android.app.Activity
import android.util.Log
import app.billing.model.InAppProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import java.lang.ref.WeakReference

/**
 * The Google Play Billing path of the subscription screen, used when
 * [app.config.BillingConfig.useRevenueCat] is false. [products] holds the plans in the order the
 * screen reads them (WEEK, SIX_MONTH, ANNUAL, LIFETIME), filled with the client and the screen
 * the purchase sheet opens over once the store answered.
 */
object InAppBilling {
    val products = ArrayList<InAppProduct>()
    var billingClient: BillingClient? = null
    private var activityRef: WeakReference<Activity>? = null

    /** The screen the purchase sheet opens over. */
    var activity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }

    /** Opens Play's purchase sheet for [product] with its offer token, if any. */
    fun purchase(product: InAppProduct) {
        val client = billingClient
        val host = activity
        if (client == null || !client.isReady || host == null || host.isFinishing) {
            Log.e("InAppBilling", "purchase: billing not ready for " + product.productDetails.productId)
            return
        }
        val details = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product.productDetails)
        product.offerToken?.let { details.setOfferToken(it) }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(details.build()))
            .build()
        client.launchBillingFlow(host, params)
    }
}
