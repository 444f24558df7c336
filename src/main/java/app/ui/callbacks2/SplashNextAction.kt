package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity

/**
 * What the splash does once its interstitial is shown, skipped or timed out: it opens the next
 * screen.
 */
class SplashNextAction(val activity: SplashActivity) : () -> Any? {
    override fun invoke(): Any? {
        activity.openNextScreen()
        return Unit
    }
}
