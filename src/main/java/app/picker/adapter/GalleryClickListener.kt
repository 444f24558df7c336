package app.picker.adapter

import android.view.View

/**
 * A tap on a row of the QR maker's logo list ([MultiViewAdapter] gallery mode): mode 2 the "none"
 * row (position 0), 1 the gallery button (position 1), 0 a logo. The row's position goes to the
 * list's callback, which reads 0 as "no logo", 1 as "pick from the gallery" and any other as that
 * logo.
 */
class GalleryClickListener(
    private val adapter: MultiViewAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.actionCallback.invoke(position)
    }
}
