/*
 * Redraws an adapter's rows whenever its delegated selected position is assigned, with kind
 * choosing the adapter type that is cast to. The value starts at -1, meaning none.
 */
package adapter

import app.adapters.LogoTagAdapter
import app.adapters.SubCategoryTagAdapter
import app.adapters.TagAdapter
import androidx.recyclerview.widget.ListAdapter
import app.gallery.adapter.AlbumAdapter
import app.gallery.adapter.ImageAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Refreshes the affected rows of the adapter when its selected position changes
class SelectionObserver(private val kind: Int, private val adapter: ListAdapter<*, *>) :
    ObservableProperty<Int>(-1) {
    /** The tag, album and image adapters name themselves first and the kind second. */
    constructor(adapter: ListAdapter<*, *>, kind: Int) : this(kind, adapter)

    /**
     * Runs after every assignment, even one that repeats the current value. The starting value
     * passed above leaves no position selected before anything is assigned.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // The kind must match the adapter passed in, or the cast throws; kind 9 and every unlisted
        // kind cast to ImageAdapter.
        when (kind) {
            0 -> {
                // Kind 0 redraws every row, the old selection included, but only when the new
                // value is inside the list; assigning -1 redraws nothing, so the last highlighted
                // row keeps its look until it is next bound.
                if (newValue >= 0 && newValue < (adapter as AnimationAdapter).currentList.size)
                    adapter.notifyDataSetChanged()
            }
            1 -> with(adapter as ColorAdapter) {
                // The previous row is notified without a range check, while the new one must fall
                // inside the current list.
                notifyItemChanged(oldValue)
                // For example, from 2 to 5 in a four-row list, only row 2 is redrawn.
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            2 -> with(adapter as TextEffectAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            3 -> with(adapter as FontAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            4 -> with(adapter as ColorPaletteAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            5 -> with(adapter as TagAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            6 -> with(adapter as LogoTagAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            7 -> with(adapter as SubCategoryTagAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            8 -> with(adapter as AlbumAdapter) {
                notifyItemChanged(oldValue)
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
            else -> with(adapter as ImageAdapter) {
                notifyItemChanged(oldValue)
                // With an unchanged value, the same row is notified twice.
                if (newValue in 0 until currentList.size) notifyItemChanged(newValue)
            }
        }
    }
}
