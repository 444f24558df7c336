package colorbar

import android.graphics.Canvas
import android.graphics.RectF
import com.brirevio.design.digital.businessadsmaker.colorseekbarmodule.ColorSeekBar

/** Draws a colour seek bar's thumb inside the bounds it is given. */
interface ThumbDrawer {
    fun drawThumb(bounds: RectF, seekBar: ColorSeekBar, canvas: Canvas)
}
