/*
 * When crop.element is false, copies the saved user logo from the cache UserLogo folder to two
 * targets, a logo folder under AppState.rootPath and a logo folder in the cache, keeping the
 * original file name.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlin.jvm.internal.Ref
import java.io.File

suspend fun copyLogo(crop: Ref.BooleanRef, mContext: StoriesActivity)
{
    if (!crop.element) {
        val filePath = mContext.prefs?.getString("User_Logo", null)
        // Without a saved User_Logo path, nothing is copied.
        if (filePath != null) {
            val srcdir = File(mContext.cacheDir, "/UserLogo/")
            val logofile = File(srcdir, File(filePath).name)
            val logoFolder = File(AppState.rootPath + "/logo/", java.io.File(filePath).name)
            mContext.copyDirectory(logofile.absolutePath, logoFolder.absolutePath)
            mContext.copyDirectory(
                logofile.absolutePath, java.io.File(
                    mContext.cacheDir
                        .toString() + "/logo/", File(filePath).name
                ).absolutePath
            )
        }
    }
}
