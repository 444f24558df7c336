package app.picker.adapter

import V0.M_2
import app.tools.callbacks.GradientToolCallback
import app.tools.callbacks.QrColorCallback
import gradient.GradientItem
import kotlin.jvm.functions.Function0
import mc.j_2
import oc.t_2
import ui.theme.ThemeConfig

/**
 * kind picks the job: 0 applies a gradient, 1 applies a theme color, and any other value builds an
 * array.
 */
class DeferredActionTask : Function0<Any?> {

    val kind: Int
    val target: Any
    val spec: Any?
    val size: Int

    /**
     * This constructor always uses kind 2, and bound sets the array length.
     */
    constructor(bound: Int, host: String, raw: t_2) {
        this.kind = 2
        this.target = host
        this.spec = raw
        this.size = bound
    }

    constructor(host: M_2, item: Any?, index: Int, kind: Int) {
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
                // The gradient item must be non-null here, while the theme in kind 1 may be null.
                callback.invoke((spec as GradientItem?)!!)
                // The index is stored before adp.d() runs.
                MultiViewAdapter.selectedIndex = size
                adp.d()
                Unit
            }
            1 -> {
                val adp = target as MultiViewAdapter
                val callback = adp.actionCallback as QrColorCallback
                callback.invoke(spec as ThemeConfig?)
                MultiViewAdapter.selectedColorIndex = size
                adp.d()
                Unit
            }
            else -> {
                val raw = spec as t_2
                val base = target as String
                // Each entry is named base plus "." plus raw.e[idx], so base "a.b" with e[0] "c"
                // gives "a.b.c". raw.e needs at least size entries.
                Array(size) { idx ->
                    com.bumptech.glide.d_2.f(
                        "$base.${raw.e[idx]}",
                        j_2.k,
                        emptyArray(),
                        I0.a(28)
                    )
                }
            }
        }
}
