package app.ui.callbacks2

import app.zip.ZipUtils as ZipExtractor
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Marks the download as finished, unpacks the story archive and continues on the main thread.
suspend fun VideoStoryActivity.copyVideoStory(fileName: String){
        // Progress shows 100% before unpacking starts.
        binding.contentBinding.progressLayout.progressHolder.setAngleWithProgress(100)
        binding.contentBinding.progressLayout.textProgress.text = "100%"
        val str =
            cacheDir.toString() + "/Story/" + fileName
        // If the archive is missing, nothing else happens and downloadComplete is not called.
        if (File(str).exists()) {
            val input: File = File(str)
            if (input.exists()) {
                try {
                    // On an extraction failure the error is printed and nothing else happens;
                    // the base path is not set and downloadComplete is not called.
                    ZipExtractor.extract(
                        input,
                        File(cacheDir.toString() + "/Story"),
                        fileName.replace(".zip", "")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // The base path is the archive path with ".zip" removed, e.g. cache/Story/a.zip
                // becomes cache/Story/a.
                AppState.basePath = str.replace(".zip", "")
                withContext(Dispatchers.Main) {
                    downloadComplete()
                }
            }
        }
}
