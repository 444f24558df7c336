package app.ads

import android.app.Activity

/**
 * The interstitial shown before a template or draft opens: the ad unit, the screen, the "preparing"
 * text of its loading step, then the action that opens the item. No ad is ever served here (the
 * ad SDK answers "no fill"), so the item opens straight away, on the screen's main thread.
 */
object InterstitialAds {

    fun show(adUnitId: String, activity: Activity, message: String, onDone: () -> Any?) {
        if (activity.isFinishing) return
        activity.runOnUiThread { onDone() }
    }
}
