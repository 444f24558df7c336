package conversion

import android.content.Context
import java.io.File

/** Where a trimmed or converted video's GIF is written: the cache's StickerGif folder, as for store GIFs. */
object OutputPaths {
    @JvmStatic
    fun getOutputDir(context: Context): String = File(context.cacheDir, "StickerGif").absolutePath

    /** The same folder as [getOutputDir]. */
    @JvmStatic
    fun resolve(context: Context): String = getOutputDir(context)
}
