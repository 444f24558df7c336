/*
 * Dismisses the progress dialog, then gives the callback AppState.baseUrl joined by a slash to
 * outputFolderName's element, rather than a path under the app cache.
 */
package app.stores.tasks

import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import kotlin.jvm.internal.Ref

/** Dismiss dialog and deliver result path through callback. */
suspend fun deliverPath(
    binding: PlaceholderFragment,
    callback: FragmentInvoker,
    outputFolderName: Ref.ObjectRef<Any?>,
) {
    binding.progressDialog?.dismiss()
    val fullPath = "${AppState.baseUrl}/${outputFolderName.element}"
    callback.invoke(fullPath)
}
