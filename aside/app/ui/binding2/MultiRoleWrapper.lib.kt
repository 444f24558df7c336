// Library code moved verbatim from src/main/java/app/ui/binding2/MultiRoleWrapper.kt, below its class header as it stood (third-party internals; the app does not reach them)
import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.KeyEvent
import attributes.AttrBundle
import attributes.OptionKeys
import backhandling.Api33Callback
import backhandling.Api34Callback
import backhandling.BackHandler
import bindings.ArgsBuilder
import buffers.ByteBufferStream
import buffers.ByteBufferUtils
import com.bumptech.glide.l_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.ads.zzbed
import com.google.android.gms.internal.ads.zzhgo
import emoji.EmojiCallback
import emoji.EmojiData
import emoji.EmojiNode
import emoji.EmojiReplacementSpan
import emoji.EmojiStateMachine
import emoji.GlyphChecker
import emojicallbacks.SequenceCallback
import emojimeta.EmojiMetadataRepo
import emojispans.SpanFactory
import encoderdefaults.FallbackEncoder
import encoders.EncodingException
import encoders.ObjectEncoder
import encoding.StreamEncoderContext
import helpers.ObjectHelper
import imageheaders.HeaderParsers
import listeners.KeyedListener
import measure.Measure
import measurers.WidgetMeasurer
import objects.ToStringHelpers
import paintsupport.PaintSupport
import parsers.HeaderParser
import pool.BytePool
import registry.ListenerRegistry
import solver.DimensionBehaviour
import solver.Widget
import solver.WidgetContainer
import workresult.Checks
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Array as ReflectArray
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import com.google.android.gms.internal.ads.zzbec
import imagereader.ImageReader
import inputcontent.InputContentInfoImpl

class MultiRoleWrapper : zzbec, HttpCallback, DownloadListener, InputContentInfoImpl, ImageReader, ProDialogListener {

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /**
     * primary holds a version-specific back callback on API 33 and above, and null below 33.
     */
    constructor(backHandler: BackHandler?, view: View?) {
        this.kind = 9
        val sdk = Build.VERSION.SDK_INT
        this.primary = if (sdk >= 34) Api34Callback() else if (sdk >= 33) Api33Callback() else null
        this.secondary = backHandler
        this.tertiary = view
    }

    /**
     * primary is filled by collectMatchConstraintWidgets, secondary is the Measure reused by
     * measureWidget, and tertiary is the container solve lays out.
     */
    constructor(container: WidgetContainer?) {
        this.kind = 2
        this.primary = ArrayList<Any?>()
        this.secondary = Measure()
        this.tertiary = container
    }

    /**
     * Only the registry is stored. primary and secondary start null, so addListener does nothing
     * until they are set.
     */
    constructor(registry: ListenerRegistry?, requestManager: l_2?) {
        this.kind = 19
        this.tertiary = registry
    }

    /**
     * The slots are assigned before the loop because process reads secondary and hasGlyph reads
     * tertiary. Each excluded sequence is processed with a limit of 1 and replaceAll set, so the
     * glyph check is skipped for it. An empty IntArray gives an empty string, which makes process
     * throw.
     */
    constructor(metadataRepo: EmojiMetadataRepo?, spanFactory: SpanFactory?, glyphChecker: GlyphChecker?, excludedSequences: Set<*>) {
        this.kind = 21
        this.primary = spanFactory
        this.secondary = metadataRepo
        this.tertiary = glyphChecker
        if (!excludedSequences.isEmpty()) {
            // Run each excluded code point sequence through the processor once
            for (codePoints in excludedSequences as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = SequenceCallback(text)
                process(text, 0, text.length, 1, true, callback)
            }
        }
    }

    constructor() {
        this.kind = 24
        this.primary = Collections.emptyList<Any?>()
        this.secondary = Collections.emptyList<Any?>()
    }

    /**
     * All three arguments must be non-null. Each check runs before its slot is set.
     */
    constructor(addresses: List<*>?, attrs: AttrBundle?, customOptions: Array<Array<Any?>>?) {
        this.kind = 7
        Checks.checkNotNull(addresses, "addresses are not set")
        this.primary = addresses
        Checks.checkNotNull(attrs, "attrs")
        this.secondary = attrs
        Checks.checkNotNull(customOptions, "customOptions")
        this.tertiary = customOptions
    }

