/*
 * Runs the checks that gate a banner request for BannerViewModel, launched by its loadBanner in
 * viewModelScope. Each early exit invokes the LambdaDispatcher callback with null. Only when every
 * check passes and the use case is not ready does the UseCaseInvoker receive the ad id.
 */
package app.banner

import ads.BannerAdType
import android.content.Context
import android.content.SharedPreferences
import app.dispatch3.LambdaDispatcher
import database.DatabaseProvider
import invokers.UseCaseInvoker
import slots.AdSlot

class LoadBannerCoroutine(
    val viewModel: BannerViewModel,
    val context: Context,
    val adSlot: AdSlot?,
    val bannerAdType: BannerAdType,
    val adId: String
) {
    fun run() {
        val useCaseBanner = viewModel.useCaseBanner
        val callback = LambdaDispatcher(viewModel, 1)
        val retry = UseCaseInvoker(useCaseBanner, adSlot, bannerAdType, callback, 3)

        // A true subscribe flag in the MySetting preferences skips the ad entirely.
        val purchased = context.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
            .getBoolean("subscribe", false)

        if (purchased) {
            callback.invoke(null)
            return
        }

        // Banners are enabled for every banner ad type
        val valid = true

        if (!valid) {
            callback.invoke(null)
            return
        }

        if (!DatabaseProvider.isOnline(context)) {
            callback.invoke(null)
            return
        }

        if (adId.isEmpty()) {
            callback.invoke(null)
            return
        }

        if (!useCaseBanner.isReady) {
            retry.invoke(adId)
        }
    }
}
