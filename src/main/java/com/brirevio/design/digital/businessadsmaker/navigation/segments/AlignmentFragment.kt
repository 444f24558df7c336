/*
 * Builds a row of plain TextView buttons in code. Each button edits the selected text sticker
 * through text(), which lays the sticker out again and signals a property change after the edit.
 * Each toggle flips a flag on the sticker and posts the new value on AppBus under its key. Every
 * toggle except the numbered list also applies a matching paint, typeface or caps setting.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.sticker.BaseTextSticker
import app.sticker.StickerCallback
import bus.AppBus

/**
 * The text format panel the text options open with the text's present format (TextStyleArgs):
 * alignment (left, centre, right), bold, italic, underline, capitals and numbered list, each
 * applied to the selected text at once and handed back to the text options under the keys they
 * watch (mTextAlignment, isBold, isItalic, isUnderLine, isCapital, isNumberList).
 */
class AlignmentFragment : androidx.fragment.app.Fragment() {

    private lateinit var stickerCallback: StickerCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement StickerCallback fails here with a
        // ClassCastException when the fragment attaches.
        stickerCallback = context as StickerCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(button(context, "Left") { align("left", Gravity.START or Gravity.CENTER_VERTICAL) })
        root.addView(button(context, "Center") { align("center", Gravity.CENTER) })
        root.addView(button(context, "Right") { align("right", Gravity.END or Gravity.CENTER_VERTICAL) })
        root.addView(button(context, "B") { text { it.bold = !it.bold; restyle(it); AppBus.post(this, it.bold, "isBold") } })
        root.addView(button(context, "I") { text { it.italic = !it.italic; restyle(it); AppBus.post(this, it.italic, "isItalic") } })
        root.addView(button(context, "U") {
            text {
                it.underLine = !it.underLine
                // Sets or clears only the underline bit of paintFlags and leaves the other paint
                // flags as they were.
                it.paintFlags = if (it.underLine) it.paintFlags or Paint.UNDERLINE_TEXT_FLAG else it.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                AppBus.post(this, it.underLine, "isUnderLine")
            }
        })
        root.addView(button(context, "AA") { text { it.capital = !it.capital; it.isAllCaps = it.capital; AppBus.post(this, it.capital, "isCapital") } })
        root.addView(button(context, "1.") { text { it.numberList = !it.numberList; AppBus.post(this, it.numberList, "isNumberList") } })
        // Shows the text options again before popping this panel with the back action.
        root.addView(button(context, "Done") {
            stickerCallback.onOptionsVisible(true)
            requireActivity().onBackPressed()
        })
        return root
    }

    private fun button(context: Context, label: String, action: () -> Unit) = TextView(context).apply {
        text = label
        setTextColor(Color.parseColor("#FF222222"))
        setPadding(8, 24, 8, 24)
        setOnClickListener { action() }
    }

    private fun text(change: (BaseTextSticker) -> Unit) {
        // With no selected sticker, or one that is not text, the tap does nothing and nothing is
        // posted.
        val sticker = stickerCallback.getStickerView().currentSticker ?: return
        val text = sticker.getTextStickerOrNull() ?: return
        change(text)
        // The sticker is laid out again after the change so its bounds follow the new style. Then
        // onPropertyChanged, if set, is called with false.
        sticker.relayoutTextSticker()
        text.onPropertyChanged?.invoke(false)
    }

    private fun align(name: String, gravity: Int) = text {
        it.mTextAlignment = name
        it.gravity = gravity
        AppBus.post(this, name, "mTextAlignment")
    }

    private fun restyle(text: BaseTextSticker) {
        val style = when {
            text.bold && text.italic -> Typeface.BOLD_ITALIC
            text.bold -> Typeface.BOLD
            text.italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        // Typeface.create starts from the current typeface, so the font family stays and only the
        // style changes.
        text.setTypeface(Typeface.create(text.typeface, style))
    }
}
