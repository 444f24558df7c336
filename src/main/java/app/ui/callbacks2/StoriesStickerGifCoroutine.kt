/*
 * Finishes adding a GIF sticker on the main thread: it dismisses the activity's progress dialog,
 * which must be non-null, then adds a sticker from the StickerGif folder in the cache dir, named
 * after the file name of currentText.
 */
package app.ui.callbacks2

import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File

class StoriesStickerGifCoroutine(
    val activity: StoriesActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mContext = activity
        Log.d(mContext.screenTag, "addSticker: Video--->3")
        mContext.progressDialog!!.dismiss()
        val cacheDir = mContext.cacheDir
        // For currentText "/a/b/cat.gif" the name is "cat.gif", giving
        // "<cacheDir>/StickerGif/cat.gif"; the same name is passed again as the fourth argument.
        val name = File(mContext.currentText).name
        StoriesActivity.addTextSticker(
            mContext,
            "$cacheDir/StickerGif/$name",
            true,
            File(mContext.currentText).name.toString(),
            8
        )
    }
}
