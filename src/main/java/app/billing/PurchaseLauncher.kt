/*
 * Starts a purchase for a chosen subscription period through one of two billing paths, picked by
 * BillingConfig.useRevenueCat. On the RevenueCat path, the period becomes a PackageType for
 * PurchaseManager.purchase. That call matches it against the options OfferingsCallback loaded, so
 * offerings must be received first or the user only sees the unavailable message. On the other
 * path, products are taken by fixed position from InAppBilling.products.
 */
package app.billing

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.billing.model.InAppProduct
import app.billing.model.ProductOffer
import app.billing.model.StoreProduct
import app.config.BillingConfig
import com.android.billingclient.api.BillingFlowParams
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.StoreTransaction

object PurchaseLauncher {

    /** Opens the premium screen, where the user picks a plan (the editor's pro-features dialog). */
    fun launch(activity: Activity) = app.util2.openSubscriptionScreen(activity)

    /**
     * Posted by OfferingsCallback with the ProductOffer list it builds from purchaseOptions.
     */
    val productsLiveData = MutableLiveData<List<ProductOffer>>()
    val purchaseLiveData = MutableLiveData<List<StoreProduct>>()
    /**
     * Identifier of PurchaseManager.currentOffering, posted after each successful offerings load.
     */
    val currentPlanLiveData = MutableLiveData<String>()


    fun startPurchase(activity: Activity, packageType: SubscriptionPeriod, onProductSelected: (StoreTransaction, CustomerInfo) -> Unit) {
        if (BillingConfig.useRevenueCat) {
                // LIFETIME and any other period not listed fall to the else branch and request a
                // SIX_MONTH package, the same as SubscriptionPeriod.SIX_MONTH.
                when (packageType) {
                    SubscriptionPeriod.WEEK -> PurchaseManager.purchase(
                        activity,
                        PackageType.WEEKLY,
                        onProductSelected
                    )

                    SubscriptionPeriod.MONTH -> PurchaseManager.purchase(
                        activity,
                        PackageType.MONTHLY,
                        onProductSelected
                    )

                    SubscriptionPeriod.SIX_MONTH -> PurchaseManager.purchase(
                        activity,
                        PackageType.SIX_MONTH,
                        onProductSelected
                    )

                    SubscriptionPeriod.ANNUAL -> PurchaseManager.purchase(
                        activity,
                        PackageType.ANNUAL,
                        onProductSelected
                    )

                    else -> PurchaseManager.purchase(
                        activity,
                        PackageType.SIX_MONTH,
                        onProductSelected
                    )
                }
        } else {
            // Positions are fixed: 0 weekly, 1 six-month, 2 annual and 3 lifetime. Only emptiness
            // is checked, so a list with fewer items than the chosen index throws
            // IndexOutOfBoundsException.
            val purchItems = InAppBilling.products
            if (purchItems.isNotEmpty()) {
                // MONTH has no slot on this path and does nothing, as does any other period not
                // listed.
                when (packageType) {
                    SubscriptionPeriod.WEEK -> {
                        InAppBilling.purchase(purchItems[0] as InAppProduct)
                    }

                    SubscriptionPeriod.SIX_MONTH -> {
                        InAppBilling.purchase(purchItems[1] as InAppProduct)

                    }

                    SubscriptionPeriod.ANNUAL -> {
                        InAppBilling.purchase(purchItems[2] as InAppProduct)

                    }

                    SubscriptionPeriod.LIFETIME -> {
                        InAppBilling.purchase(purchItems[3] as InAppProduct)

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike startPurchase, this maps LIFETIME to PackageType.LIFETIME and any period not listed
     * to UNKNOWN. UNKNOWN finds a product only if some loaded option has that package type.
     */
    fun launchPurchase(activity: Activity, packageType: SubscriptionPeriod, onProductSelected: (StoreTransaction, CustomerInfo) -> Unit) {
        if (BillingConfig.useRevenueCat) {
            PurchaseManager.purchase(
                activity, when (packageType) {
                    SubscriptionPeriod.WEEK -> PackageType.WEEKLY
                    SubscriptionPeriod.MONTH -> PackageType.MONTHLY
                    SubscriptionPeriod.SIX_MONTH -> PackageType.SIX_MONTH
                    SubscriptionPeriod.ANNUAL -> PackageType.ANNUAL
                    SubscriptionPeriod.LIFETIME -> PackageType.LIFETIME
                    else -> PackageType.UNKNOWN
                }, onProductSelected
            )

        } else {
            val purchItems = InAppBilling.products
            // Without RevenueCat, only LIFETIME is handled, and no other period has any effect
            // here.
            if (purchItems.isNotEmpty() && packageType == SubscriptionPeriod.LIFETIME) {
                val builder = BillingFlowParams.newBuilder()
                val pc = BillingFlowParams.ProductDetailsParams.newBuilder()
                // Billing params come from the fourth product's details and, when it has one, its
                // offer token.
                pc.setProductDetails((purchItems[3] as InAppProduct).productDetails)
                (purchItems[3] as InAppProduct).offerToken?.let { pc.setOfferToken(it) }
                builder.setProductDetailsParamsList(listOf(pc.build()))
                builder.build()
            }
        }
    }
}
