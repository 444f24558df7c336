package tasks

import app.core.dispatch.setClickState
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment

/**
 * Posted by the main options 2 s after a tap that locks a button: kind 6 (add text) lets the QR
 * button take taps again.
 */
class DelayedTextAction(private val fragment: MainEditOptionFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        when (kind) {
            6 -> fragment.mBinding.btnQrCode.setClickState(true)
        }
    }
}
