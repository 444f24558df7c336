/*
 * Prepares a sticker on the IO dispatcher, then loads it into the stories screen on the main
 * thread. Because withContext suspends until its block ends, loading never starts before
 * preparation has finished.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoriesLogoCoroutine(private val activity: StoriesActivity, private val sticker: ImageStickerItem, private val stickerList: ArrayList<ImageStickerItem>, private val position: Int) {
    suspend fun run() {
        // Perform non-UI operations in the background
        withContext(Dispatchers.IO) {
            StickerPrepareRoutine(activity,sticker,stickerList,position).run()
        }
        withContext(Dispatchers.Main) {
            // Update UI components
            StickerLoadRoutine(activity,sticker).run()
        }
    }
}
