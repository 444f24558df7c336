package progress

/**
 * Told how a media job goes (the app's ffmpeg commands, see ffmpeg.FFmpegRunner): its progress, then success or
 * failure. The runner reports the share done (0..1) to app.wrapper.MultiTypeHolder, which passes it on in percent.
 */
interface ProgressListener {
    fun onProgressChanged(percentage: Float)

    fun onSuccess()

    fun onFailure()
}
