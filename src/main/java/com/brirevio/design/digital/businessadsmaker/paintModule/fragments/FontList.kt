package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import android.content.Context
import android.graphics.Typeface

/** One font of the paint screen's font lists. */
class PaintFont(val name: String, val typeface: Typeface) {
    /** Whether the typeface is ready to draw with (the system ones always are). */
    var isLoaded: Boolean = true
}

private var fonts: List<PaintFont>? = null

/** The fonts the text brush offers: the system families in their plain and bold styles. */
fun getFontList(context: Context): List<PaintFont> {
    fonts?.let { return it }
    val list = listOf(
        PaintFont("Default", Typeface.DEFAULT),
        PaintFont("Default Bold", Typeface.DEFAULT_BOLD),
        PaintFont("Sans Serif", Typeface.SANS_SERIF),
        PaintFont("Sans Serif Bold", Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)),
        PaintFont("Serif", Typeface.SERIF),
        PaintFont("Serif Italic", Typeface.create(Typeface.SERIF, Typeface.ITALIC)),
        PaintFont("Monospace", Typeface.MONOSPACE),
        PaintFont("Cursive", Typeface.create("cursive", Typeface.NORMAL)),
        PaintFont("Casual", Typeface.create("casual", Typeface.NORMAL))
    )
    fonts = list
    return list
}
