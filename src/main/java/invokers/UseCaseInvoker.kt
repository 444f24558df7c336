package invokers

import ads.BannerAdType
import slots.AdSlot
import usecases.BannerUseCase

/**
 * Starts a banner load for the ad unit id it is given, with the use case, placement, type and
 * callback fixed when it was built. [kind] tells its call sites apart (3: the main screen's
 * banner).
 */
class UseCaseInvoker(
    private val useCase: BannerUseCase,
    private val adSlot: AdSlot?,
    private val type: BannerAdType,
    private val callback: (Any?) -> Any?,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(adId: String) {
        useCase.load(adSlot, type, adId, callback)
    }
}
