package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import data.PermissionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import java.io.IOException

class AppViewModel(
    database: AppDatabase,
    private val repository: PermissionManager
) : ViewModel() {

    @JvmField
    val categoryLiveData = MutableLiveData<Any?>()
    val responseLiveData = MutableLiveData<Any?>()

    /**
     * lateinit, so reading mContext before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private val lifecycleObserver = CoroutineErrorHandler(this)
    @JvmField
    val errorLiveData = MutableLiveData<Any?>()
    val itemsLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()
    var job: Job? = null

    // The shape screen's online frames (ShapeFragment): the frames of the "Frames" category, a
    // page at a time, marked premium for those who do not subscribe.

    var context: Context
        get() = mContext
        set(value) {
            mContext = value
        }

    /** Whether the viewer subscribes (set by the screen); premium frames are free for them. */
    val subscriptionState = MutableLiveData<Boolean>()

    /** The frames of the page last loaded. */
    val logoCouncat = MutableLiveData<List<ImageDataModel?>>()

    /** How many pages of frames there are. */
    val logoNew = MutableLiveData<Int>()

    /** Set when a page could not be loaded for want of a connection or a good answer. */
    val internetState = MutableLiveData<Boolean>()

    /** Whether a page is loading. */
    val downloadedItems = MutableLiveData<Boolean>()

    /** The parent of the page loads, so that they end with the screen's view model. */
    val parentJob = SupervisorJob()

    /** Loads page [page] of the frames (on a background thread). */
    fun loadPage(page: Int) {
        downloadedItems.postValue(true)
        try {
            val response = repository.getCategoryItems(FRAMES_PER_PAGE, page, "Frames")?.execute()
            val body = response?.body()
            if (response == null || !response.isSuccessful || body == null) {
                internetState.postValue(true)
                return
            }
            val subscribed = subscriptionState.value == true
            val frames = ArrayList<ImageDataModel?>()
            body.data?.forEach { item ->
                if (item == null) return@forEach
                val thumb = item.thumbImage ?: ""
                val frame = ImageDataModel(
                    0, item.id ?: 0, item.name ?: "", thumb, "image", thumb, item.isPremium == 1,
                    item.coin ?: 0, item.zip ?: "", item.size ?: "1:1", item.position ?: 0
                )
                frame.subType = if (!subscribed && item.isPremium == 1) SubscriptionType.PREMIUM else SubscriptionType.FREE
                frames.add(frame)
            }
            internetState.postValue(false)
            logoNew.postValue(body.totalPage ?: 1)
            logoCouncat.postValue(frames)
        } catch (e: IOException) {
            internetState.postValue(true)
        } finally {
            downloadedItems.postValue(false)
        }
    }

    companion object {
        private const val FRAMES_PER_PAGE = 18
    }

    /**
     * Cancels the stored job and the parent of the page loads when the ViewModel is cleared. While
     * job is still null, only the parent of the page loads is cancelled.
     */
    override fun onCleared() {
        job?.cancel()
        parentJob.cancel()
    }
}
