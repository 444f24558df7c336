// Library code moved verbatim from src/main/java/app/callbacks3/MultiCallback.kt, below its class header as it stood (third-party internals; the app does not reach them)
import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.custombinding.CustomBinding
import android.net.Uri
import app.crypto.CipherFactory
import app.crypto.CipherKeyProvider
import app.dialog.MediaModel
import app.events.Subscriber
import app.future.ActionListener
import app.future.ActionResult
import app.helper.MediaModelHelper
import app.holder.MediaModelHolder
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import javax.crypto.NoSuchPaddingException

open class MultiCallback(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : Invoker, Subscriber, ResultObserver, ActionListener, DataLoader,
    Applyable, ItemListener, StoriesListener, Closer, CipherKeyProvider {

    /**
     * Function-only callbacks get type 4. onItemClick treats any type other than 8 as the
     * recent-crop fragment case, and onDismiss treats any type other than 1 as the video-story
     * case.
     */
    constructor(function: (Any?) -> Any?) : this(function, 4)

    /**
     * The cast to a function type is unchecked, so a wrong target surfaces at invoke time.
     */
    override fun invokeWith(result: ActionResult) = (target as (Any?) -> Any?).invoke(result)

    override fun onSubscribe(resource: MediaModel) {
        MediaModelHelper.setOnce(target as MediaModelHolder, resource)
    }

    /**
     * onComplete, onError and onSuccess all forward to the holder's downstream unchanged.
     */
    override fun onComplete() {
        (target as MediaModelHolder).downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        (target as MediaModelHolder).downstream.onError(e)
    }

    override fun onSuccess(resource: Any) {
        (target as MediaModelHolder).downstream.onSuccess(resource)
    }

    override fun createLoader(registry: Registry): Loader {
        // target must be a Resources; the Uri→InputStream loader from the registry is wrapped with
        // it.
        val loader: Loader = registry.loaderFor(Uri::class.java, InputStream::class.java)
        return ResourceLoaderWrapper(target as Resources, loader)
    }

    // Tries the preferred providers in order, then falls back to the default one
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun tryProviders(): Any? {
        var exception: Exception? = null
        val cipherProviderNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val cipherProviders = ArrayList<Provider>()
        for (name in cipherProviderNames) {
            // Providers not installed on the device return null and are skipped, so the list may
            // be empty.
            Security.getProvider(name)?.let { cipherProviders.add(it) }
        }
        val factory = target as CipherFactory
        // The first provider whose create succeeds wins; failures move on to the next name in
        // array order.
        for (provider in cipherProviders) {
            try {
                return factory.create(provider)
            } catch (e: Exception) {
                if (exception == null) {
                    exception = e
                }
            }
        }
        // Reached when no provider is present or all failed. Exceptions from this call propagate
        // to the caller.
        return factory.create(null)
    }

    override fun onPreviousPage(view: View): Boolean {
        // This is one before the view's current item, so from item 0 the requested index is -1.
        val currentItem = (view as ViewPager2).currentItem - 1
        val pager = (target as CustomBinding).viewPager as ViewPager2
        // Only move the pager when user input is enabled on it
        if (pager.isUserInputEnabled) pager.setCurrentItem(currentItem)
        // Reports the event as handled even when the pager did not move.
        return true
    }

    // Empty page-change callbacks of the library roles above (no app code calls them), moved from the class.
    override fun onPageScrollStateChanged(newState: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float
    ) {
    }

