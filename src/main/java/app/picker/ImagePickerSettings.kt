package app.picker

/**
 * What the media picker shows when it opens: videos rather than images. Each screen that opens the
 * picker sets it first (from the editor's video flag, or off); the picker's lists read it.
 */
object ImagePickerSettings {

    @JvmField
    var videoMode: Boolean = false

    /** The same value as [videoMode], under the names the opening screens use. */
    var enabled: Boolean
        get() = videoMode
        set(value) { videoMode = value }

    var cameraEnabled: Boolean
        get() = videoMode
        set(value) { videoMode = value }

    var selection: Boolean
        get() = videoMode
        set(value) { videoMode = value }

    var folderPath: Boolean
        get() = videoMode
        set(value) { videoMode = value }

    var showing: Boolean
        get() = videoMode
        set(value) { videoMode = value }
}
