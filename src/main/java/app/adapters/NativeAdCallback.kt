/*
 * Updates the AdNativeGrid in a preview holder: type 0 receives a loaded NativeAd and hands it to
 * the grid, and any other type hides the grid.
 */
package app.adapters

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeGrid

class NativeAdCallback(
    private val owner: PreviewItemHolder,
    private val type: Int
) : (Any?) -> Any {

    override fun invoke(event: Any?): Any {
        return when (type) {
            0 -> {
                val value = event as NativeAd
                val adNativeGrid = owner.preview.secondary as AdNativeGrid
                adNativeGrid.setNativeAd(value)
                Unit
            }

            else -> {
                // This branch requires Unit as its argument; anything else throws
                // ClassCastException.
                val value = event as Unit
                val adNativeGrid = owner.preview.secondary as AdNativeGrid
                adNativeGrid.visibility = View.GONE
                Unit
            }
        }
    }
}
