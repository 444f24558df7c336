// Library code moved verbatim from src/main/java/app/core/dispatch/TypedHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
import analytics.Analytics
import app.callbacks3.AssetFetcherSource
import app.callbacks3.CallbackBinder
import app.callbacks3.FetcherFactory
import app.callbacks3.LoaderFactory
import app.callbacks3.LocalUriLoader
import app.callbacks3.MultiLoaderFactory
import app.callbacks3.UriFetcherSource
import app.platform.ContentInfoCalls
import app.wrapper.ConsentSource
import app.wrapper.ConsentType
import app.wrapper.ContextSource
import app.wrapper.MeasurementLog
import app.wrapper.MeasurementService
import app.wrapper2.IntroItemViews
import appbase.AppHandle
import content.ContentBuilder
import content.ContentPayload
import crashevents.EventLogger
import errors.ErrorCause
import fab.FabSize
import holders.Wrapped
import http.ApiCall
import http.CallInvocation
import http.HttpFailure
import http.Resource
import http.ResponseCallback
import inappdisplay.ContentBinding
import inappimpl.Dismisser
import inappmodel.DismissType
import inappui.DismissListener
import inappui.InAppLogging
import measurementapi.ContextHelper
import refresh.Dispatcher
import supply.Watcher
import tokens.BackgroundListener
import tokens.TokenHelper
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.common.api.internal.BackgroundDetector
import com.google.android.gms.internal.firebase_auth_api.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import android.app.Application
import android.app.Service
import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.view.ContentInfo
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase_Impl
import java.util.EnumMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TypedHolder :
    ResponseCallback,
    EventLogger,
    Continuation<Any?, Any?>,
    FabSize,
    ThumbDrawer,
    ContentBuilder,
    ProgressListener,
    Watcher,
    LoaderFactory,
    AssetFetcherSource,
    UriFetcherSource,
    DismissListener {

    /**
     * Kind 6 leaves payload null and kind 12 starts a zeroed AtomicLong. Every other kind gets an
     * empty consent map, which toString and setStatus rely on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {}
            12 -> payload = AtomicLong()
            else -> payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    /**
     * putAll copies the entries, so later changes to the caller's map do not reach this holder.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 1
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        payload = copy
        copy.putAll(map)
    }

    constructor(db: WorkDatabase_Impl) {
        kind = DB_RUNNER
        payload = db
        StatementAdapter(db, 3)
    }

    /**
     * The name is read only after checkNotDeleted passes a second time.
     */
    constructor(branding: AppHandle) {
        kind = 7
        branding.checkNotDeleted()
        val refresher = TokenHelper()
        TokenHelper.logger.verbose("Initializing TokenRefresher")
        val thread = HandlerThread("TokenRefresher", 10)
        // The thread must be started before its looper is read. HandlerThread returns no looper
        // for a thread that was never started.
        thread.start()
        val looper = thread.looper
        refresher.handlerThreadHandler = zze(looper)
        branding.checkNotDeleted()
        val name = branding.name
        refresher.applicationContext = Dispatcher(refresher, name)
        payload = refresher
        // BackgroundDetector is initialized with the application context before the listener is
        // added to its instance.
        BackgroundDetector.initialize(branding.context.applicationContext as Application)
        BackgroundDetector.getInstance().addListener(BackgroundListener(this, 0))
    }

    constructor(picked: ClipData, code: Int) {
        kind = IMUTABLE_SET
        payload = ContentInfoCalls.newBuilder(picked, code)
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = payload as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    /**
     * Only kind 14 reports the button's collapsed size. Every other kind reports a fixed 50.
     */
    override fun getWidth(): Int = when (kind) {
        14 -> (payload as ExtendedFloatingActionButton).collapsedSize
        else -> 50
    }

    override fun getHeight(): Int = when (kind) {
        14 -> (payload as ExtendedFloatingActionButton).collapsedSize
        else -> 50
    }

    override fun getPaddingStart(): Int = (payload as ExtendedFloatingActionButton).collapsedPadding

    override fun getPaddingEnd(): Int = (payload as ExtendedFloatingActionButton).collapsedPadding

    fun stopScroll() {
        when (kind) {
            13 -> (payload as RecyclerView).q0()
            else -> (payload as NestedScrollView).d.abortAnimation()
        }
    }

    /**
     * The task's own result is ignored, and the held Callable supplies the value.
     */
    override fun then(task: Task<Any?>): Any? = (payload as Callable<*>).call()

    override fun toString(): String {
        return when (kind) {
            // The output is '1' followed by one source character per ConsentType in declaration
            // order. Types with no entry are written as UNSET. parse reads this format back.
            1 -> buildString {
                append("1")
                for (key in ConsentType.values()) {
                    val status = (payload as EnumMap<ConsentType, ConsentSource>)[key] ?: ConsentSource.UNSET
                    append(ConsentSource.zza(status))
                }
            }
            else -> super.toString()
        }
    }

    fun setStatus(section: ConsentType, status: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[section] = status
    }

    /**
     * Both 0 and -20 map to API. Any code not listed becomes UNSET.
     */
    fun setStatusFromCode(section: ConsentType, code: Int) {
        (payload as EnumMap<ConsentType, ConsentSource>)[section] = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
    }

    fun initService(): MeasurementLog = MeasurementService.getInstance(payload as Service, null, null).log.also {
        MeasurementService.checkInitialized(it)
    }

    override fun build(): ContentPayload = ContentPayload(IntroItemViews((payload as ContentInfo.Builder).build()))

    override fun setLinkUri(uri: Uri) = ContentInfoCalls.setLinkUri((payload as ContentInfo.Builder), uri)

    override fun setFlags(flags: Int) = ContentInfoCalls.setFlags((payload as ContentInfo.Builder), flags)

    override fun setExtras(bundle: Bundle?) = ContentInfoCalls.setExtras((payload as ContentInfo.Builder), bundle)

    /**
     * A successful response with a null body resumes with ErrorCause, naming the service and
     * method. The request must carry a CallInvocation tag or the !! throws. Any unsuccessful
     * response resumes with HttpFailure.
     */
    override fun onResponse(call: ApiCall, response: Resource) {
        val successful = response.rawResponse.isSuccessful
        val continuation = payload as kotlin.coroutines.Continuation<Any?>
        when (successful) {
            true -> {
                val responseBody = response.body
                when (responseBody) {
                    null -> {
                        val request = call.request()
                        val invocation = request.tag(CallInvocation::class.java)!!
                        continuation.resumeWithException(
                            ErrorCause(
                                "Response from ${invocation.service.name}.${invocation.method.name} was null but response body type was declared as non-null",
                            ),
                        )
                    }
                    else -> continuation.resume(responseBody)
                }
            }
            else -> continuation.resumeWithException(HttpFailure(response))
        }
    }

    /**
     * Transport failures reach the suspended caller unchanged. A continuation may be resumed only
     * once.
     */
    override fun onFailure(call: ApiCall, tw: Throwable) {
        (payload as kotlin.coroutines.Continuation<Any?>).resumeWithException(tw)
    }

    /**
     * The dismiss callback fires only while a message is showing. Clearing the message and the
     * callbacks afterwards keeps a second call from notifying again.
     */
    override fun dismissInAppMessage() {
        val display = payload as ContentBinding
        val binding = display.displayState
        if (binding.currentMessage != null) {
            val callbacks = binding.callbacks
            if (callbacks != null) {
                (callbacks as Dismisser).messageDismissed(DismissType.AUTO)
            }
        }
        val state = display.displayState
        InAppLogging.logd("Dismissing fiam")
        state.removeFrom(display.hostActivity)
        state.currentMessage = null
        state.callbacks = null
    }

    override fun createAssetFetcher(manager: AssetManager, path: String): DataFetcher<*> =
        com.bumptech.glide.load.data.k_2(
            manager,
            path,
            1,
        )

    override fun openUriFetcher(uri: Uri): DataFetcher<*> = com.bumptech.glide.load.data.n_2(
        1,
        uri,
        payload as ContentResolver,
    )

    /**
     * Kind 25 builds an asset loader that uses this holder as its fetcher source. Kind 26 builds a
     * resource loader over the Uri-to-AssetFileDescriptor loader. Other kinds use openUriFetcher,
     * which needs a ContentResolver payload.
     */
    override fun buildLoader(multiFactory: MultiLoaderFactory): FetcherFactory = when (kind) {
        25 -> {
            CallbackBinder(0, payload as AssetManager, this)
        }
        26 -> {
            val f = multiFactory.build(
                Uri::class.java,
                AssetFileDescriptor::class.java,
            )
            CallbackBinder(
                payload as Resources,
                f,
            )
        }
        else -> {
            LocalUriLoader(this)
        }
    }

    /**
     * The "_ae" event is the one SharedHolder.onAnalyticsEvent waits for.
     */
    override fun logExceptionEvent(bundle: Bundle) {
        (payload as Analytics).logEvent(bundle, "clx", "_ae")
    }

    override fun zza(): Any = ContextHelper(((payload as Wrapped).value as ContextSource).context)

        private const val IMUTABLE_SET = 16

        private const val DB_RUNNER = 0

        // Reads a '1'-prefixed string holding one source character per consent type.
        @JvmStatic
        fun parse(value: String): TypedHolder {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            val entries = ConsentType.values()
            // Strings without the leading '1' fall back to an empty map, which toString writes as
            // all UNSET.
            if (value.length > entries.size && value[0] == '1') {
                // The offset of 1 skips the leading '1'.
                entries.forEachIndexed { index, part -> map[part] = ConsentSource.zza(value[index + 1]) }
                return TypedHolder(map)
            }
            return TypedHolder(1)
        }