    companion object {
        @JvmStatic
        fun checkApiLevelBelow29() {
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        @JvmStatic
        fun newArgsBuilder(): ArgsBuilder {
            val builder = ArgsBuilder(7)
            builder.attrs = AttrBundle.EMPTY
            builder.customOptions = ReflectArray.newInstance(Any::class.java, *intArrayOf(0, 2)) as Array<Array<Any?>>
            return builder
        }

        @JvmStatic
        fun deleteEmojiSpan(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // -1 means there is no selection. A selected range is left to the default
                // deletion.
                if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                    return false
                }

                val spans = editable.getSpans(selectionStart, selectionEnd, EmojiReplacementSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    // The first span that qualifies is deleted. Any others at the cursor stay.
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        if ((forwardDelete && spanStart == selectionStart) ||
                            (!forwardDelete && spanEnd == selectionStart) ||
                            (selectionStart > spanStart && selectionStart < spanEnd)
                        ) {   // inside span
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * The three arrays run in parallel and have the same length. setEntry writes index i in all
     * three, so i must be in 0 until size.
     */
    constructor(size: Int) {
        this.kind = 17
        this.primary = arrayOfNulls<Array<String?>?>(size)
        this.secondary = arrayOfNulls<IntArray?>(size)
        this.tertiary = arrayOfNulls<IntArray?>(size)
    }

    fun setEntry(i: Int, value: Array<String?>?, value1: IntArray?, value2: IntArray?) {
        (this.primary as Array<Array<String?>?>)[i] = value
        (this.secondary as Array<IntArray?>)[i] = value1
        (this.tertiary as Array<IntArray?>)[i] = value2
    }

    /**
     * Rebuilds the list from scratch with the children that are MATCH_CONSTRAINT on either axis.
     * Index 0 is horizontal and index 1 is vertical. The dependency graph is then flagged as
     * invalidated.
     */
    fun collectMatchConstraintWidgets(container: WidgetContainer) {
        val widgets = this.primary as ArrayList<Any?>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children.get(i) as Widget
            val behaviours = widget.dimensionBehaviours
            val horizontal = behaviours[0]
            val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
            if (horizontal == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget)
            }
        }
        container.dependencyGraph.invalidated = true
    }

    // Restores the minimum size after resizing, then lays out the stored container
    fun solve(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        // A negative saved minimum is restored as 0.
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        // The container laid out is the one given to the constructor, not necessarily the one just
        // resized.
        val d = this.tertiary as WidgetContainer
        d.pass = pass
        d.layout()
    }

    /**
     * The one Measure in secondary is reused for every call, so its fields are overwritten each
     * time. The widget's current behaviours and size go in, and the measured size, baseline flag
     * and baseline distance are copied back onto the widget.
     */
    fun measureWidget(strategy: Int, widget: Widget, measurer: WidgetMeasurer): Boolean {
        val behaviours = widget.dimensionBehaviours
        val horizontal = behaviours[0]
        val measure = this.secondary as Measure
        measure.horizontalBehaviour = horizontal
        measure.verticalBehaviour = behaviours[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = measure.horizontalBehaviour == matchConstraint
        val verticalMatch = measure.verticalBehaviour == matchConstraint
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val defaults = widget.matchConstraintDefaults
        // A MATCH_CONSTRAINT axis with a positive dimension ratio and a default of 4 for that axis
        // is reported to the measurer as FIXED.
        if (horizontalUseRatio && defaults[0] == 4) {
            measure.horizontalBehaviour = DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && defaults[1] == 4) {
            measure.verticalBehaviour = DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // The strategy is reset so a later reader of this Measure does not see the value from this
        // call.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    override fun getLinkUri(): Uri? {
        return this.primary as Uri?
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        // Every parser reads the same buffer from position 0. The first result other than -1 wins.
        // -1 is returned when no parser knows the orientation or the buffer is null.
        val buffer = ByteBufferUtils.rewind(this.primary as ByteBuffer)
        val pool = this.tertiary as BytePool
        val unknown = -1
        if (buffer != null) {
            val parserList = this.secondary as ArrayList<*>
            val size = parserList.size
            for (i in 0 until size) {
                val parser = parserList[i] as HeaderParser
                val orientation = try {
                    parser.getOrientation(buffer, pool)
                } finally {
                    // rewind so the next parser reads from the start
                    (buffer as Buffer).position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
            return unknown
        }
        return unknown
    }

    override fun requestPermission()= Unit

    override fun getContentUri(): Uri? {
        return  this.tertiary as Uri?
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val inputStream = ByteBufferUtils.rewind(this.primary as ByteBuffer)
        return BitmapFactory.decodeStream(ByteBufferStream(inputStream), null, options)
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getDescription(): ClipDescription? {
        return this.secondary as ClipDescription?
    }

    /**
     * Does nothing while the listener is null or the key is null or empty. The map is locked
     * during the update, and the set makes adding a listener twice have no effect.
     */
    fun addListener() {
        if ((this.primary as KeyedListener?) != null && !TextUtils.isEmpty(this.secondary as String?)) {
            val registry = this.tertiary as ListenerRegistry
            synchronized(registry.listenersByKey) {
                val key = this.secondary as String
                val listeners = registry.listenersByKey as MutableMap<String, MutableSet<Any?>>
                val set: MutableSet<Any?>
                if (listeners.containsKey(key)) {
                    set = listeners[key] as MutableSet<Any?>
                } else {
                    set = HashSet()
                    listeners[key] = set
                }
                if (!set.contains(this.primary as KeyedListener)) {
                    set.add(this.primary as KeyedListener)
                }
            }
        }
    }

    override fun releasePermission()= Unit

    /**
     * A null object writes nothing. The encoder is looked up by the object's exact runtime class,
     * so a subclass with no entry of its own throws EncodingException.
     */
    @Throws(IOException::class)
    fun encode(o: Any?, stream: ByteArrayOutputStream?) {
        val defaultValue = StreamEncoderContext.defaultValue
        val valueEncoders = this.secondary as HashMap<Class<*>, Any?>
        val objectEncoders = this.primary as HashMap<Class<*>, ObjectEncoder<*>>
        val fallback = this.tertiary as FallbackEncoder
        val context = StreamEncoderContext(stream, objectEncoders, valueEncoders, fallback)
        if (o != null) {
            val encoder =
                objectEncoders[o.javaClass] as ObjectEncoder<Any>? ?: throw EncodingException("No encoder for " + o.javaClass)
            encoder.encode(o, context)
        }
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val buffer = ByteBufferUtils.rewind(this.primary as ByteBuffer)
        return HeaderParsers.getType(this.secondary as ArrayList<HeaderParser>, buffer)
    }

    /**
     * Returns the value of the first row whose key equals DEFAULT_KEY, or null. An empty options
     * array gives null.
     */
    fun findOption(): Any? {
        for (i in (this.tertiary as Array<Array<Any?>>).indices) {
            if (OptionKeys.DEFAULT_KEY == (this.tertiary as Array<Array<Any?>>)[i][0]) {
                return (this.tertiary as Array<Array<Any?>>)[i][1]
            }
        }
        return null
    }

    // Caches in the flags whether the paint can draw the sequence itself
    fun hasGlyph(text: CharSequence, start: Int, end: Int, metrics: EmojiData): Boolean {

        if ((metrics.flags and 3) == 0) {
            val d = this.tertiary as GlyphChecker
            val sequence = text
            val s1 = metrics

                val table = s1.metadataTable()
                val o = table.offset(8)
                if (o != 0) {
                    (table.buffer as ByteBuffer).getShort(o + table.position)
                }
                // One StringBuilder is kept per thread and cleared before each use, so checks on
                // different threads do not share a buffer.
                val sbuf = GlyphChecker.builderCache as ThreadLocal<StringBuilder>
                if (sbuf.get() == null) {
                    sbuf.set(StringBuilder())
                }
                val builder = sbuf.get() as StringBuilder
                builder.setLength(0)
                for (i in start until end) {
                    builder.append(sequence[i])
                }
                val paint = d.paint
                val joined = builder.toString()
                val level = PaintSupport.level
                val ff: Boolean = paint.hasGlyph(joined)

                val kept = s1.flags and 4
                s1.flags = if (ff) (kept or 2)
                else (kept or 1)
        }
        return ((metrics.flags and 3) == 2)
    }

    /**
     * Kinds 4 and 7 have their own text form. Every other kind uses the default.
     */
    override fun toString(): String {

            return when (this.kind) {


                4 -> {
                    val sb = StringBuilder()

                    sb.append("NavDeepLinkRequest")
                    sb.append("{")

                    val primary = this.primary as Uri?
                    if (primary != null) {
                        sb.append(" uri=")
                        sb.append(primary.toString())
                    }
                    val secondary = this.secondary as String?
                    if (secondary != null) {
                        sb.append(" action=")
                        sb.append(secondary)
                    }
                    val tertiary = this.tertiary as String?
                    if (tertiary != null) {
                        sb.append(" mimetype=")
                        sb.append(tertiary)
                    }

                    sb.append(" }")
                    sb.toString()
                }

                7 -> {

                    val xx = ToStringHelpers.of(this)
                    xx.add(primary as List<*>?, "addrs")
                    xx.add(secondary as AttrBundle?, "attrs")
                    xx.add(
                        Arrays.deepToString(tertiary as Array<Array<Any?>?>?),
                        "customOptions"
                    )
                    xx.toString()
                }
                else -> {
                   super.toString()
                }
            }


    }

    /**
     * The context in secondary must be an Activity for the final call. The URI in tertiary must be
     * non-null.
     */
    override fun zza() {
        val a=this.primary as zzbed
        val session = a.zza()
        val tabsIntent = ObjectHelper(session).build()
        val context = this.secondary as Context
        val xx = zzhgo.zza(context)
        (tabsIntent.intent as Intent).setPackage(xx)
        tabsIntent.launchUrl(context, this.tertiary as Uri)
        a.zzf(context as Activity)
    }


    // Walks the emoji trie over the text and hands each match to the callback
    fun process(sequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int, replaceAll: Boolean, defaultEmojiReplacer: EmojiCallback): Any? {
            val state = EmojiStateMachine((this.secondary as EmojiMetadataRepo).rootNode as EmojiNode)
            var index = start
            // start must be a valid index into sequence. An empty sequence throws here before any
            // matching happens.
            var codePoint = Character.codePointAt(sequence, index)
            var replace = true
            var emojiCount = 0
            outer@ while (true) {
                val wordStart = index
                while (index < end && emojiCount < maxEmojiCount && replace) {
                    val children = state.currentNode.children
                    val triePointer: EmojiNode? =
                        if (children == null) null else children.get(codePoint) as EmojiNode?
                    val action: Int
                    if (state.state != 2) {
                        if (triePointer == null) {
                            state.reset()
                            action = 1
                        } else {
                            state.state = 2
                            state.currentNode = triePointer
                            state.matchCount = 1
                            action = 2
                        }
                    } else if (triePointer != null) {
                        state.currentNode = triePointer
                        state.matchCount++
                        action = 2
                    } else if (codePoint == 65038) {
                        // text presentation selector ends the match
                        state.reset()
                        action = 1
                    } else if (codePoint != 65039) {
                        val current = state.currentNode
                        if (current.data != null) {
                            // A match of a single code point counts only if it has emoji
                            // presentation. Longer matches always count once their node has data.
                            if (state.matchCount == 1) {
                                if (!state.hasEmojiPresentation()) {
                                    state.reset()
                                    action = 1
                                } else {
                                    state.flushNode = state.currentNode
                                    state.reset()
                                    action = 3
                                }
                            } else {
                                state.flushNode = current
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.reset()
                            action = 1
                        }
                    } else {
                        // emoji presentation selector continues the match
                        action = 2
                    }
                    state.lastCodePoint = codePoint
                    if (action != 1) {
                        if (action != 2) {
                            if (action != 3) {
                                continue
                            }
                            // When not replacing everything and the paint can already draw the
                            // sequence, the match is skipped without counting it. index already
                            // sits past the match, so the next attempt starts there.
                            if (!replaceAll && hasGlyph(sequence, wordStart, index, state.flushNode.data)) {
                                continue@outer
                            }
                            // The callback's return value decides whether scanning goes on. False
                            // ends the inner loop at the next check.
                            replace = defaultEmojiReplacer.handleEmoji(sequence, wordStart, index, state.flushNode.data)
                            emojiCount++
                            continue@outer
                        }
                        index += Character.charCount(codePoint)
                        if (index < end) {
                            codePoint = Character.codePointAt(sequence, index)
                        }
                        continue
                    }
                    // A failed attempt moves on by exactly one code point from where it began. If
                    // wordStart begins a surrogate pair, index moves 2 chars.
                    index = Character.charCount(Character.codePointAt(sequence, wordStart)) + wordStart
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue@outer
                }

                // Flushes a match still open when the range ends, under the same rules as inside
                // the loop. The callback's return value is not needed here because nothing
                // follows.
                if (state.state == 2 && state.currentNode.data != null
                    && (state.matchCount > 1 || state.hasEmojiPresentation())
                    && emojiCount < maxEmojiCount
                    && replace
                    && (replaceAll || !hasGlyph(sequence, wordStart, index, state.currentNode.data))) {
                    defaultEmojiReplacer.handleEmoji(sequence, wordStart, index, state.currentNode.data)
                }

                return defaultEmojiReplacer.result()
            }
    }
