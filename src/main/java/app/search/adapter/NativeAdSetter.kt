/*
 * Callback that drives the adapter's large native ad view: kind 0 installs the delivered NativeAd,
 * and any other kind ignores its argument and only calls showView on the view.
 */
package app.search.adapter

import kotlin.Function1
import app.core.dispatch.showView
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView

class NativeAdSetter(
    private val adapter: MediaSearchAdapter,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when(kind){
            0 -> {
                // The cast throws if p1 is null or not a NativeAd, so kind 0 must only be invoked
                // with a loaded ad.
                val nativeAd = p1 as NativeAd
                (adapter.binding.nativeAdFeature as AdNativeLargeView).setNativeAd(nativeAd)
            }

            else -> {
                (adapter.binding.nativeAdFeature as AdNativeLargeView).showView()
            }
        }

        return Unit
    }
}
