// Stand-in for the NiceSpinner view (org.angmarch.views, not served): a text view that opens a drop-down list of its items.
package org.angmarch.views

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

/** Formats an item of the list as the text of its row or of the selection. */
fun interface SpinnerTextFormatter<T> {
    fun format(item: T): Spannable
}

/** Gives the path of the image shown beside an item in the drop-down. */
interface LabelProvider {
    fun createLabel(o: Any): SpannableString
}

fun interface OnSpinnerItemSelectedListener {
    fun onSpinnerItemSelected(view: View, position: Int)
}

@Suppress("UNCHECKED_CAST")
open class NiceSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var items: List<*> = emptyList<Any?>()
    private var selectedIndex = 0
    private var textFormatter = SpinnerTextFormatter<Any?> { SpannableString(it.toString()) }
    private var countFormatter: SpinnerTextFormatter<Any?>? = null
    private var imageLabels: LabelProvider? = null
    private var selectedTextFormatter: SpinnerTextFormatter<Any?>? = null
    private var popupHeight = 0
    private var listener: OnSpinnerItemSelectedListener? = null

    init {
        setOnClickListener { showDropDown() }
    }

    fun attachDataSource(list: List<*>) {
        items = list
        selectedIndex = 0
        showSelected()
    }

    fun setSpinnerTextFormatter(formatter: SpinnerTextFormatter<*>) {
        textFormatter = formatter as SpinnerTextFormatter<Any?>
        showSelected()
    }

    /** The second text of each row, after the item's label. */
    fun setSpinnerTextFormatter1(formatter: SpinnerTextFormatter<*>) {
        countFormatter = formatter as SpinnerTextFormatter<Any?>
    }

    /** The image of each row, from the path the provider gives. */
    fun setSpinnerTextFormatter2(provider: LabelProvider) {
        imageLabels = provider
    }

    fun setSelectedTextFormatter(formatter: SpinnerTextFormatter<*>) {
        selectedTextFormatter = formatter as SpinnerTextFormatter<Any?>
        showSelected()
    }

    /** The height of the drop-down in pixels; 0 or less wraps its rows. */
    fun setPopupWindowHeight(height: Int) {
        popupHeight = height
    }

    fun setOnSpinnerItemSelectedListener(listener: OnSpinnerItemSelectedListener) {
        this.listener = listener
    }

    /**
     * No arrow here; the library shows a drop-down arrow beside the text and animates it when the
     * list opens.
     */
    fun showDropDown() {
        if (items.isEmpty()) return
        val popup = ListPopupWindow(context)
        popup.anchorView = this
        if (popupHeight > 0) popup.height = popupHeight
        popup.setAdapter(RowAdapter())
        popup.setOnItemClickListener { _, row, position, _ ->
            popup.dismiss()
            selectedIndex = position
            showSelected()
            listener?.onSpinnerItemSelected(row, position)
        }
        popup.show()
    }

    private fun showSelected() {
        if (selectedIndex !in items.indices) return
        text = (selectedTextFormatter ?: textFormatter).format(items[selectedIndex])
    }

    private inner class RowAdapter : BaseAdapter() {
        /**
         * Lists every item, the selected one too; the library's drop-down leaves out the item
         * currently selected.
         */
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any? = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]
            val row = LinearLayout(context)
            val padding = (8 * resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding, padding, padding)
            val path = if (item != null) imageLabels?.createLabel(item)?.toString() else null
            if (!path.isNullOrEmpty()) {
                val size = (40 * resources.displayMetrics.density).toInt()
                row.addView(ImageView(context).apply { setImageURI(Uri.fromFile(File(path))) }, LinearLayout.LayoutParams(size, size))
            }
            val label = TextView(context)
            val count = countFormatter?.format(item)
            label.text = if (count == null) textFormatter.format(item) else "${textFormatter.format(item)}  ($count)"
            label.setPadding(padding, 0, padding, 0)
            row.addView(label)
            return row
        }
    }
}
