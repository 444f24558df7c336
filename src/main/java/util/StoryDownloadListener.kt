package util

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks2.AppState as EditorConfig
import app.zip.ZipUtils
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.downloader.Error
import com.downloader.OnDownloadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import story.LoadStoryTask
import java.io.File

/**
 * Hears the download of a video story's zip (kind 29: into cacheDir/Story/[fileName]). The zip is
 * unpacked into cacheDir/Story/<name without ".zip">, and the story is then loaded as a cached one
 * is, with [flag] passed on to LoadStoryTask; a failed download or unpack leaves the screen.
 */
class StoryDownloadListener(
    private val kind: Int,
    private val activity: VideoStoryActivity,
    private val fileName: String,
    private val flag: Boolean,
) : OnDownloadListener {

    override fun onDownloadComplete() {
        val zip = File(activity.cacheDir.toString() + "/Story", fileName)
        val folder = File(activity.cacheDir.toString() + "/Story", fileName.replace(".zip", ""))
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val unpacked = try {
                ZipUtils.unzip(zip, folder.parentFile!!, folder.name)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            withContext(Dispatchers.Main) {
                if (!unpacked) {
                    onError(Error(false, false, null, 0, null))
                    return@withContext
                }
                EditorConfig.storyPath = folder.path
                activity.isStoryCached = true
                activity.readyLiveData.postValue(true)
                activity.lifecycleScope.launch(block = LoadStoryTask(activity, flag, null))
            }
        }
    }

    override fun onError(error: Error) {
        if (activity.isFinishing) return
        Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
        activity.onBackPressed()
    }
}
