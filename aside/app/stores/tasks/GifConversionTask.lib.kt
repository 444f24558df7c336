// Library code moved verbatim from src/main/java/app/stores/tasks/GifConversionTask.kt (third-party internals; the app does not reach them): Glide ActiveResources; PRDownloader request builder
import downloadapi.DownloadPriority
import downloadcore.DownloadSettings
import downloadrequest.FileDownloadRequest
import common.DefaultExecutor
import common.Holders
import common.TaskRunnable
import engine.CacheKey
import engine.CachedResource
import engine.EngineThreadFactory
import engine.ReleaseListener
import engine.ResourceRef
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executors

    /**
     * The request is filled from the four generic fields. They must hold a String, a String, a
     * String and a DownloadPriority, in the order cast below, or building fails with
     * ClassCastException.
     */
    fun buildRequest(): FileDownloadRequest {
        val request = FileDownloadRequest()
        request.fileName = bindingMap as String
        request.url = itemBindings as String
        request.dirPath = assetBindings as String
        request.priority = mapBindings as DownloadPriority
        val settings = DownloadSettings.INSTANCE
        // This is double-checked initialisation. The read timeout is set to 20000 only while it is
        // still 0, and the second check inside the lock means concurrent first callers assign it
        // once. A nonzero value set earlier is kept.
        if (settings.readTimeout == 0) {
            synchronized(DownloadSettings::class.java) {
                if (settings.readTimeout == 0) {
                    settings.readTimeout = 20000
                }
            }
        }
        request.readTimeout = settings.readTimeout
        // The connect timeout comes from FileDownloadRequest's default and not from the shared
        // settings.
        request.connectTimeout = FileDownloadRequest.defaultConnectTimeout()
        request.userAgent = null
        return request
    }

    constructor(mode: Int) : this(null, null, null, null) {
        when (mode) {
            // Mode 3 sets up a reference-tracking layout: a map of references, a ReferenceQueue
            // and a single-thread executor. TaskRunnable(this, 15) is started at once. mapBindings
            // is not assigned in this branch.
            3 -> {
                val executor = Executors.newSingleThreadExecutor(EngineThreadFactory(0))
                assetBindings = HashMap<Any?, Any?>()
                bindingMap = ReferenceQueue<Any>()
                itemBindings = executor
                executor.execute(TaskRunnable(this, 15))
            }
            else -> {
                // Every other mode fills three fields from Holders.create() and uses the shared
                // DefaultExecutor.
                val executor = DefaultExecutor.INSTANCE
                assetBindings = Holders.create()
                bindingMap = Holders.create()
                mapBindings = Holders.create()
                itemBindings = executor
            }
        }
    }

    constructor() : this(null, null, null, null)

    /** Tracks [resource] under [key]; a replaced reference is cleared. */
    @Synchronized
    fun putResource(key: CacheKey, resource: CachedResource) {
        // The reference is registered with the queue held in bindingMap. This cast succeeds only
        // for an instance built in mode 3.
        val ref = ResourceRef(key, resource, bindingMap as ReferenceQueue<Any>)
        @Suppress("UNCHECKED_CAST")
        val previous = (assetBindings as HashMap<Any?, Any?>).put(key, ref) as ResourceRef?
        if (previous != null) {
            // The replaced reference loses its resource before it is cleared. When it is later
            // handed to cleanupRef, the null resource makes that method return without notifying
            // the listener.
            previous.resource = null
            previous.clear()
        }
    }

    /** Drops [ref] from tracking and hands a still cacheable resource back to the listener. */
    fun cleanupRef(ref: ResourceRef) {
        // The map removal and the checks happen under the object lock. The listener callback below
        // runs after the lock is released.
        val resource = synchronized(this) {
            (assetBindings as HashMap<*, *>).remove(ref.key)
            if (!ref.cacheable) {
                return
            }
            // A reference whose resource was nulled, for example by putResource replacing it, ends
            // here with no callback.
            ref.resource ?: return
        }
        // The surviving resource is wrapped in a new CachedResource that carries the same key and
        // the listener held in mapBindings, and is then reported to that listener.
        val released = CachedResource(resource, true, false, ref.key, mapBindings as ReleaseListener)
        (mapBindings as ReleaseListener).onResourceReleased(ref.key, released)
    }
