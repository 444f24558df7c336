/*
 * Long-press listener with two modes, fixed by which public constructor is used. Mode 0 serves
 * GraphicAdapter. It passes the item to the adapter's itemCallback only if the pressed view's tag
 * is "load", the value ImageLoadListener sets after a successful load; otherwise it shows a
 * please-wait toast. Mode 1 serves MyPhotosAdapter. It switches the adapter into selection mode
 * with only the pressed item marked deletable, then notifies the owning CreationViewFragment. The
 * Boolean result tells Android whether the press was consumed.
 */
package app.adapters

import android.view.View
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel

/**
 * owner and payload swap roles by mode. In mode 0 they are the adapter and the item; in mode 1
 * they are the holder and the adapter.
 */
class LongClickHandler private constructor(
    private val mode: Int,
    private val position: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnLongClickListener {

    constructor(adapter: GraphicAdapter, position: Int, item: GraphicModel) : this(
        0,
        position,
        adapter,
        item
    )

    constructor(holder: MediaItemHolder, adapter: MyPhotosAdapter, position: Int) : this(
        1,
        position,
        holder,
        adapter
    )

    override fun onLongClick(v: View): Boolean {
        when (mode) {
            0 -> {
                val adapter = owner as GraphicAdapter
                val item = payload as GraphicModel
                // The first position is never consumed, so the view can still go on to its
                // ordinary click.
                if (position == 0) {
                    return false
                }

                val onClick = adapter.itemCallback
                // Only react once the image has finished loading
                if (v.tag != null && v.tag == "load") {
                    onClick(item)
                } else {
                    Toast.makeText(
                        adapter.context,
                        adapter.context.getString(StringIds.please_wait),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Both the callback path and the toast path report the press as consumed.
                return true
            }

            else -> {
                val holder = owner as MediaItemHolder
                val adapter = payload as MyPhotosAdapter
                val checkBox = holder.imageCheckBox

                // Enter selection mode with only the long-pressed item marked
                if (checkBox == null || checkBox.visibility != View.VISIBLE) {
                    // Every item's isDeletable is cleared before the pressed one is set, so
                    // exactly one item starts selected.
                    adapter.selectionMode = true
                    for (item in adapter.items!!) {
                        item.isDeletable = false
                    }
                    val photoModel = adapter.items!![position]
                    photoModel.isDeletable = true
                    // adapter.listener.target must be a CreationViewFragment and its photos
                    // non-null, or the cast or the !! throws.
                    val fragment = adapter.listener.target as CreationViewFragment
                    fragment.onSelectionChanged?.invoke(true, fragment.photos!!)
                    adapter.notifyChanged()
                    adapter.loadPhotosForDate(position)
                    return true
                }

                // With the checkbox already visible, the press is left unconsumed.
                return false
            }
        }
    }
}
