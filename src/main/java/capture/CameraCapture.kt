package capture

/** The picture the camera last took for the video editor (the file it was written to). */
object CameraCapture {
    @JvmStatic
    var imagePath: String = ""
}
