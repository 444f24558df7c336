package app.ui.callbacks2

import android.os.Bundle
import app.ui.util.Utils
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The result screen's extras for an exported video template (VideoStorySaveAction): the same
 * entries as the editor's [StoriesPathBundleAction], with the template's ratio and type "video".
 * Both steps (direct, after the rewarded ad) fill the same bundle.
 */
class VideoStoryLaunchAction(
    private val step: Int,
    private val activity: VideoStoryActivity,
    private val path: String?
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("path", path)
        bundle.putString("ratio", activity.imageData?.ratio)
        bundle.putString("type", "video")
        Utils.putType(activity.imageData, bundle, "isWallPaper")
        Utils.putPid(activity.imageData, bundle, "wallPaperId")
    }
}
