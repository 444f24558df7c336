/*
 * Puts the user's saved logo in place for each sticker named "logo", but only when the activity's
 * image has pid 5, there is no watermark, a User_Logo preference exists and the cache's UserLogo
 * folder exists. Inside that folder the saved file is renamed to the sticker's icon name. The
 * result is then copied to the logo folder under AppState.storageDir and to the cache's logo
 * folder, and the preference is pointed at the renamed file.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import app.wrapper.DebugLog
import logging.LogHelper
import java.io.File

class MoveUserLogoTask(
    private val activity: StoriesActivity,
    private val model: ItemModel
) {
    fun run() {
        model.imageSticker?.forEach { item ->
            if (activity.imageData?.pid == 5) {
                if (!activity.hasWatermark && item.name == "logo") {
                    if (activity.prefs?.getString("User_Logo", null) != null) {
                        val logoDir = File(activity.cacheDir, "/UserLogo/")
                        if (logoDir.exists()) {
                            // Rename the saved user logo to the sticker's icon name and copy it into both logo folders
                            val tempFile = File(logoDir, File(activity.prefs?.getString("User_Logo", item.icon)).name)
                            val logoFile = File(logoDir, item.icon)
                            if (tempFile.exists()) {
                                // If tempFile is absent, the rename is skipped and logoFile is
                                // copied as it stands.
                                tempFile.renameTo(logoFile)
                            }
                            val logoStorageFile = File(AppState.storageDir + "/logo/", item.icon)
                            activity.copyDirectory(logoFile.absolutePath, logoStorageFile.absolutePath)
                            activity.copyDirectory(logoFile.absolutePath, File(activity.cacheDir.toString() + "/logo/", item.icon).absolutePath)
                            item.logo = true // the sticker shows it from the cache's logo folder
                            // A failure while saving the preference is swallowed, and the
                            // previously stored path stays in place.
                            try {
                                activity.prefs?.edit()?.putString("User_Logo", logoFile.absolutePath)?.apply()
                            } catch (e: Exception) {}
                            DebugLog.log("VDVDVDVDV: " , activity.tag, item.logo)
                            LogHelper.write("VDVDVDVDV:d " , logoFile.absolutePath, activity.tag)
                            LogHelper.write("VDVDVDVDV:d " , logoStorageFile.absolutePath, activity.tag)
                        }
                    }
                }
            }
        }
    }
}
