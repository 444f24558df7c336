/*
 * For kind 0, run casts target to StickerView and payload to a Sticker and adds the sticker; any
 * other kind does nothing.
 */
package app.task.dispatch

import com.xiaopo.flying.sticker.crop.StickerView
import com.xiaopo.flying.sticker.Sticker as StickerOperation

class DispatchRunnable(val kind: Int, val target: Any?, var payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val stickerViewObj = target as StickerView
                val stickerObj = payload as StickerOperation
                stickerViewObj.addSticker(stickerObj)
            }
        }
    }
}
