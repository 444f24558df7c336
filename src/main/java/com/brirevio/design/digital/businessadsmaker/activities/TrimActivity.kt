/*
 * Shows a video picked elsewhere so the user can choose a time range and a crop area with a fixed
 * aspect ratio. onCreate reads the video path and target width and height from the intent, loads
 * the video into the VideoView and feeds the file's width, height and rotation plus the reduced
 * target ratio into the CropVideoView. The four buttons and the video wrapper share
 * TrimClickListener, told apart by the index passed in. togglePlayback runs a Timer and a posted
 * progress task while playing, and updateVideoInfo turns the timeline handles into start and end
 * times and an estimated output size.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import app.core.dispatch.ViewUtils
import app.ui.base.BaseActivity
import kotlin.math.roundToLong
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.cropview.window.CropVideoView
import com.brirevio.design.digital.businessadsmaker.videoTrim.VideoProgressWithAdDialogFragment
import java.io.File
import java.util.Timer
import org.telegram.messenger.CustomVideoTimelinePlayView
import app.ui.callbacks2.PlaybackTimerTask
import app.ui.callbacks2.TrimActivityTask
import app.ui.callbacks2.TrimClickListener
import media.PreparedListener
import androidx.core.content.ContextCompat
import formatting.TimeFormatter

class TrimActivity : BaseActivity() {


    var videoUri: Uri? = null
    var wakeLock: PowerManager.WakeLock? = null
    var timelineView: CustomVideoTimelinePlayView? = null
    /**
     * Pausing cancels the Timer. A cancelled Timer cannot be reused, so each resume creates a new
     * one that runs PlaybackTimerTask right away and then every 100 ms. onDestroy cancels
     * whichever Timer is current.
     */
    fun togglePlayback() {
        if (vodeoView!!.isPlaying) {
            timer?.cancel()
            vodeoView!!.pause()
            showPlayButton()

            playBtn!!.visibility = View.VISIBLE
        } else {
            timer = Timer()
            timer?.scheduleAtFixedRate(PlaybackTimerTask(this), 0, 100)
            vodeoView!!.start()
            timelineView!!.post(progressRunnable)
            playBtn!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_video))
        }
    }

    val minDurationMs = 3000 // 3 seconds minimum
    val maxDurationMs = 5000 // 5 seconds maximum
    /**
     * Scale that turns the timeline's left and right progress into milliseconds. It starts at 0f,
     * so it must be set to a nonzero length before updateVideoInfo runs, or the size estimate
     * divides by zero.
     */
    var durationScale = 0f
    var vodeoView: VideoView? = null
    var playBtn: ImageView? = null
    var progressDialog: VideoProgressWithAdDialogFragment? = null
    var backBtn: ImageView? = null
    var nextBtn: ImageView? = null
    var progressRunnable: TrimActivityTask? = null

    var selectedDuration: Long = 0
    var durSizeText: TextView? = null
    var videoFile: File? = null
    var selectedSizeText: TextView? = null
    var durRangeText: TextView? = null
    var timer: Timer? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var videoViewWrapper: FrameLayout? = null
    var cropView: CropVideoView? = null
    /**
     * These start at 100 but onCreate overwrites both from the intent, where a missing key reads
     * as 0.
     */
    var mWidth: Int? = 100
    var mHeight: Int? = 100
    var savedPath: String = ""
    var exportPath: String = ""


    companion object {
        const val defaultValue: Int = 0

        // Greatest common divisor, used to reduce the requested size to its simplest ratio
        @JvmStatic
        fun gcd(num1: Int, num2: Int): Int {
            // Euclid's algorithm, for example gcd(1080, 1920) gives gcd(1920, 1080), then (1080,
            // 840), (840, 240), (240, 120), (120, 0), which returns 120.
            return if (num2 == 0) num1 else gcd(num2, num1 % num2)
        }
    }


    override fun initViews() {

    }

    override fun bindListeners() {
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screens of exactly 1080x1776 get their own layout variant
        val size = windowManager.defaultDisplay
        val width: Int = size.width
        val height: Int = size.height
        if (width == 1080 && height == 1776) {
            setContentView(R.layout.activity_trim_10ore)

        } else {
            setContentView(R.layout.activity_trim)
        }
        videoViewWrapper = findViewById(R.id.videoViewWrapper)
        vodeoView = findViewById(R.id.videoView)
        cropView = findViewById(R.id.mCropView)

        playBtn = findViewById(R.id.playBtn)
        durSizeText = findViewById(R.id.trimDurAndSizeTxt)
        selectedSizeText = findViewById(R.id.trimSelectedSizeTxt)
        durRangeText = findViewById(R.id.trimDurRangeTxt)
        timelineView = findViewById(R.id.timelineView)
        backBtn = findViewById(R.id.ivBack)
        nextBtn = findViewById(R.id.ivNext)
        progressDialog = VideoProgressWithAdDialogFragment()
        progressDialog?.setCancelable(false)

        // The same extra is used as a Uri for playback, as a File for the size and, below, as a
        // plain path for the metadata reader, so it has to be a file system path.
        videoUri = Uri.parse(intent.getStringExtra("videoPath")!!)
        val videoFilePath = intent.getStringExtra("videoPath")
        videoFile = File(videoFilePath!!)
        mHeight = intent.extras!!.getInt("mHeight")
        mWidth = intent.extras!!.getInt("mWidth")

        progressRunnable = TrimActivityTask(this, 0)
        // File.length() reports 0 for a file that does not exist, which makes every size estimate
        // 0 B.
        fileSize = videoFile!!.length()
        vodeoView!!.setOnPreparedListener(PreparedListener(this, 1))
        vodeoView!!.setVideoURI(videoUri)
        val path = videoUri.toString()



        val retriever = MediaMetadataRetriever()
        // Any failure here, such as missing metadata that cannot be parsed as an Int, skips the
        // rest of the crop setup, while finally still releases the retriever.
        try {
            // Extract video dimensions
            retriever.setDataSource(File(path).absolutePath)

            // Get video dimensions
            var videoWidth =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            var videoHeight =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()

            // Get rotation if available
            var rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    .toInt()

            // Get GCD for a more standard aspect ratio representation
            val gcd = gcd(mWidth!!, mHeight!!)
            var xRatio = mWidth!! / gcd
            var yRatio = mHeight!! / gcd
            ViewUtils.debugLog("X Ratio: $xRatio")
            ViewUtils.debugLog("Y Ratio: $yRatio")

            // Set values in CropVideoView
            cropView!!.mVideoWidth = videoWidth           // Set the actual video width
            cropView!!.mVideoHeight = videoHeight         // Set the actual video height
            cropView!!.mVideoRotation = rotation          // Set rotation if available

            cropView!!.setFixedAspectRatio(true)
            cropView!!.aspectRatioX = xRatio
            cropView!!.aspectRatioY = yRatio

            cropView!!.crop.setAspectRatioX(xRatio)
            cropView!!.crop.setAspectRatioY(cropView!!.aspectRatioY)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }


        backBtn!!.setOnClickListener(TrimClickListener(this, 0))
        videoViewWrapper!!.setOnClickListener(TrimClickListener(this, 1))
        playBtn!!.setOnClickListener(TrimClickListener(this, 2))
        nextBtn!!.setOnClickListener(TrimClickListener(this, 3))
    }



    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun showPlayButton() {

        playBtn!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_button))
    }

    var fileSize: Long = 0
    var trimmedSize: Long = 0

    fun updateVideoInfo() {
        // Both ends are rounded up to whole milliseconds. For example, with durationScale 10000
        // and handles at 0.2 and 0.5, start is 2000, end is 5000 and the selection is 3000.
        startTime = Math.ceil((timelineView!!.getLeftProgress() * durationScale).toDouble()).toLong()
        endTime = Math.ceil((timelineView!!.getRightProgress() * durationScale).toDouble()).toLong()
        selectedDuration = endTime - startTime
        // Estimate the trimmed file size from the selected share of the duration
        trimmedSize = fileSize.toFloat().let { (selectedDuration / durationScale * it).roundToLong() }
        Log.d(screenTag, "updateVideoInfo: " + trimmedSize + " " + fileSize + " " + selectedDuration)
        // Sizes use 1024-based units: 1,500,000 bytes shows as "1.4 MB", and anything under 1024
        // is shown in bytes.
        durSizeText!!.setText(
            if (trimmedSize >= 1024 && trimmedSize < 1024 * 1024) {
                String.format("%.1f KB", trimmedSize / 1024.0f)
            } else if (trimmedSize >= 1024 * 1024 && trimmedSize < 1024 * 1024 * 1024) {
                String.format("%.1f MB", trimmedSize / 1024.0f / 1024.0f)
            } else if (trimmedSize >= 1024 * 1024 * 1024) {
                String.format("%.1f GB", trimmedSize / 1024.0f / 1024.0f / 1024.0f)
            } else {
                String.format("%d B", trimmedSize)
            }
        )
        // This field shows the whole video length, not the selection.
        selectedSizeText!!.setText(TimeFormatter.formatDuration(durationScale.toLong()))
        durRangeText!!.setText(TimeFormatter.formatDuration(selectedDuration))
    }


}
