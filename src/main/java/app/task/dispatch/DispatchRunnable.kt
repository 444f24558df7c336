package app.task.dispatch

import android.app.Activity
import app.custombinding.MultiHolder
import com.xiaopo.flying.sticker.crop.StickerView
import com.xiaopo.flying.sticker.Sticker as StickerOperation
import lock.LockHandler
import lockbinding.CustomLockBinding

/**
 * kind selects the branch of run(). target and payload are cast to whatever type that branch
 * expects, so a mismatched pair throws ClassCastException.
 */
class DispatchRunnable(val kind: Int, val target: Any?, var payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val stickerViewObj = target as StickerView
                val stickerObj = payload as StickerOperation
                stickerViewObj.addSticker(stickerObj)
            }
            1 -> {
                val holder = target as LockHandler
                val binding = payload as CustomLockBinding
                LockHandler.applyBinding(holder, binding)
            }
            else -> {
                // Every kind above 28, or a negative one, lands here and expects an Activity
                // target.
                val container = target as Activity
                val holderVal = payload as MultiHolder
                holderVal.attach(container)
            }
        }
    }
}
