package com.brirevio.design.digital.businessadsmaker.universalVideoView

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The result screen's video player: a VideoView driven by the app's own controller, which it keeps
 * in step when playback is paused or resumed from outside (the page leaving or coming back).
 */
class UniversalVideoViewOld @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {

    private var controller: UniversalMediaControllerOld? = null

    fun setMediaController(controller: UniversalMediaControllerOld) {
        this.controller = controller
        controller.attach(this)
    }

    /** Pauses a running video (the page is left). */
    fun pausePlayback() {
        if (isPlaying) pause()
        controller?.update()
    }

    /** Plays the video on (the page is shown again). */
    fun resumePlayback() {
        start()
        controller?.update()
    }
}
