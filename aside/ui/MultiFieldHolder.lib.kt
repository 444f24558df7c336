// Library code moved verbatim from src/main/java/ui/MultiFieldHolder.kt (third-party internals; the app does not reach them)
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.R
import app.wrapper.CustomTabsBuilder
import app.wrapper.DebugLog
import metadata.LimitedList
import metadata.MetadataStore
import storage.FileStore
import tasks.Worker
import transport.EncodedPayload
import transport.EventPayload
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference

    // kind 0: tooltip window setup
    constructor(context: Context) : this(0) {
        // The same layout-params object is stored in eventMillis first and then filled in further
        // below, so that field ends up holding the finished window settings.
        val params = WindowManager.LayoutParams()
        eventMillis = params
        uptimeMillis = Rect()
        autoMetadata = IntArray(2)
        extra = IntArray(2)
        transportName = context
        // Inflating with a null parent skips the root view's own layout params, so the window
        // params below decide the size instead.
        val view: View = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null)
        code = view
        encodedPayload = view.findViewById<TextView>(R.id.message)

        params.setTitle(MultiFieldHolder::class.java.simpleName)
        params.packageName = context.packageName
        // A sub-panel window is attached to an application window and drawn above it; it takes its
        // content's size and uses a translucent pixel format.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSLUCENT
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip
        // With both flags set, the window takes no key focus and no touches, so input passes to
        // the windows beneath it.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    // kind 1
    constructor(id: String, store: FileStore, worker: Worker) : this(1) {
        // Both builders wrap this holder and differ only in the boolean flag: false for
        // eventMillis, true for uptimeMillis.
        eventMillis = CustomTabsBuilder(this, false)
        uptimeMillis = CustomTabsBuilder(this, true)
        // The metadata list starts empty with its limit set to 128.
        val list = LimitedList()
        list.items = ArrayList()
        list.limit = 128
        autoMetadata = list
        // The reference starts out holding null, with its mark cleared.
        extra = AtomicMarkableReference<Any?>(null, false)
        encodedPayload = id
        transportName = MetadataStore(store)
        code = worker
    }

    fun putMetadata(key: String, value: String) {
        // A null autoMetadata throws an IllegalStateException instead of dropping the pair, and
        // putting an existing key overwrites its value.
        val metadata = autoMetadata as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    fun build(): EventPayload {
        // Each unset required property adds its name with a leading space. For example, if
        // transportName and uptimeMillis are null, the message reads "Missing required properties:
        // transportName uptimeMillis".
        var missing = ""
        if (transportName as String? == null) missing = " transportName"
        if (encodedPayload as EncodedPayload? == null) missing += " encodedPayload"
        if (eventMillis as Long? == null) missing = DebugLog.concat(missing, " eventMillis")
        if (uptimeMillis as Long? == null) missing = DebugLog.concat(missing, " uptimeMillis")
        if (autoMetadata as HashMap<String, String>? == null) missing = DebugLog.concat(missing, " autoMetadata")

        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        // code and extra are cast as nullable Int, so they may be absent, while the other five
        // values were checked above.
        return EventPayload(
            transportName as String,
            code as Int?,
            encodedPayload as EncodedPayload,
            eventMillis as Long,
            uptimeMillis as Long,
            autoMetadata as HashMap<String, String>,
            extra as Int?
        )
    }
