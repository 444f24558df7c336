/*
 * Adds each pending sticker to the video story, suspending 100 ms after each one and keeping the
 * export button disabled while the animation listener is told that work is running. Afterwards it
 * removes the export progress view, reports false to the listener and shows the export button
 * again.
 */
package app.ui.callbacks2

import android.util.Log
import android.widget.ImageButton
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import app.core.dispatch.ViewUtils
import kotlinx.coroutines.delay

class VideoExportRoutine(val activity: VideoStoryActivity) {

    suspend fun run() {
        for (sticker in activity.pendingStickers) {
            when (sticker) {
                is TextStickerItem -> {
                    VideoStoryActivity.addTextStickerItem(activity, sticker, AppState.storageDir)
                }
                is ImageStickerItem -> {
                    // The logo flag is checked before url, so a sticker with both loads from the
                    // cache logo folder; url stickers get an empty base path.
                    if(sticker.logo){
                        VideoStoryActivity.addImageStickerItem(activity, sticker, activity.cacheDir.toString()+"/logo/")
                    }else if(sticker.url){
                        VideoStoryActivity.addImageStickerItem(activity, sticker, "")
                    }else {
                        VideoStoryActivity.addImageStickerItem(activity, sticker, AppState.storageDir + "/")
                    }
                }
            }
            delay(100)
            activity.animationListener?.invoke(true)
            ViewUtils.disableView(activity.binding.layoutContent.btnExport as ImageButton)
        }

        // With no pending stickers the loop is skipped and this cleanup runs at once.
        activity.binding.layoutContent.contentLayout.removeView(activity.binding.layoutContent.exportProgress)
        activity.animationListener?.invoke(false)
        Log.d(activity.screenTag, "binding.layoutContent.btnExport: 10")
        ViewUtils.setVisible(activity.binding.layoutContent.btnExport as ImageButton, true)
    }
}
