/*
 * Closes the fragment's progress dialog, then hands the callback the path of the named folder
 * under the app cache's StickerGif directory.
 */
package app.stores.tasks

import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import kotlin.jvm.internal.Ref

suspend fun dismissAndDeliver(
    binding: PlaceholderFragment,
    callback: FragmentInvoker,
    outputFolderName: Ref.ObjectRef<Any?>,
) {
    binding.progressDialog?.dismiss()

    val folder = binding.mContext.cacheDir

    val fullPath = folder.toString() + "" + "/StickerGif/" + outputFolderName.element

    callback.invoke(fullPath)
}
