package viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.catalog.CoroutineErrorHandler
import app.creation.callbacks.CardItemCallback
import app.media.query.MediaCursorMapper
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Album
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType2

/**
 * The store screen's view model: the device's media albums for its gallery tab ([load]), the
 * colour list, and the states of the graphics categories load that the store runs under
 * [viewModelJob].
 */
class AdsManager : ViewModel() {

    /** The colours of the store's colour tab. */
    val colorLiveData = MutableLiveData<Any?>()

    /** True once [load] has put the device's albums in AppState.albums (false while it does). */
    val mediaLiveData = MutableLiveData<Boolean>()

    /** The same LiveData as [mediaLiveData], under the name the albums callback uses. */
    val mediaLoaded: MutableLiveData<Boolean>
        get() = mediaLiveData

    /** The store's graphics categories. */
    val graphicsLiveData = MutableLiveData<Any?>()

    /** A message of a failed load. */
    val messageLiveData = MutableLiveData<Any?>()

    /** The same LiveData as [messageLiveData], as the store observes it. */
    val statusLiveData: MutableLiveData<Any?>
        get() = messageLiveData

    /** Whether a load is running. */
    val loadingLiveData = MutableLiveData<Any?>()

    /** The same LiveData as [loadingLiveData], as the store observes it. */
    val progressLiveData: MutableLiveData<Any?>
        get() = loadingLiveData

    /** The parent of the store's loads; clearing the view model cancels them. */
    val viewModelJob = SupervisorJob()

    /** The running graphics categories load. */
    var graphicsJob: Job? = null

    private val errorHandler = CoroutineErrorHandler(this)

    /**
     * Reads the device's images or videos ([type]) from the media store, newest first, groups them
     * by album (the album of the newest item first), and hands the albums to the store's albums
     * callback on the main thread, which puts them in AppState.albums and sets [mediaLoaded].
     */
    fun load(context: Context, type: MediaType2) {
        val resolver = context.applicationContext.contentResolver
        CoroutineScope(Dispatchers.IO + viewModelJob + errorHandler).launch {
            val uri = if (type == MediaType2.VIDEO) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val mapper = MediaCursorMapper(type, if (type == MediaType2.VIDEO) 1 else 0)
            val byAlbum = LinkedHashMap<String, ArrayList<Media>>()
            resolver.query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val media = mapper.invoke(cursor) as Media? ?: continue
                    byAlbum.getOrPut(media.albumName) { ArrayList() }.add(media)
                }
            }
            val albums = ArrayList<Album>()
            for ((name, items) in byAlbum) {
                albums.add(Album(name, items[0].uri, items))
            }
            withContext(Dispatchers.Main) {
                CardItemCallback(this@AdsManager, 1).invoke(albums)
            }
        }
    }

    /** The media load under the name the editors' store buttons call it by. */
    fun requestAd(context: Context, type: MediaType2) = load(context, type)

    /** [load] under the name the editor's permission callback uses before opening the store. */
    fun prepare(context: Context, type: MediaType2) = load(context, type)

    override fun onCleared() {
        viewModelJob.cancel()
    }
}
