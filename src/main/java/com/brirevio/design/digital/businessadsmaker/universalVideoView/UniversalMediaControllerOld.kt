package com.brirevio.design.digital.businessadsmaker.universalVideoView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The play/pause control over the result screen's video: a tap toggles playback of the attached
 * [UniversalVideoViewOld], and the label tells which one a tap does next.
 */
class UniversalMediaControllerOld @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var video: UniversalVideoViewOld? = null
    private val toggle = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        setPadding(24, 12, 24, 12)
    }

    init {
        addView(toggle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        toggle.setOnClickListener {
            val v = video ?: return@setOnClickListener
            if (v.isPlaying) v.pausePlayback() else v.resumePlayback()
        }
        update()
    }

    fun attach(video: UniversalVideoViewOld) {
        this.video = video
        update()
    }

    fun showController() {
        visibility = View.VISIBLE
        update()
    }

    fun update() {
        toggle.text = if (video?.isPlaying == true) "Pause" else "Play"
    }
}
