// Library code moved verbatim from src/main/java/app/wrapper2/TypeWrapper.kt, below its class header as it stood (third-party internals; the app does not reach them)
import app.accessibility.NodeInfo
import app.accessibility.NodeProviderApi19
import app.accessibility.NodeProviderApi26
import app.ads.AdLoadTracker
import app.animation.CompositionFactory
import app.animation.CompositionResult
import app.appcompat.CompatDelegate
import app.appcompat.res.R as AppCompatR
import app.cache.LoaderCache
import app.callbacks3.ModelLoader
import app.callbacks3.MultiLoaderFactory
import app.callbacks3.ResourceLoader
import app.callbacks3.UnitLoader
import app.common.PackageManagerWrappers
import app.compat.ContextHelper
import app.coroutines.PendingContinuation
import app.crash.CommonUtils
import app.crash.store.FileStore
import app.encoding.JsonEncoderConfig
import app.encoding.JsonEncoderContext
import app.functions.VarargFunction
import app.http.HttpCall
import app.http.HttpResponse
import app.insets.RootInsets
import app.insets.ViewInsets
import app.insets.ViewInsetsCompat
import app.io.StreamUtils
import app.loaders.CachedLoader
import app.logging.AnimLogger
import app.mapping.source.MappedSource
import app.result.ActivityResultData
import app.sheet.InsetAwareLayout
import app.widget.ViewUtilsApi29
import app.widget.ViewUtilsCompat
import app.wrapper.MeasurementContext
import app.wrapper.UploadHandler
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import org.json.JSONException
import org.json.JSONObject
import app.callbacks3.LoaderFactory
import app.config.ConfigReader
import app.font.FontQueryWrapper
import app.http.HttpCallback
import app.insets.InsetsListener
import app.mapping.ValueMapper
import app.result.ResultCallback
import app.widget.ReleasableClient
import app.wrapper.NetworkResultListener
import com.google.android.gms.internal.ads.zzfpa
import com.bumptech.glide.load.data.DataRewinder

