package adhelper

import android.app.Activity
import app.ads2.NativeAdManager

/**
 * Shows the native ad dialog before a result (the poster editor after a save): no ad is ever
 * served here, so [onDone] runs at once.
 */
object AdLauncher {
    @JvmStatic
    fun show(manager: NativeAdManager, activity: Activity, title: String, onDone: () -> Unit) {
        if (activity.isFinishing) return
        onDone()
    }
}
