/*
 * Small helpers for UI code. They do string concatenation and StringBuilder appending, with the
 * value passed before the text. They also log numbers at debug level, write ImageDataModel fields
 * into a Bundle, convert dp through ViewUtils, and run a few binding steps that set text or return
 * Glide and list items. Helpers that take a nullable model or activity assert non-null with !!, so
 * a null argument throws NullPointerException.
 */
package app.ui.util

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.dispatch.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.brirevio.design.digital.businessadsmaker.data.model.Image
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

object Utils {

    /** [prefix] followed by [value]: the message of the data-binding mapper's invalid-tag errors. */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value


    /**
     * The int goes into the list and the parsed string is returned, and neither affects the other.
     * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name, and throws
     * IllegalArgumentException otherwise.
     */
    fun addColor(colorInt: Int, color: String, colorStringList: ArrayList<Any>): Int {
        colorStringList.add(colorInt)
        return Color.parseColor(color)
    }

    /**
     * index counts from 1 at the end: with size 5, index 1 reads list[4] and index 5 reads
     * list[0]. An index of 0, or one above the size, throws IndexOutOfBoundsException.
     */
    fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
        val i = list.size - index
        return list[i]
    }

    /**
     * Glide.with on a FragmentActivity ties the returned RequestManager's loads to that activity's
     * lifecycle.
     */
    fun bindTitle(categoryModel: HomeCategoryModel, textView: TextView, fragment: FragmentActivity?): RequestManager {
        textView.text = categoryModel.name
        return Glide.with(fragment!!)
    }

    /**
     * The built thumb URL is only passed to ViewUtils.log. The returned image is the category
     * list's item at position, read separately from image.
     */
    fun writeThumbAndGetImage(image: Image, precache: String, name: String, categoryModel: HomeCategoryModel, position: Int): Image {
        val thumbUrl = precache + image.thumbImage!!
        ViewUtils.log(thumbUrl, name)
        return categoryModel.list!![position]
    }

    fun appendInt(value: Int, text: String): String = text + value

    fun appendLong(value: Long, text: String): String = text + value

    fun appendObject(value: Any?, text: String): String = text + value

    /**
     * Joined in parameter order: ("a", "b", "c", "d") gives "abcd".
     */
    fun concatFour(text: String, prefix: String, suffix: String, arc: String): String = text + prefix + suffix + arc

    /**
     * For example, (3, "Size: ", ";") gives a builder holding "Size: 3;", which the caller can
     * keep appending to.
     */
    fun buildString(settingsSize: Int, text: String, separator: String): StringBuilder =
        StringBuilder(text)
            .append(settingsSize)
            .append(separator)

    /**
     * The text is message, a, separator, b: (2, 5, "pos ", "/") logs "pos 2/5".
     */
    fun logInts(a: Int, b: Int, message: String, separator: String, tag: String?) {
        val msg = StringBuilder(message)
            .append(a)
            .append(separator)
            .append(b)
            .toString()

        Log.d(tag, msg)
    }

    @JvmStatic
    fun logInt(value: Int, message: String, tag: String?) {
        val msg = StringBuilder(message)
            .append(value)
            .toString()

        Log.d(tag, msg)
    }

    fun putPid(model: ImageDataModel?, bundle: Bundle, key: String) {
        bundle.putInt(key, model!!.pid)
    }

    /**
     * Appends to the caller's builder in parameter order: parts, before, number, suffix. For
     * example, (2, " of ", 7, ".") adds "2 of 7.".
     */
    fun appendAll(builder: StringBuilder, parts: Int, before: String, number: Int, suffix: String) {
        builder.append(parts)
        builder.append(before)
        builder.append(number)
        builder.append(suffix)
    }

    fun putType(model: ImageDataModel?, bundle: Bundle, key: String) {
        bundle.putString(key, model!!.type)
    }

    /** dp to pixels on this context's screen (the sticker frame's handle sizes and limits). */
    fun dpToPx(dp: Float, context: android.content.Context): Float = ViewUtils.dpToPx(dp, context)

    /** The same conversion, under the name the sticker frame uses for the handles' elevation. */
    fun toPx(dp: Float, context: android.content.Context): Float = dpToPx(dp, context)

    /** Logs a count with its message under [tag], as the editor's animation step does. */
    fun logCount(count: Int, message: String, tag: String?) {
        // The count goes after the message, so (3, "items: ") logs "items: 3".
        Log.d(tag, message + count)
    }
}
