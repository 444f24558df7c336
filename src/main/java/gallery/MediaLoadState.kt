package gallery

import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder

/** Where a gallery page's media query stands, as [GalleryLoader] posts it. */
sealed class MediaLoadState {
    /** The query has not answered yet. */
    object Loading : MediaLoadState()

    /** The albums found; the first one ("All") holds every image, newest first. */
    class Loaded(val folders: List<Folder>) : MediaLoadState()

    /** The media store could not be read. */
    class Failed(val message: String?) : MediaLoadState()

    companion object {
        /** The state a page starts in, before the query runs. */
        @JvmField
        val initial: MediaLoadState = Loading
    }
}
