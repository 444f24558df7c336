package app.qr

import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity

/**
 * What the QR screen does once its "discard" prompt was answered with discard (posted by
 * app.callbacks3.MultiCallback): kinds 1 and 2 (200 ms later, after or without the
 * "ActivityOpen" reset) close the screen; kind 0 (2 s later) closes it if it is still open.
 */
class QrActivityTask(private val activity: MainQrActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (!activity.isFinishing && !activity.isDestroyed) activity.finish()
            else -> if (!activity.isFinishing) activity.finish()
        }
    }
}
