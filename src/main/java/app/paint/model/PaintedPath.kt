package app.paint.model

import android.graphics.Paint
import android.graphics.Path

/**
 * One stroke as it was drawn: its path and the paint it was drawn with (the cut-out screen keeps
 * these to know that something was marked and to redraw a traced outline).
 */
class PaintedPath(@JvmField val path: Path, @JvmField val paint: Paint)
