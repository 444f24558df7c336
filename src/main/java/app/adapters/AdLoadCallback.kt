/*
 * Finishes a native ad request for a MultiHolder row: kind 0 hands the loaded NativeAd to the
 * row's AdNativeLargeView, and any other kind hides that view.
 */
package app.adapters

import android.util.Log
import android.view.View
import app.custombinding.MultiHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView

class AdLoadCallback(
    val holder: MultiHolder,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(n: Any?) {

        when (kind) {

            // Ad loaded
            0 -> {

                (holder.third3 as AdNativeLargeView?)!!.setNativeAd((n as NativeAd?)!!)

                Log.d("TAG", "onBindViewHolder: ============>>>>  success 00")
            }

            // Ad failed
            else -> {

                (holder.third3 as AdNativeLargeView?)!!.visibility = View.GONE

                Log.d("TAG", "onBindViewHolder: ============>>>>  fail 0000")
            }
        }
    }
}
