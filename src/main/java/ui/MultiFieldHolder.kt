package ui

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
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

/**
 * One holder backs several unrelated shapes. kind records which constructor filled the slots, and
 * each consumer must cast the slots to that shape's types.
 */
class MultiFieldHolder(@JvmField val kind: Int) {

    // Shared slots; what each one holds depends on [kind].
    @JvmField var transportName: Any? = null
    @JvmField var code: Any? = null
    @JvmField var encodedPayload: Any? = null
    @JvmField var eventMillis: Any? = null
    @JvmField var uptimeMillis: Any? = null
    @JvmField var autoMetadata: Any? = null
    @JvmField var extra: Any? = null

    // kind 0: tooltip window setup
    constructor(context: Context) : this(0) {
        val params = WindowManager.LayoutParams()
        eventMillis = params
        uptimeMillis = Rect()
        autoMetadata = IntArray(2)
        extra = IntArray(2)
        transportName = context
        // Inflated with no parent, so the root layout params from XML are not applied until the
        // view is attached.
        val view: View = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null)
        code = view
        encodedPayload = view.findViewById<TextView>(R.id.message)

        params.setTitle(MultiFieldHolder::class.java.simpleName)
        params.packageName = context.packageName
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSLUCENT
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip
        // Neither focusable nor touchable, so the tooltip never takes input from the window
        // beneath it.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    // kind 1
    constructor(id: String, store: FileStore, worker: Worker) : this(1) {
        eventMillis = CustomTabsBuilder(this, false)
        uptimeMillis = CustomTabsBuilder(this, true)
        val list = LimitedList()
        list.items = ArrayList()
        list.limit = 128
        autoMetadata = list
        extra = AtomicMarkableReference<Any?>(null, false)
        encodedPayload = id
        transportName = MetadataStore(store)
        code = worker
    }

    // kind 3: view slots
    constructor(
        root: MotionLayout,
        firstButton: AppCompatButton,
        secondButton: AppCompatButton,
        layout: ConstraintLayout,
        editText: EditText,
        motionLayout: MotionLayout,
        view: View
    ) : this(3) {
        transportName = root
        encodedPayload = firstButton
        eventMillis = secondButton
        uptimeMillis = layout
        autoMetadata = editText
        extra = motionLayout
        code = view
    }

    // kind 4: view slots
    constructor(
        root: ConstraintLayout,
        layout: ConstraintLayout,
        frame: FrameLayout,
        image: ImageView,
        title: TextView,
        shimmer: ShimmerFrameLayout,
        subtitle: TextView
    ) : this(4) {
        transportName = root
        code = layout
        eventMillis = frame
        uptimeMillis = image
        encodedPayload = title
        autoMetadata = shimmer
        extra = subtitle
    }

    // kind 5: view slots
    constructor(
        root: ConstraintLayout,
        layout: ConstraintLayout,
        icon: ImageView,
        image: ImageView,
        innerLayout: ConstraintLayout,
        title: TextView,
        subtitle: TextView
    ) : this(5) {
        transportName = root
        code = layout
        eventMillis = icon
        uptimeMillis = image
        autoMetadata = innerLayout
        encodedPayload = title
        extra = subtitle
    }

    fun putMetadata(key: String, value: String) {
        val metadata = autoMetadata as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    fun build(): EventPayload {
        // Collects the name of every absent required slot so a single exception lists them all,
        // e.g. "Missing required properties: eventMillis autoMetadata".
        var missing = ""
        // Each check casts the slot to the type EventPayload needs. A slot holding another type
        // throws ClassCastException instead of being reported as missing.
        if (transportName as String? == null) missing = " transportName"
        if (encodedPayload as EncodedPayload? == null) missing += " encodedPayload"
        if (eventMillis as Long? == null) missing = DebugLog.concat(missing, " eventMillis")
        if (uptimeMillis as Long? == null) missing = DebugLog.concat(missing, " uptimeMillis")
        if (autoMetadata as HashMap<String, String>? == null) missing = DebugLog.concat(missing, " autoMetadata")

        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        // code and extra are optional and pass through as null.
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

    // Kind 6 renders the slots as a vCard.
    override fun toString(): String {
        // Other kinds fall back to the default Object string.
        if (kind != 6) return super.toString()
        // Only non-null slots are written. FN has no leading newline, so it follows VERSION
        // directly; with just a name and phone set, the card is BEGIN, VERSION, FN, TEL and END
        // lines.
        val sb = StringBuilder("BEGIN:VCARD\nVERSION:3.0\n")
        (transportName as String?)?.let { sb.append("FN:").append(it) }
        (code as String?)?.let { sb.append("\nORG:").append(it) }
        (encodedPayload as String?)?.let { sb.append("\nTITLE:").append(it) }
        (eventMillis as String?)?.let { sb.append("\nTEL:").append(it) }
        (uptimeMillis as String?)?.let { sb.append("\nEMAIL:").append(it) }
        (autoMetadata as String?)?.let { sb.append("\nADR:").append(it) }
        (extra as String?)?.let { sb.append("\nNOTE:").append(it) }
        // END always closes the card on its own line, even when no slot is set.
        sb.append("\nEND:VCARD")
        return sb.toString()
    }
}
