/*
 * Observer callback that fills or hides the grid native-ad view of a PreviewItemHolder.
 * ImageListAdapter creates one instance per branch for each ad row it builds.
 */
package app.adapters

import android.view.View
import callback.ActionCallback
import kotlin.Unit
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeGrid

/**
 * Branch 0 binds the NativeAd into preview.second. Other branches expect Unit and hide that
 * view with GONE.
 */
class GridAdBinder(val holder: PreviewItemHolder, val branch: Int) : ActionCallback {

    override fun invoke(data: Any?): Any? {
        return when (branch) {
            0 -> {
                val nativeAd = data as NativeAd
                val adView = holder.preview.secondary as AdNativeGrid
                adView.setNativeAd(nativeAd)
                Unit
            }

            else -> {
                // The cast checks that the payload is Unit. Any other value throws
                // ClassCastException before the view is hidden.
                val ignored = data as Unit
                val adView = holder.preview.secondary as AdNativeGrid
                adView.setVisibility(View.GONE)
                Unit
            }
        }
    }
}
