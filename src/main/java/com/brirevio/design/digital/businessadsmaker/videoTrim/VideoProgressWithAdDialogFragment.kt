package com.brirevio.design.digital.businessadsmaker.videoTrim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The trim screen's conversion dialog: a progress layout while the video is turned into a GIF,
 * and a complete layout once it is saved ([isComplete]). The ad slot of its name stays empty: no
 * ad is served.
 */
class VideoProgressWithAdDialogFragment : DialogFragment() {

    /** Null until the dialog's view exists. */
    var progressLayout: View? = null
    lateinit var completeLayout: View
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null

    var isComplete: Boolean = false
        set(value) {
            field = value
            progressLayout?.visibility = if (value) View.GONE else View.VISIBLE
            if (::completeLayout.isInitialized) completeLayout.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_video_progress, container, false)
        progressLayout = root.findViewById(R.id.videoProgressLayout)
        completeLayout = root.findViewById(R.id.videoCompleteLayout)
        progressBar = root.findViewById(R.id.videoProgressBar)
        progressText = root.findViewById(R.id.videoProgressText)
        isComplete = isComplete
        return root
    }

    /** Shows the conversion's progress in percent. */
    fun setProgress(percent: Int) {
        progressBar?.progress = percent
        progressText?.text = "$percent%"
    }
}