class TypeWrapper private constructor(@JvmField val kind: Int, @JvmField var delegate: Any?) :
    NetworkResultListener, zzfpa, HttpCallback<Any?>,
    ValueMapper, PermissionResultListener, OnStartDragListener, OnItemClickListener, OnDismissCallback,
    ConfigReader, ResultCallback, InsetsListener, LoaderFactory, FontQueryWrapper,
    DataRewinder<Any>, ReleasableClient, DialogPositiveListener, DialogNegativeListener {

    /**
     * Null means either no client was acquired or the provider's process failed with
     * RemoteException. Callers cannot tell this apart from a query with no result.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val contentProviderClient = delegate as ContentProviderClient?
        if (contentProviderClient == null) {
            return null
        }

        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * Releases the client acquired for kind 12. Nothing happens when acquisition returned null.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }


    /**
     * Kind 16: the stream is parsed once, here. A null, unreadable or malformed stream yields an
     * empty JSONObject, so getValue then returns null for every path.
     */
    constructor(inputStream: InputStream?) : this(16, readConfig(inputStream))
    /**
     * Kind 13 only builds the file path; the file is not read until readCachedSettings is called.
     */
    constructor(fileStore: FileStore) : this(13, File(fileStore.filesDir as File, "com.crashlytics.settings.json"))
    /**
     * Only kinds 15 and 24 create their own delegate. Every other kind leaves it null, so any
     * method that casts delegate to a non-null type throws until it is set.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            15 -> delegate =
                if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderApi19(
                    this
                )

            24 -> delegate = LoaderCache(27)
        }
    }


    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the URI; query
     * and close both accept that.
     */
    constructor(context: Context, uri: Uri) : this(12, context.contentResolver.acquireUnstableContentProviderClient(uri))

    constructor(handler: UploadHandler) : this(1, handler.handler)

    /**
     * Kind 0 keeps only the cache, which fromInputStream writes its temp files into.
     */
    constructor(cache: NetworkCache, function: VarargFunction) : this(0, cache)

    override fun cleanup() { }

    /**
     * The elapsed time is computed here, so l must be a System.currentTimeMillis() value taken
     * when the load started. For example, l = 1000 with the clock at 1250 reports 250.
     */
    override fun zza(i: Int, l: Long) {
        (delegate as AdLoadTracker).tracker
            .zzd(i, System.currentTimeMillis() - l)
    }

    /**
     * Each HTTP outcome resumes the continuation exactly once. Success carries the whole response
     * object, not its body.
     */
    override fun onResponse(call: HttpCall<Any?>, response: HttpResponse<Any?>) {
        val cont = delegate as PendingContinuation<Any?>
        cont.resumeWith(Result.success(response))
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    fun createAccessibilityNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun onFailure(call: HttpCall<Any?>, t: Throwable) {
        val cont = delegate as PendingContinuation<Any?>
        // The failure resumes with t, so it is rethrown at the suspension point.
        cont.resumeWith(Result.failure(t))
    }

    override fun apply(o: Any?): Any? {
        // The single argument is wrapped in a one-element array because the mapper takes varargs.
        return ((delegate as MappedSource).mapper as VarargFunction).apply(
            arrayOf(
                o
            )
        )
    }

    override fun build(factory: MultiLoaderFactory): ModelLoader {
        // Kind 22 expects a Resources delegate. Every other kind must hold a LoaderCache, such as
        // the one kind 24 creates.
        return when (kind) {
            22 -> ResourceLoader(
                (delegate as Resources),
                UnitLoader.INSTANCE
            )

            else -> CachedLoader(delegate as LoaderCache)
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: ViewInsets
    ): ViewInsets {
        when (kind) {
            18 -> {
                // Bottom, left and right are forwarded to the layout, while the top is not. The
                // insets are returned unconsumed so children still receive them.
                val bottom = insets.bottom()
                val layout = delegate as InsetAwareLayout
                layout.bottomInset = bottom
                layout.leftInset = insets.left()
                layout.rightInset = insets.right()
                layout.applyInsets()
                return insets
            }

            else -> {
                // Only the top inset can change in this branch. When the status guard is shown and
                // the action mode does not overlay the content, the top inset is consumed (set to
                // 0) so the content is not pushed down a second time.
                val originalTop = insets.top()
                val delegateImpl = delegate as CompatDelegate
                var newTop = insets.top()
                var visible: Boolean
                if (delegateImpl.actionModeView != null && delegateImpl.actionModeView!!.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = delegateImpl.actionModeView!!.layoutParams as ViewGroup.MarginLayoutParams
                    val layoutChanged: Boolean

                    if (delegateImpl.actionModeView!!.isShown) {

                        // Both rects are allocated once and reused on every inset pass.
                        if (delegateImpl.tempRect1 == null) {
                            delegateImpl.tempRect1 = Rect()
                            delegateImpl.tempRect2 = Rect()
                        }

                        val containerInsets = delegateImpl.tempRect1!!
                        val statusInsets = delegateImpl.tempRect2!!
                        containerInsets.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                        val subDecor = delegateImpl.subDecor
                        if (Build.VERSION.SDK_INT >= 29) {
                            ViewUtilsApi29.computeFitSystemWindows(subDecor, containerInsets, statusInsets)
                        } else {
                            // Look the hidden method up once and cache it
                            if (!ViewUtilsCompat.methodLookedUp) {
                                // The flag is set before the lookup, so a failed lookup is never
                                // retried. If the method is missing, containerInsets keeps the raw
                                // inset values and the margins follow them unchanged.
                                ViewUtilsCompat.methodLookedUp = true
                                try {
                                    ViewUtilsCompat.computeFitSystemWindowsMethod = View::class.java
                                        .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                                    if (!ViewUtilsCompat.computeFitSystemWindowsMethod!!.isAccessible) {
                                        ViewUtilsCompat.computeFitSystemWindowsMethod!!.isAccessible = true
                                    }
                                } catch (ex: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = ViewUtilsCompat.computeFitSystemWindowsMethod
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, containerInsets, statusInsets)
                                } catch (ex: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", ex)
                                }
                            }
                        }
                        val newTopMargin = containerInsets.top
                        val newLeftMargin = containerInsets.left
                        val newRightMargin = containerInsets.right

                        val windowInsetsCompat =
                            RootInsets.getRootWindowInsets(delegateImpl.subDecor)
                        val newStartInset =
                            if ((windowInsetsCompat != null)) windowInsetsCompat.left() else 0
                        val newEndInset =
                            if ((windowInsetsCompat != null)) windowInsetsCompat.right() else 0
                        // Layout params are written back only when a margin actually changed; this
                        // avoids requesting a new layout on every inset dispatch.
                        if ((params.topMargin != newTopMargin)
                            || (params.leftMargin != newLeftMargin)
                            || (params.rightMargin != newRightMargin)
                        ) {
                            params.topMargin = newTopMargin
                            params.leftMargin = newLeftMargin
                            params.rightMargin = newRightMargin
                            layoutChanged = true
                        } else {
                            layoutChanged = false
                        }

                        val context = delegateImpl.context
                        // The guard is created only once a positive top margin appears. It starts
                        // GONE, and its visibility is decided further down. Index -1 appends it
                        // after the other children of subDecor.
                        if ((newTopMargin > 0) && (delegateImpl.statusGuard == null)
                        ) {
                            delegateImpl.statusGuard = View(context)
                            delegateImpl.statusGuard!!.setVisibility(View.GONE)
                            val lp =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, params.topMargin,
                                    Gravity.TOP or Gravity.LEFT
                                )
                            lp.leftMargin = newStartInset
                            lp.rightMargin = newEndInset
                            delegateImpl.subDecor!!.addView(
                                delegateImpl.statusGuard,
                                -1,
                                lp
                            )
                        } else {
                            if (delegateImpl.statusGuard != null) {
                                val lp = delegateImpl.statusGuard!!.layoutParams as ViewGroup.MarginLayoutParams
                                if ((lp.height != params.topMargin)
                                    || (lp.leftMargin != newStartInset)
                                    || (lp.rightMargin != newEndInset)
                                ) {
                                    lp.height = params.topMargin
                                    lp.leftMargin = newStartInset
                                    lp.rightMargin = newEndInset
                                    delegateImpl.statusGuard!!.setLayoutParams(lp)
                                }
                            }
                        }

                        val statusGuard = delegateImpl.statusGuard
                        visible = statusGuard != null
                        // The background is chosen only while the guard is not yet visible. Bit
                        // 0x2000 of the window's system UI visibility selects the light guard
                        // color.
                        if (visible && statusGuard!!.getVisibility() != View.VISIBLE) {
                            val guard = delegateImpl.statusGuard!!
                            guard.setBackgroundColor(
                                if ((guard.windowSystemUiVisibility and 0x2000) != 0)
                                    ContextHelper.getColor(context, AppCompatR.color.abc_decor_view_status_guard_light)
                                else
                                    ContextHelper.getColor(context, AppCompatR.color.abc_decor_view_status_guard)
                            )
                        }

                        if (!delegateImpl.overlayActionMode && visible) {
                            newTop = 0
                        }
                    }else{
                        // When the action mode view is hidden, its top margin is reset to 0 and
                        // the guard is hidden.
                        if(params.topMargin != 0){
                            params.topMargin = 0
                            visible = false
                            layoutChanged = true
                        }else{
                            visible = false
                            layoutChanged = false
                        }
                    }

                    if(layoutChanged){
                        delegateImpl.actionModeView!!.setLayoutParams(params)
                    }
                }else{
                    visible = false
                }

                // The guard's visibility is applied here once for every branch above.
                if (delegateImpl.statusGuard != null) {
                    delegateImpl.statusGuard!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
                }
                // A new insets object is built only when the top value changed; otherwise the
                // incoming one is passed through.
                return ViewInsetsCompat.onApplyWindowInsets(
                    view,
                    if (originalTop != newTop) insets.replace(insets.left(), newTop, insets.right(), insets.bottom()) else insets
                )
            }
        }
    }
    override fun onNetworkResult(
        url: String?,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: MutableMap<String?, MutableList<String?>?>?
    ) {

        (delegate as UploadHandler).onUploadResult(
                url,
            status,
            error,
                body,
                headers
            )
    }

    /**
     * An IOException is swallowed, so the result is whatever was written before the failure. The
     * encoder is closed before the underlying writer is flushed.
     */
    fun encode(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = delegate as JsonEncoderConfig

            val jsonWriter = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            jsonWriter.add(value)
            jsonWriter.close()
            jsonWriter.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    @Throws(IOException::class)
    fun fromInputStream(
        context: Context,
        url: String,
        inputStream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        val type = contentType ?: "application/json"
        val isZip = type.contains("application/zip")
        val cache = delegate as NetworkCache
        val extension: FileExtension
        val result: CompositionResult
        // The format is picked from the content type first and the URL path second. The query
        // string is cut off before the extension test, so "a.lottie?v=2" counts as ZIP. A missing
        // content type falls back to "application/json", so without a matching extension the
        // stream is parsed as plain JSON.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                AnimLogger.debug()
                extension = FileExtension.JSON
                // With a cache key, the stream is first copied to a temp file and parsed from that
                // file. Without one, it is parsed directly and nothing is cached.
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, inputStream, extension)
                    result = CompositionFactory.fromJsonInputStream(url, FileInputStream(file.absolutePath))
                } else {
                    result = CompositionFactory.fromJsonInputStream(null, inputStream)
                }
            } else {
                AnimLogger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, inputStream, extension)
                    result = CompositionFactory.fromJsonInputStream(url, GZIPInputStream(FileInputStream(file)))
                } else {
                    result = CompositionFactory.fromJsonInputStream(null, GZIPInputStream(inputStream))
                }
            }
        } else {
            AnimLogger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, inputStream, extension)
                result = CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZipStream(context, ZipInputStream(inputStream), null)
            }
        }
        // Move the finished temp file to its final cache name
        if (cacheKey != null && result.value != null) {
            val fileName = NetworkCache.filenameForUrl(url, extension, true)
            val file = File(cache.getParentDir(), fileName)
            val newFileName = file.absolutePath.replace(".temp", "")
            val newFile = File(newFileName)
            val renamed = file.renameTo(newFile)
            newFile.toString()
            AnimLogger.debug()
            if (!renamed) {
                AnimLogger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * The elapsed time is computed the same way as in zza, with s passed along unchanged.
     */
    override fun zzb(i: Int, l: Long, s: String?) {
        (delegate as AdLoadTracker).tracker
            .zze(i, System.currentTimeMillis() - l, s)
    }

    /**
     * resultData may be null. The response code is parsed from it before the receiver is notified.
     * A log is written only when the result code is not -1 or the billing code is not 0, and the
     * activity finishes in every case.
     */
    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResultData
        val proxyActivity = delegate as ProxyBillingActivityV2
        val resultData = activityResult.data
        val responseCode = zze.zzf(resultData, "ProxyBillingActivityV2").a
        val receiver = proxyActivity.d
        receiver?.send(responseCode, resultData?.extras)
        val resultCode = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2", "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode")
        }
        proxyActivity.finish()
    }

    override fun rewindAndGet(): Any {
        val buffer = delegate as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun getValue(path: String): String? {
        // A trailing slash names an object rather than a value, so it is rejected before any
        // lookup.
        if (path.endsWith("/")) {
            return null
        } else {
            // Index 0 is skipped, so paths are expected to start with "/". For example, "/a/b"
            // splits to ["", "a", "b"]: "a" is descended into and "b" is read and stringified. A
            // path without any slash, such as "a", yields one field, the loop never runs, and null
            // is returned.
            val fields = path.split("/")

            try {
                var json = delegate as JSONObject
                for (i in 1 until fields.size) {
                    if (i == fields.size - 1) {
                        // A missing key or a non-object step throws JSONException, which is logged
                        // and turns into a null result.
                        return json.get(fields[i]).toString()
                    } else {
                        json = json.getJSONObject(fields[i])
                    }
                }
            } catch (e: JSONException) {
                Log.w("InputStreamReader", "JSONException when reading 'path': $path")
            }
            return null
        }
    }

    override fun toString():String {
        return when (kind) {
            // Kind 16 prints the hash of the config's JSON text rather than its contents.
            16 -> "InputStreamReader{" +
                    "config=" + (delegate as JSONObject).toString().hashCode() +
                    '}'
            else -> super.toString()
        }
    }


    /**
     * Returns null when the file is missing, unreadable or not valid JSON. The finally block
     * closes the stream even after an early return, while fis may still be null.
     */
    fun readCachedSettings(): JSONObject? {
        var fis: FileInputStream? = null
        try {
            val loggingEnabled = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)

            if (loggingEnabled) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
            }

            try {
                val settingsJsonFile =
                    delegate as File
                if (!settingsJsonFile.exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                    }
                    return null
                }

                fis =
                    FileInputStream(settingsJsonFile)
                val settingsJsonString =
                    CommonUtils.streamToString(fis)
                return JSONObject(settingsJsonString)
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
            }
            return null
        } finally {
            CommonUtils.closeOrLog(
                fis,
                "Error while closing settings cache file."
            )
        }
    }

    fun isInstallReferrerSupported(): Boolean {
        val installReferrerService =
            delegate as MeasurementContext
        val playStoreVersion: Int
        try {
            // Returns false when no PackageManager is available or the package lookup throws, for
            // example when the package is not installed. Otherwise the version code is compared
            // against a fixed minimum.
            val packageManager = PackageManagerWrappers.get(installReferrerService.context)
            if (packageManager == null) {
                val logger = installReferrerService.logger
                // The logger is checked for initialization before each use.
                MeasurementContext.checkInitialized(
                    logger
                )
                logger.warning
                    .log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            playStoreVersion =
                packageManager.getPackageInfo(128, "com.android.vending")
                    .versionCode
        } catch (e:Exception) {
            val logger = installReferrerService.logger
            MeasurementContext.checkInitialized(logger)
            logger.warning
                .logWithCause(
                    "Failed to retrieve Play Store version for Install Referrer",
                    e
                )

            return false
        }

        return playStoreVersion >= 80837300
    }


    companion object {
        private fun readConfig(inputStream: InputStream?): JSONObject {
            if (inputStream != null) {
                // The default message assumes a JSONException and is replaced only for an
                // IOException. A null stream skips logging and goes straight to the empty object.
                var logMessage = "JSONException when reading the 'Config' from InputStream."
                try {
                    return JSONObject(StreamUtils.readToString(inputStream))
                } catch (e:IOException) {
                    logMessage = "IOException when reading the 'Config' from InputStream."
                } catch (e:JSONException) {
                }
                Log.e("InputStreamReader", logMessage)
            }
            return JSONObject()
        }
    }

    // The sticker editor's IME-action role (onEditorAction on an app.sticker.StickerView with lastAction/addUndoRedo/
    // skipNextAction/onActionDone, a class not in the tree; no app code calls it), moved from the class.
    // It needs: import app.sticker.StickerView
    fun onEditorAction() {
        val editor = delegate as StickerView
        Log.d("FATZ",
            "addUndoRedoOnAddSticker:onEditorAction " + editor.lastAction
        )
        // Stickers tagged "remove" record no undo step. skipNextAction suppresses exactly one
        // onActionDone call and then resets itself.
        if (editor.tag != "remove") {
            (delegate as StickerView).addUndoRedo(false, false, true)
            if (!editor.skipNextAction) {
                editor.onActionDone()
            } else {
                editor.skipNextAction = false
            }
        }
    }

