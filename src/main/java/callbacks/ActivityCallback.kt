package callbacks

import android.app.Activity
import android.os.Bundle

/**
 * Fills the extras of a screen that [activity] opens, chosen by [kind]:
 * 28, the intro leaving for AppStartActivity: the launch stays on the splash path
 * (AppOpen=SplashScreen), as the intro's last page passes it.
 */
class ActivityCallback(val activity: Activity, val kind: Int) : (Bundle) -> Any? {
    override fun invoke(extras: Bundle): Any? = when (kind) {
        28 -> extras.putString("AppOpen", "SplashScreen")
        else -> throw IllegalArgumentException("ActivityCallback kind $kind")
    }
}
