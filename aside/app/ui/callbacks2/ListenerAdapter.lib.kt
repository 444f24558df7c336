// Library code moved verbatim from src/main/java/app/ui/callbacks2/ListenerAdapter.kt, below its class header as it stood (third-party internals; the app does not reach them)
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.analytics.AnalyticsSubscriber
import app.analytics.events.AnalyticsListener
import app.analytics.holder.AnalyticsHolder
import app.bus.AppBus
import app.handler.HandlerFactory
import handlers.AppCallbacks
import java.lang.reflect.InvocationTargetException

class ListenerAdapter(private val kind: Int) : SelectionSource, AnalyticsSubscriber, VideoTrimCallback {

    // Holds an asynchronous handler on the main looper
    constructor() : this(6) {
        val mainLooper = Looper.getMainLooper()
        val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
            HandlerFactory.createAsync(mainLooper)
        } else {
            // Below API 28 the three-argument constructor is reached by reflection. If it cannot
            // be used, a plain synchronous Handler takes its place.
            try {
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    .newInstance(mainLooper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
            } catch (e: InvocationTargetException) {
                // Unchecked exceptions thrown inside the constructor are rethrown unwrapped, and
                // checked ones are wrapped in RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }
        this.target = handler
    }


    /**
     * Requires target to be an AnalyticsHolder. The new subscription is stored on it and replaces
     * any earlier one.
     */
    override fun subscribe(listener: AnalyticsListener) {
        AppBus.info("Subscribing to analytics events.")
        (this.target as AnalyticsHolder).apply {
            this.subscription = this.analytics.subscribe("fiam", AppCallbacks(0).apply {
                this.target = listener
            })
        }
    }
