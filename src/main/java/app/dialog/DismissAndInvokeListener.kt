/*
 * Closes the BottomSheetDialog held by a CustomBinding when invoked with a View. Type 0 stops
 * there, while any other type then hands the binding's first and second values, as strings, to its
 * StoriesExportHandler callback.
 */
package app.dialog

import android.view.View

import kotlin.Function1

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.custombinding.CustomBinding
import app.ui.callbacks2.StoriesExportHandler


class DismissAndInvokeListener(private val source: CustomBinding, private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val view = p0 as View
        when (type) {
            0 -> {
                (source.dialog as BottomSheetDialog).dismiss()
            }
            else -> {
                // Dismissal comes before the callback, so the sheet is already closing when export
                // handling starts. If first, second or callback has another type,
                // ClassCastException is thrown after the dismissal.
                val b = source
                (b.dialog as BottomSheetDialog).dismiss()
                val path2 = b.first as String
                val path3 = b.second as String
                (b.callback as StoriesExportHandler).invoke(path2, path3)
            }
        }
        return Unit
    }
}
