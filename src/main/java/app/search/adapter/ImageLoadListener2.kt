package app.search.adapter

import android.graphics.drawable.Drawable
import g2.w_2

/**
 * Every variant returns false from both callbacks, so the variant value never changes the outcome.
 */
class ImageLoadListener2(val variant: Int) : w2.g_2 {
    override fun d(resource: Any?, model: Any, target: x2.e_2?, dataSource: e2.a): Boolean = when (variant) {
        0 -> {
            val drawable = resource as Drawable?
            false
        }
        1 -> {
            val drawable = resource as Drawable?
            false
        }
        else -> {
            val drawable = resource as Drawable?
            false
        }
    }

    override fun e(exception: w_2?, target: x2.e_2): Boolean = when (variant) {
        0 -> false
        1 -> false
        else -> false
    }
}
