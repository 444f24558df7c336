package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.PaintFont
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.getFontList

/**
 * The paint screen's font lists, each font's name drawn in its own typeface. Built with a listener
 * (the text brush's row) it reports the tapped position and whether it was a long press; built
 * with the paint screen's context (the font search screen) a tap sets the text brush's font, and
 * [applyFilter] narrows the list by name.
 */
class FontAdapter private constructor(
    private val hostContext: Context?,
    private val listener: ((Int, Boolean) -> Unit)?
) : RecyclerView.Adapter<FontAdapter.Holder>() {

    constructor(listener: (Int, Boolean) -> Unit) : this(null, listener)

    constructor(context: Context) : this(context, null)

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** The position shown as chosen. */
    var selectedFont: Int = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    private var all: List<PaintFont> = hostContext?.let { getFontList(it) } ?: emptyList()
    private var shown: List<PaintFont> = all

    /** The font last shown as chosen, kept while a filter hides it. */
    private var chosenFont: PaintFont? = null

    /** Shows only the fonts whose name contains [query] (all for an empty query). */
    fun applyFilter(query: String) {
        shown.getOrNull(selectedFont)?.let { chosenFont = it }
        shown = if (query.isBlank()) all else all.filter { it.name.contains(query.trim(), ignoreCase = true) }
        chosenFont?.let { selectedFont = shown.indexOf(it) }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (all.isEmpty()) {
            all = getFontList(recyclerView.context)
            shown = all
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(parent.context)
        val pad = (12 * parent.context.resources.displayMetrics.density).toInt()
        label.setPadding(pad, pad, pad, pad)
        label.gravity = Gravity.CENTER_VERTICAL
        label.textSize = 16f
        label.layoutParams = RecyclerView.LayoutParams(
            if (hostContext == null) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val font = shown[position]
        holder.label.text = font.name
        holder.label.typeface = font.typeface
        holder.label.setTextColor(if (position == selectedFont) Color.parseColor("#E53935") else Color.BLACK)
        holder.label.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedFont = at
            val l = listener
            if (l != null) {
                l(all.indexOf(shown[at]), false)
            } else {
                (hostContext as? PaintMainActivity)?.getPaintViewModel()?.setFont(shown[at])
            }
        }
        holder.label.setOnLongClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.invoke(all.indexOf(shown[at]), true)
            true
        }
    }

    override fun getItemCount(): Int = if (all.isEmpty() && hostContext == null) 0 else shown.size
}
