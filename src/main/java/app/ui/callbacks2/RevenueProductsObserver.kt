/*
 * Fills the subscription screen's price views when a list of product offers is observed. It takes
 * the first offer for each period, shows the lifetime card only for an in-app lifetime offer, and
 * writes the weekly, six-month and annual prices. It also shows a two-year total built from the
 * weekly price. The continue button reads start-free-trial when the RevenueCat six-month package's
 * default option has a free phase. Any exception, including a missing offer failing a !!, is
 * printed, and the views not yet updated keep their old text.
 */
package app.ui.callbacks2

import android.view.View
import androidx.lifecycle.Observer
import app.billing.PurchaseManager
import app.billing.SubscriptionPeriod
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.revenuecat.purchases.PackageType
import app.core.dispatch.ViewUtils
import app.billing.model.ProductOffer
import app.util2.isConnected
import java.text.NumberFormat

class RevenueProductsObserver( val activity: NewForYearSubAct) : Observer<Any?> {


    override fun onChanged(data: Any?) {
        // The cast is unchecked, and a null list skips the whole update.
        var products = data as List<ProductOffer>?

        if (products != null) {
            try {
                // When offline nothing is updated, so the views keep their previous values.
                if (isConnected(activity)) {
                    val annualOffer = products.firstOrNull { it.period == SubscriptionPeriod.ANNUAL }
                    val weeklyOffer = products.firstOrNull { it.period == SubscriptionPeriod.WEEK }
                    val sixMonthOffer = products.firstOrNull { it.period == SubscriptionPeriod.SIX_MONTH }
                    val lifetimeOffer = products.firstOrNull { it.period == SubscriptionPeriod.LIFETIME && it.productType == "inapp" }

                    if (lifetimeOffer != null) {
                        ViewUtils.logDebug("Sucsess INAPP Data: ${ViewUtils.describe(lifetimeOffer)}", "FATZ")
                        activity.binding.lifetimeContainer.visibility = View.VISIBLE
                        activity.binding.lifetimePriceText.setText(NewForYearSubAct.removeDotZeros(lifetimeOffer.price!!))
                        if (!isConnected(activity)) {
                            activity.binding.lifetimePriceText.setText("₹2,000")
                        }
                    }

                    // The weekly, annual and six-month offers are all required: if one is missing,
                    // a !! throws here or just below and the catch stops the update.
                    activity.binding.weekPriceText.setText(NewForYearSubAct.removeDotZeros(weeklyOffer?.price!!))
                    val annualMicro = annualOffer!!.priceMicros
                    val weekMicro = weeklyOffer!!.microAmount
                    val sixMonthMicro = sixMonthOffer!!.microAmount
                    ViewUtils.logDebug("Micro Annual: $annualMicro | Week: $weekMicro | 6 Month: $sixMonthMicro", "FATZ")

                    // Micros are millionths of the currency unit, so dividing by 1,000,000 gives
                    // the price in units; for example, 2,000,000,000 micros becomes 2,000.
                    val annualWeeks = annualOffer.priceMicros / 1_000_000
                    val weeklyPrice = weeklyOffer.priceMicros / 1_000_000
                    val sixMonthWeeks = sixMonthOffer.priceMicros / 1_000_000

                    activity.binding.weekSubText.text = "• ${activity.getString(R.string.weeksubtv)} : ${NewForYearSubAct.removeDotZeros(weeklyOffer.price!!)}"
                    activity.binding.sixMonthSubText.text = "• ${activity.getString(R.string.sixmonthsubtv)} : ${NewForYearSubAct.removeDotZeros(sixMonthOffer.price!!)}"
                    activity.binding.yearSubText.text = "• ${activity.getString(R.string.yearsubtv)} : ${NewForYearSubAct.removeDotZeros(annualOffer.price!!)}"

                    val formatter = NumberFormat.getInstance()
                    // Multiplying the weekly price by 26, 52 and 104 gives what those weeks would
                    // cost at the weekly rate; a weekly price of 100 gives 2,600, 5,200 and
                    // 10,400. Only the 104-week total reaches the screen.
                    val sixMonthTotal = weeklyPrice * 26
                    formatter.format(sixMonthTotal)
                    val yearlyTotal = weeklyPrice * 52
                    formatter.format(yearlyTotal)
                    val twoYearTotal = weeklyPrice * 104
                    val formattedTwoYearTotal = formatter.format(twoYearTotal)

                    // The total is shown with a fixed rupee sign and the default-locale grouping
                    // of NumberFormat, so 10400 appears as 10,400.
                    activity.binding.twoYearPriceText.text = "₹$formattedTwoYearTotal"
                    // Logs the six-month saving as a percentage of 26 weekly payments; with a
                    // weekly price of 100 and a six-month price of 1,300, (2600 - 1300) * 100 /
                    // 2600 gives 50.
                    ViewUtils.printLog("Six: ${((sixMonthTotal - sixMonthWeeks) * 100.0) / sixMonthTotal}")
                    ViewUtils.printLog("Annul: ${((yearlyTotal.toDouble() - annualWeeks) * 100.0) / yearlyTotal.toDouble()}")
                    ViewUtils.printLog("Name: ${(100 * annualWeeks) / (48 * annualWeeks)}")
                    // The trial check reads PurchaseManager.purchaseOptions, not the observed
                    // list.
                    val sixMonthOptionModel = PurchaseManager.purchaseOptions.firstOrNull { it.packageType == PackageType.SIX_MONTH }

                    if (sixMonthOptionModel?.defaultOption?.freePhase != null) {
                        ViewUtils.logDebug("Free Trial ANNUAL", "onRevenueCatPurchased")
                        activity.binding.continueButton.text = activity.getString(R.string.start_free_trial)
                    } else {
                        activity.binding.continueButton.text = activity.getString(R.string.continue_name)
                        ViewUtils.logDebug("NON Trial ANNUAL", "onRevenueCatPurchased")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
