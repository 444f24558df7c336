/*
 * Shows folders in a RecyclerView through data-bound rows. ListAdapter diffs each submitted list
 * with the shared DIFF_CALLBACK. onCreateViewHolder inflates one FolderItemBinding per row, and
 * onBindViewHolder writes the folder, the GalleryPickHandler and the row position into that
 * binding, so the layout itself can report picks.
 */
package app.gallery.adapter

import adapter.ItemDiffCallback
import adapter.SelectionObserver
import android.view.LayoutInflater
import android.view.ViewGroup
import app.creation.callbacks.GalleryPickHandler
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.FolderItemBinding
import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder

class AlbumAdapter(listener: GalleryPickHandler) :
    ListAdapter<Folder, AlbumViewHolder>(DIFF_CALLBACK) {
    private val listener: GalleryPickHandler? = listener


    /**
     * SelectionObserver receives this adapter and the value 8; the ImageAdapter uses 9 for the
     * same delegate.
     */
    private val count by SelectionObserver(this, 8)


    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val item = getItem(position)


        val binding = holder.binding
        binding.folder = item

        binding.listener = listener
        // The position is the adapter position at bind time, so a row moved by a later diff
        // without a rebind keeps its old value.
        binding.position = position
        // The fields are written past the setters, so the whole row is marked for rebinding.
        binding.invalidateAll()


        val selectedCount = count

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(
            FolderItemBinding.inflate(
                LayoutInflater.from(parent.context)
            )

        )
    }


    companion object {
        /**
         * The companion holds one comparer shared by every AlbumAdapter; the cast only narrows its
         * declared type to Folder.
         */
        private val DIFF_CALLBACK = ItemDiffCallback(16) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Folder>
    }

}
