/*
 * Dismisses the progress dialog and passes the callback cacheDir/StickerGif plus
 * outputFolderName's element, joined by plain string concatenation without checking that the file
 * exists.
 */
package app.stores.tasks

import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import kotlin.jvm.internal.Ref

suspend fun deliverGif(
    binding: PlaceholderFragment,
    callback: FragmentInvoker,
    outputFolderName: Ref.ObjectRef<Any?>,
) {

    binding.progressDialog?.dismiss()

    val folder = binding.mContext.cacheDir

    val fullPath = folder.toString() + "" + "/StickerGif/" + outputFolderName.element

    callback.invoke(fullPath)
}
