package pickerconfig

import java.io.Serializable

/**
 * What the media picker (ImagePickerActivity, extra "ImagePickerConfig") is asked for: camera
 * shown, one or many picks and their limit, the titles and the limit message, the folder mode,
 * which media to list, and the request code the picks come back under. The screens that open the
 * picker set the same settings under two names; each pair below is one value.
 */
class ImagePickerConfig : Serializable {

    var isShowCamera: Boolean = true
    var isMultipleMode: Boolean = false
    var limit: Int = 1
    var doneTitle: String? = null
    var folderTitle: String? = null
    var imageTitle: String? = null
    var limitMessage: String? = null

    /** How the picker opens: [ImagePickerDefaults.DEFAULT_MODE] lists the folders first. */
    var mode: Int = ImagePickerDefaults.DEFAULT_MODE

    /** Images and videos both listed when neither is asked for alone. */
    var isShowImages: Boolean = false
    var isShowVideos: Boolean = false

    /** Whether the picker may be closed without a pick. */
    var allowSkip: Boolean = false

    /** Whether a count of the picks is shown on the done button. */
    var showCountBadge: Boolean = false

    var requestCode: Int = ImagePickerDefaults.REQUEST_CODE

    var showCameraOption: Boolean
        get() = isShowCamera
        set(value) {
            isShowCamera = value
        }

    var isMultiSelect: Boolean
        get() = isMultipleMode
        set(value) {
            isMultipleMode = value
        }

    var maxImages: Int
        get() = limit
        set(value) {
            limit = value
        }

    var doneText: String?
        get() = doneTitle
        set(value) {
            doneTitle = value
        }

    var defaults: Int
        get() = mode
        set(value) {
            mode = value
        }

    var isMultiMode: Boolean
        get() = isMultipleMode
        set(value) {
            isMultipleMode = value
        }

    var isShowVideo: Boolean
        get() = isShowVideos
        set(value) {
            isShowVideos = value
        }

    /** Whether animated GIFs are listed among the images. */
    var isShowGif: Boolean = false

    /** Whether the done button shows before anything is picked. */
    var showDoneAlways: Boolean = false

    // The same settings under the names the trending, store and editor screens set them by.
    @set:JvmName("setMultiSelectValue")
    var multiSelect: Boolean
        get() = isMultipleMode
        set(value) {
            isMultipleMode = value
        }

    @set:JvmName("setMultipleModeValue")

    var multipleMode: Boolean
        get() = isMultipleMode
        set(value) {
            isMultipleMode = value
        }

    var maxCount: Int
        get() = limit
        set(value) {
            limit = value
        }

    var maxSize: Int
        get() = limit
        set(value) {
            limit = value
        }

    var pickerMode: Int
        get() = mode
        set(value) {
            mode = value
        }

    @set:JvmName("setShowCameraValue")

    var showCamera: Boolean
        get() = isShowCamera
        set(value) {
            isShowCamera = value
        }

    var alwaysShowDoneButton: Boolean
        get() = showDoneAlways
        set(value) {
            showDoneAlways = value
        }

    /** The opening mode under the name the creations screen sets it by. */
    var theme: Int
        get() = mode
        set(value) {
            mode = value
        }

    /** The count badge setting, under the name the creations screen sets it by. */
    var isReturnAfterFirst: Boolean
        get() = showCountBadge
        set(value) {
            showCountBadge = value
        }

    /** Whether the picker may be closed without a pick, under the creations screen's name. */
    var isKeepScreenOn: Boolean
        get() = allowSkip
        set(value) {
            allowSkip = value
        }

    /** Folders first ([ImagePickerDefaults.DEFAULT_MODE]); setting it selects that mode. */
    var folderMode: Boolean
        get() = mode == ImagePickerDefaults.DEFAULT_MODE
        set(value) {
            if (value) mode = ImagePickerDefaults.DEFAULT_MODE
        }
}

/** The picker's default settings. */
object ImagePickerDefaults {
    /** Folders first, then the pictures of the chosen folder. */
    const val DEFAULT_MODE = 0
    const val DEFAULT_SETTINGS = DEFAULT_MODE
    const val REQUEST_CODE = 100

    /** The same mode as [DEFAULT_MODE], under the name the opening screens use. */
    const val DEFAULT = DEFAULT_MODE

    /** The same mode, under the name the creations screen reads. */
    const val theme = DEFAULT_MODE
}
