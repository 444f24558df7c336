/*
 * Holds a row action for MultiViewAdapter to run later. When invoked, it passes the stored item to
 * the adapter's callback, records the row as the shared selection and rebinds every row so the
 * highlight moves. kind 0 handles gradients, kind 1 handles two-color themes, and any other kind
 * throws IllegalArgumentException.
 */
package app.picker.adapter

import androidx.recyclerview.widget.ListAdapter
import app.tools.callbacks.GradientToolCallback
import app.tools.callbacks.QrColorCallback
import gradient.GradientItem
import kotlin.Function0
import ui.theme.ThemeConfig

class DeferredActionTask : Function0<Any?> {

    val kind: Int
    val target: Any
    val spec: Any?
    val size: Int

    constructor(host: ListAdapter<*, *>, item: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.target = host
        this.spec = item
        this.size = index
    }

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val adp = target as MultiViewAdapter
                val callback = adp.actionCallback as GradientToolCallback
                // The !! throws NullPointerException on a null gradient item before the selection
                // changes, while kind 1 passes a null ThemeConfig straight through.
                callback.invoke((spec as GradientItem?)!!)
                MultiViewAdapter.selectedIndex = size
                adp.notifyDataSetChanged()
                Unit
            }
            1 -> {
                val adp = target as MultiViewAdapter
                val callback = adp.actionCallback as QrColorCallback
                callback.invoke(spec as ThemeConfig?)
                MultiViewAdapter.selectedColorIndex = size
                adp.notifyDataSetChanged()
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
}
