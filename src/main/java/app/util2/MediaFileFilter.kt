package app.util2

import java.io.File
import java.io.FileFilter

class MediaFileFilter(private val mediaType: Int) : FileFilter {
    /**
     * Tests whether the specified abstract pathname should be
     * included in a pathname list.
     *
     * @param videoFile The abstract pathname to be tested
     * @return `true` if and only if `videoFile`
     * should be included
     */
    override fun accept(videoFile: File): Boolean {
        when (mediaType) {
            // JPG, JPEG and PNG images
            2 -> return videoFile.path.endsWith(".jpg") ||
                    videoFile.path.endsWith(".jpeg") || videoFile.path.endsWith(
                       ".png"
                   )
            // PNG images only
            1 -> return videoFile.name.endsWith(".png")
            // MP4 videos
            3 -> return videoFile.path.endsWith(".mp4")
            // TTF and OTF fonts
            0 -> return videoFile.name
                .endsWith(".ttf") || videoFile.name.endsWith(
                    ".otf"
                )
        }
        // Any other mediaType falls back to the type 2 rule: jpg, jpeg or png.
        return videoFile.path.endsWith(".jpg") ||
                videoFile.path.endsWith(".jpeg") || videoFile.path.endsWith(
                    ".png"
                )
    }

}
