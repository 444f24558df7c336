package app.billing.model

import app.billing.SubscriptionPeriod
import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.SubscriptionOption

/** One offering of the store: its identifier and the packages it sells. */
data class OfferingPackages(val identifier: String, val packages: List<Package>)

/** A plan's free trial: its length ([value] of [unit]) and the same as an ISO 8601 period. */
data class FreeTrialInfo(val value: Int?, val unit: String, val iso8601: String)

/** A package the user can buy, with its price and billing period as the store reports them. */
data class StoreProduct(
    val productId: String,
    val offeringId: String,
    val packageType: PackageType,
    val formattedPrice: String,
    val amountMicros: Long,
    val period: String,
    val storePackage: Package,
    val freeTrial: FreeTrialInfo
) {
    /** The subscription option bought by default, which carries the free trial if there is one. */
    val defaultOption: SubscriptionOption?
        get() = storePackage.product.defaultOption
}

/** A plan as the subscription screen shows it. */
class ProductOffer {
    var productId: String = ""
    var offeringId: String = ""
    var description: String = ""
    var subscriptionPeriod: SubscriptionPeriod? = null
    var price: String? = ""
    var priceMicros: Long = 0L
    var count: Int = 0
    var billingPeriod: String = ""
    var freeTrialInfo: FreeTrialInfo? = null

    /** "subs" for a subscription, "inapp" for a one-time purchase. */
    var productType: String = "subs"

    /** The same value as [subscriptionPeriod]. */
    val period: SubscriptionPeriod?
        get() = subscriptionPeriod

    /** The same value as [priceMicros]. */
    val microAmount: Long
        get() = priceMicros
}

/** A Play Billing product and the offer token to buy it with. */
data class InAppProduct(val productDetails: ProductDetails, val offerToken: String?)
