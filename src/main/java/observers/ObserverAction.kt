package observers

import android.view.View
import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.GalleryFragment
import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image
import gallery.MediaLoadState

/**
 * Observes a page's media query. Kind 7, the gallery page ([GalleryFragment]): the loader shows
 * until the query answers; then the albums go to the album strip and the "All" album, after the
 * camera tile (path "0"), to the grid, both kept in the page's shared lists. No image, or a failed
 * query, shows the page's empty view.
 */
class ObserverAction(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            else -> {
                val fragment = target as GalleryFragment
                if (!fragment.isAdded) return
                val binding = fragment.binding
                when (val state = value as MediaLoadState) {
                    is MediaLoadState.Loading -> ViewUtils.showLoader(binding.progressBar)
                    is MediaLoadState.Loaded -> {
                        ViewUtils.hideLoader(binding.progressBar)
                        val images = ArrayList<Image>()
                        images.add(Image(0, "Camera", "0"))
                        images.addAll(state.folders.firstOrNull()?.images ?: emptyList())
                        val albums = ArrayList<Folder>(state.folders)
                        GalleryFragment.imageList.clear()
                        GalleryFragment.imageList.addAll(images)
                        GalleryFragment.albumList.clear()
                        GalleryFragment.albumList.addAll(albums)
                        fragment.albumAdapter?.submitList(albums)
                        fragment.imageAdapter?.submitList(images)
                        val empty = images.size <= 1
                        binding.imageView?.visibility = if (empty) View.VISIBLE else View.GONE
                        binding.noDataFound?.visibility = if (empty) View.VISIBLE else View.GONE
                    }
                    is MediaLoadState.Failed -> {
                        ViewUtils.hideLoader(binding.progressBar)
                        binding.imageView?.visibility = View.VISIBLE
                        binding.noDataFound?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
