package I8

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.navigation.segments.CropFragment
import kotlin.jvm.internal.Ref

/**
 * Posted by the crop panel once the picture to crop is a file: kind 0 opens the crop screen on it
 * (the result goes to [directory]/[fileName]); kind 1 opens the shape screen on it instead.
 * The path is read when this runs.
 */
class CropRunnable(
    private val fragment: CropFragment,
    private val pathRef: Ref.ObjectRef<String?>,
    private val directory: String?,
    private val fileName: String?,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> fragment.startCrop(pathRef.element, "$directory/$fileName")
            else -> {
                val host = fragment.requireContext()
                if (host is StoriesActivity) {
                    host.startShapeActivity(pathRef.element, directory, fileName)
                } else {
                    (host as VideoStoryActivity).openWelbeTix(pathRef.element, directory ?: "", fileName ?: "")
                }
            }
        }
    }
}
