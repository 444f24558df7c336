// Library code moved verbatim from src/main/java/app/logo/TypedHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
import actions.ViewClickAction
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.JsonWriter
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import attachments.Attachment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.BytesResource
import constraints.State
import constraints.Styleables
import constraints.Variant
import json.JsonWritable
import json.StoriesBinding
import options.Options
import resources.Resource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import org.xmlpull.v1.XmlPullParserException
import pools.CharBufferPools
import pools.PoolLimits
import settings.Setting
import settings.SettingMode
import transcoders.Transcoder

class TypedHolder : JsonWritable, ViewClickAction, Transcoder {

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Defaults by kind: 6 holds a one-element null list with value 1, 7 holds value 255, 11 holds
     * JPEG at quality 100, and others get ten int slots.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                value = 1
                data = Collections.singletonList(null)
            }
            7 -> {
                value = 255
                data = null
            }
            11 -> {
                data = Bitmap.CompressFormat.JPEG
                value = 100
            }
            else -> {
                data = IntArray(10)
            }
        }
    }

    constructor(list: ArrayList<*>) {
        value = 0
        data = list
        kind = 6
    }

    /**
     * Reads the default state id into value, then collects State elements keyed by id, attaching
     * each Variant to the most recent State.
     */
    constructor(context: Context, parser: XmlResourceParser) {
        value = -1
        data = SparseArray<Any?>()
        kind = 2
        val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.StateSet)
        val count = array.indexCount
        for (i in 0 until count) {
            val index = array.getIndex(i)
            if (index == Styleables.StateSet_defaultState) {
                value = array.getResourceId(index, value)
            }
        }
        array.recycle()
        var state: State? = null
        try {
            var eventType = parser.eventType
            // Per XmlPullParser, 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG, so the loop stops
            // at the closing StateSet tag or the end of input.
            while (eventType != 1) {
                if (eventType != 2) {
                    if (eventType == 3 && "StateSet" == parser.name) {
                        break
                    }
                } else {
                    val name = parser.name
                    val type = when (name) {
                        "LayoutDescription" -> 0
                        "StateSet" -> 1
                        "State" -> 2
                        "Variant" -> 3
                        else -> -1
                    }
                    when (type) {
                        2 -> {
                            state = State(context, parser)
                            (data as SparseArray<State?>).put(state.id, state)
                        }
                        3 -> {
                            val variant = Variant(context, parser)
                            // A Variant that appears before any State is dropped.
                            state?.variants?.add(variant)
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        } catch (e: IOException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        }
    }

    fun build(): Setting {
        return Setting(value, data as SettingMode)
    }

    /**
     * Grows to the larger of size + extra and twice size. For example, size 10 with extra 3 gives
     * 20, and size 10 with extra 30 gives 40.
     */
    fun ensureCapacity(size: Int, extra: Int) {
        val required = extra + size
        val chars = data as CharArray
        if (chars.size <= required) {
            val doubled = size * 2
            var newSize = required
            if (required < doubled) {
                newSize = doubled
            }
            data = chars.copyOf(newSize)
        }
    }

    fun isSet(): Boolean = (data as Attachment?) != null

    override fun onClick(view: View): Boolean {
        val behavior = data as BottomSheetBehavior<*>
        behavior.J(value)
        return true
    }

    /**
     * Tests one bit of value. For example, bit 2 on value 5 is true.
     */
    fun hasFlag(bit: Int): Boolean {
        return ((1 shl bit) and value) != 0
    }

    /**
     * value is the compression quality and data is the format. The source resource is recycled
     * after compressing.
     */
    override fun transform(resource: Resource, options: Options): Resource {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(data as Bitmap.CompressFormat, value, byteArrayOutputStream)
        resource.recycle()
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    /**
     * The buffer goes back to the shared pool only while the pooled total stays under MAX_CHARS,
     * and the total and list change together under the pool lock.
     */
    fun recycle() {
        val pool = CharBufferPools.shared
        val chars = data as CharArray
        synchronized(pool) {
            val total = pool.total
            if (chars.size + total < PoolLimits.MAX_CHARS) {
                pool.total = total + chars.size
                pool.arrays.addLast(chars)
            }
        }
    }

    /**
     * value doubles as a bitmask of the slots written. For example, index 3 sets bit 8, and an
     * index past the array is ignored.
     */
    fun setValueAt(index: Int, newValue: Int) {
        val intArray = data as IntArray
        if (index < intArray.size) {
            this.value = this.value or (1 shl index)
            intArray[index] = newValue
        }
    }

    /**
     * Picks the first variant matching a -1 by -1 size. For id -1 the first stored state is used
     * and -1 comes back if no variant matches; for other ids the state's constraintId is the
     * fallback.
     */
    fun getStateId(id: Int): Int {
        val notFound = -1
        val dimension = -1f
        val state: State?
        val states = data as SparseArray<*>
        var index = 0
        if (-1 == id) {
            state = if (id == -1) states.valueAt(0) as State? else states.get(-1) as State?
            if (state != null) {
                while (true) {
                    if (index >= state.variants.size) {
                        index = -1
                        break
                    } else {
                        if (state.variants[index].matches(dimension, dimension)) {
                            break
                        }
                        index++
                    }
                }
                if (-1 == index) {
                    return notFound
                }
                return if (index == -1) state.constraintId else state.variants[index].constraintId
            }
        } else {
            state = states.get(id) as State?
            if (state != null) {
                while (true) {
                    if (index >= state.variants.size) {
                        index = -1
                        break
                    } else {
                        if (state.variants[index].matches(dimension, dimension)) {
                            break
                        }
                        index++
                    }
                }
                if (index == -1) {
                    return state.constraintId
                }
                return state.variants[index].constraintId
            }
        }
        return notFound
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 10, value is the count of characters in use.
            10 -> String(data as CharArray, 0, value)
            else -> super.toString()
        }
    }

    /**
     * value is both the write offset and the length. For example, appending "abc" at value 5 fills
     * slots 5 to 7 and leaves value 8.
     */
    fun append(str: String) {
        val length = str.length
        if (length == 0) return
        ensureCapacity(value, length)
        val chars = data as CharArray
        val offset = value
        str.getChars(0, str.length, chars, offset)
        value += length
    }

    @Throws(IOException::class)
    override fun writeJson(writer: JsonWriter) {
        // Writes "params" holding {"firstline": {"code": value}} followed by the entries of the
        // data map.
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("code").value(value.toLong())
        writer.endObject()
        StoriesBinding.writeMap(writer, data as Map<*, *>)
        writer.endObject()
    }

    companion object {
        @JvmStatic
        fun createDefault(): TypedHolder {
            // The flag constructor leaves value at 0, so the default Setting is built from 0 and
            // SettingMode.DEFAULT.
            val holder = TypedHolder(9, false)
            holder.data = SettingMode.DEFAULT
            return holder
        }
    }
