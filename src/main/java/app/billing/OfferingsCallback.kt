/*
 * Handles the result of loading the store's offerings. It fills PurchaseManager's shared lists and
 * publishes them through LiveData. Each offering is appended to PurchaseManager.offerings, and
 * every package of every offering becomes a StoreProduct in purchaseOptions. If an offering named
 * "Current Plan" exists, it becomes currentOffering and its packages are appended again under its
 * identifier. purchaseOptions is then turned into ProductOffer entries for productsLiveData, and
 * the options list itself goes to optionsLiveData. The lists are appended to and never cleared
 * here, so each call adds to what earlier calls left.
 */
package app.billing

import app.billing.model.FreeTrialInfo
import app.billing.model.OfferingPackages
import app.billing.model.ProductOffer
import app.billing.model.StoreProduct
import app.core.dispatch.ViewUtils
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

class OfferingsCallback : ReceiveOfferingsCallback {

    /**
     * Errors are only logged, and every LiveData value keeps what it held before.
     */
    override fun onError(error: PurchasesError) {
        ViewUtils.log(error.toString(), "Purchase List error-->")
    }

    override fun onReceived(offerings: Offerings) {
        val s = ViewUtils.toGson(offerings.all)
        ViewUtils.log(s, "REVANUEPLAN")
        offerings.all.forEach { (key, offer) ->
            val c = OfferingPackages(key, offer.availablePackages)
            PurchaseManager.offerings.add(c)
        }
        for (c in PurchaseManager.offerings) {
            for (p in c.packages) {
                // Safe calls let a product with no subscription options or free trial yield a null
                // billingPeriod. FreeTrialInfo then gets a null value and the text "null" for unit
                // and iso8601, because toString on a null receiver returns "null".
                val billingPeriod = p.product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod
                val freeTrialInfo = FreeTrialInfo(
                    billingPeriod?.value,
                    billingPeriod?.unit.toString(),
                    billingPeriod?.iso8601.toString()
                )
                PurchaseManager.purchaseOptions.add(
                    StoreProduct(
                        p.product.id,
                        c.identifier,
                        p.packageType,
                        p.product.price.formatted,
                        p.product.price.amountMicros,
                        p.product.period.toString(),
                        p,
                        freeTrialInfo
                    )
                )
            }
        }

        // Only an identifier exactly equal to "Current Plan" is picked. Otherwise currentOffering
        // keeps whatever value it had before.
        val currentPlan = PurchaseManager.offerings.firstOrNull { it.identifier == "Current Plan" }
        if (currentPlan != null) {
            PurchaseManager.currentOffering = currentPlan
        }
        // postValue can be called from any thread and delivers on the main thread. Observers get
        // only the latest value if several posts come before delivery.
        PurchaseLauncher.currentPlanLiveData.postValue(PurchaseManager.currentOffering.identifier)
        PurchaseManager.currentOffering?.packages?.let { packages ->
            for (p in packages) {
                val billingPeriod = p.product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod
                val freeTrialInfo = FreeTrialInfo(
                    billingPeriod?.value,
                    billingPeriod?.unit.toString(),
                    billingPeriod?.iso8601.toString()
                )
                PurchaseManager.purchaseOptions.add(
                    StoreProduct(
                        p.product.id,
                        PurchaseManager.currentOffering.identifier,
                        p.packageType,
                        p.product.price.formatted,
                        p.product.price.amountMicros,
                        p.product.period.toString(),
                        p,
                        freeTrialInfo
                    )
                )
            }
        }
        val mutableList: MutableList<ProductOffer> = arrayListOf()
        // Runs over the whole purchaseOptions, including the current plan's packages that were
        // added a second time, so those packages give two ProductOffer entries each.
        PurchaseManager.purchaseOptions.forEach { opt ->
            val offer = ProductOffer()
            // These defaults are then overwritten below, except description and count, which keep
            // the empty text and 0.
            offer.productId = ""
            offer.offeringId = ""
            offer.description = ""
            offer.subscriptionPeriod = null
            offer.price = ""
            offer.priceMicros = 0L
            offer.count = 0
            offer.billingPeriod = ""
            offer.freeTrialInfo = null
            offer.productType = "subs"
            offer.productId = opt.productId
            offer.offeringId = opt.offeringId
            // Only ProductType.INAPP maps to "inapp". Every other product type counts as "subs".
            offer.productType = if (opt.storePackage.product.type == ProductType.INAPP) "inapp" else "subs"
            // Any package type other than monthly, annual, weekly and lifetime maps to SIX_MONTH.
            // For example, both THREE_MONTH and CUSTOM become SIX_MONTH.
            when (opt.packageType) {
                PackageType.MONTHLY -> offer.subscriptionPeriod = SubscriptionPeriod.MONTH
                PackageType.ANNUAL -> offer.subscriptionPeriod = SubscriptionPeriod.ANNUAL
                PackageType.WEEKLY -> offer.subscriptionPeriod = SubscriptionPeriod.WEEK
                PackageType.LIFETIME -> offer.subscriptionPeriod = SubscriptionPeriod.LIFETIME
                else -> offer.subscriptionPeriod = SubscriptionPeriod.SIX_MONTH
            }
            offer.price = opt.formattedPrice
            offer.billingPeriod = opt.period
            offer.priceMicros = opt.amountMicros
            offer.freeTrialInfo = opt.freeTrial
            mutableList.add(offer)
        }
        // productsLiveData gets a new list, but optionsLiveData gets the shared purchaseOptions
        // instance, so later appends change what observers already hold.
        PurchaseLauncher.productsLiveData.postValue(mutableList)
        PurchaseManager.optionsLiveData.postValue(PurchaseManager.purchaseOptions)
    }
}
