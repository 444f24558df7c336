package bus

import android.content.Context
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import app.util2.setSubscribed

/**
 * Process-wide app state, and results passed between editor fragments of one navigation graph.
 *
 * A fragment hands a result back to the screen below it with post/edit/publish (the value lands in
 * the previous back stack entry's saved state under the key); that screen observes it with
 * getLiveData/liveDataFor/subscribe on its own entry.
 */
object AppBus {

    /** Written by setSubscribed together with the "subscribe" preference. */
    @JvmStatic
    var subscribed: Boolean = false

    @JvmStatic
    val isSubscribed: Boolean
        get() = subscribed

    /** Subscribers see no ads. */
    @JvmStatic
    val isAdFree: Boolean
        get() = subscribed

    @JvmStatic
    val premium: Boolean
        get() = subscribed

    @JvmStatic
    val isPro: Boolean
        get() = subscribed

    /** Stores the subscription (the "subscribe" preference and [subscribed]) after a purchase. */
    @JvmStatic
    fun setPremium(context: Context, premium: Boolean) = setSubscribed(context, premium)

    /** Set for a subscriber: the ad slots stay hidden and no ad is requested. */
    @JvmStatic
    val isEnabled: Boolean
        get() = subscribed

    /** Set once the first screen after the splash has been opened in this process. */
    @JvmStatic
    var appOpened: Boolean = false

    /** Set while one of the app's screens is in the foreground. */
    @JvmStatic
    var isActivityOpen: Boolean = false

    /** Set while a loaded interstitial waits to be shown. */
    @JvmStatic
    var isInterstitialReady: Boolean = false

    /** The size picked before the current one in the size dialog. */
    @JvmStatic
    var previous: String? = null

    /** The file an editor picker wrote to, read back when its result arrives. */
    @JvmStatic
    var pendingMediaPath: String = ""

    /** The path of the last image the app saved, and what the media store reports for it. */
    @JvmStatic
    var savedImagePath: String = ""

    @JvmStatic
    var savedImageInfo: Any? = null

    /** The aspect ratio of the last saved image, e.g. "1:1" (also the ratio the view screen opens with). */
    @JvmStatic
    var aspectRatio: String = ""
        set(value) {
            field = value
            utils.Tools.FLYER_RATIO = value
        }

    /** The state the cut-out screen last reported. */
    @JvmStatic
    var state: Any? = null

    /** The media store column that names a media item's album. */
    const val albumName: String = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME

    @JvmStatic
    fun onImageSaved(path: String) {
        savedImagePath = path
    }

    @JvmStatic
    fun updateImagePath(path: String) {
        savedImagePath = path
        utils.Tools.STORE_PATH = path
    }

    // ----- results between fragments -----

    @JvmStatic
    fun <T> post(fragment: Fragment, value: T, key: String) {
        NavHostFragment.findNavController(fragment).previousBackStackEntry
            ?.savedStateHandle?.set(key, value)
    }

    @JvmStatic
    fun edit(fragment: Fragment, value: Any?, key: String) = post(fragment, value, key)

    @JvmStatic
    fun publish(fragment: Fragment, value: Any?, key: String) = post(fragment, value, key)

    /** The results posted to this fragment's entry under [key], or null outside a back stack entry. */
    @JvmStatic
    fun <T> subscribe(fragment: Fragment, key: String): MutableLiveData<T>? =
        NavHostFragment.findNavController(fragment).currentBackStackEntry
            ?.savedStateHandle?.getLiveData<T>(key)

    @JvmStatic
    fun getLiveData(fragment: Fragment, key: String): MutableLiveData<Any>? = subscribe(fragment, key)

    @JvmStatic
    fun liveDataFor(fragment: Fragment, key: String): MutableLiveData<Any>? = subscribe(fragment, key)

    @JvmStatic
    fun getNavigationResult(fragment: Fragment, key: String): MutableLiveData<Any>? = subscribe(fragment, key)
}
