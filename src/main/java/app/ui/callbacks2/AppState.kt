package app.ui.callbacks2

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import bus.AppBus
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Album
import java.io.File

/**
 * State that the poster and video editors share with the store, picker, crop and QR screens while
 * one design is being edited. Several names stand for one value where the screens read back under
 * one name what another screen wrote under another; each such name says which value it is.
 */
object AppState {

    // ----- the pending pick: what the store or picker result is for -----

    /** "replace" while the picked item is to replace the selected sticker, else "". */
    var mode: String = ""

    /** The same value as [mode]. */
    var from: String
        get() = mode
        set(value) { mode = value }

    var editMode: String
        get() = mode
        set(value) { mode = value }

    var action: String
        get() = mode
        set(value) { mode = value }

    var mediaAction: String
        get() = mode
        set(value) { mode = value }

    var actionMode: String
        get() = mode
        set(value) { mode = value }

    var imageAction: String
        get() = mode
        set(value) { mode = value }

    /** The store type the pick was opened for: "Graphics", "Video" or "Backgrounds". */
    var category: String? = ""

    /** The same value as [category]. */
    var selectedType: String?
        get() = category
        set(value) { category = value }

    var mediaType: String?
        get() = category
        set(value) { category = value }

    var selectedCategory: String?
        get() = category
        set(value) { category = value }

    var storeType: String?
        get() = category
        set(value) { category = value }

    /** Set when videos are picked rather than images; the store and the picker follow it. */
    var isVideo: Boolean = false

    /** The same value as [isVideo]. */
    var isVideoPicking: Boolean
        get() = isVideo
        set(value) { isVideo = value }

    var isPickerEnabled: Boolean
        get() = isVideo
        set(value) { isVideo = value }

    var selection: Boolean
        get() = isVideo
        set(value) { isVideo = value }

    var currentPackagePath: Boolean
        get() = isVideo
        set(value) { isVideo = value }

    /** Images are picked (ads are requested for images); the opposite of [isVideo]. */
    val imageMode: Boolean
        get() = !isVideo

    /** A result that is not for the store's Graphics or Video types places a sticker all the same. */
    var stickerEditMode: Boolean = false

    /** The same value as [stickerEditMode]. */
    var isStickerMode: Boolean
        get() = stickerEditMode
        set(value) { stickerEditMode = value }

    /** The picked item is also animated (the store opens on animated stickers). */
    var allowMultiple: Boolean = false

    /** The selected sticker shows a GIF; the replace button then reads "replace video". */
    var isGif: Boolean = false

    /** The last replace was asked for a video sticker. */
    var replaceVideo: Boolean = false

    /** A gallery photo is to replace the selected photo rather than be added. */
    var isPhotoReplace: Boolean = false

    /** The selected video sticker is a shape sticker. */
    var isShapeSticker: Boolean = false

    /** The editor closes once the picked sticker is placed. */
    var closeAfterAdd: Boolean = false

    /** The same value as [closeAfterAdd]. */
    var closeAfterPick: Boolean
        get() = closeAfterAdd
        set(value) { closeAfterAdd = value }

    /** Set while the image picker is open. */
    var isPickerOpen: Boolean = false

    /** The same value as [isPickerOpen]. */
    var pickerOpened: Boolean
        get() = isPickerOpen
        set(value) { isPickerOpen = value }

    /** A picked graphic is kept among the recent graphics only while this is set. */
    var permissionRequested: Boolean = false

    /** The same value as [permissionRequested]. */
    var dbEnabled: Boolean
        get() = permissionRequested
        set(value) { permissionRequested = value }

    /** The albums found on the device for the store's gallery tab. */
    val albums: ArrayList<Album> = ArrayList()

    /** The same list as [albums]. */
    val mergedUriList: ArrayList<Album>
        get() = albums

    /** The same list as [albums]; the store loads them for the media type it shows. */
    fun getVideoLocalUris(): ArrayList<Album> = albums

    /** The store's search text. */
    var searchQuery: String = ""

    /** The request code under which the text list screen returns the edited texts. */
    const val textListRequestCode: Int = 4040

    // ----- the design being edited -----

    /** The folder the current template (or draft) was unpacked into; its files resolve against it. */
    var basePath: String = ""

    /** The same value as [basePath]. */
    var path: String
        get() = basePath
        set(value) { basePath = value }

    var storyPath: String
        get() = basePath
        set(value) { basePath = value }

    var storyFolderPath: String
        get() = basePath
        set(value) { basePath = value }

    var imagesPath: String
        get() = basePath
        set(value) { basePath = value }

    val rootPath: String
        get() = basePath

    val storageDir: String
        get() = basePath

    val assetBaseUrl: String
        get() = basePath

    /** A draft records the template folder it was made from. */
    val draftType: String
        get() = basePath

    /** The name of the template archive, without ".zip". */
    var folderName: String = ""

    /** The category of the template being edited. */
    var catId: Int = 0

    /** The same value as [catId]. */
    var categoryId: Int
        get() = catId
        set(value) { catId = value }

    /** The template's items, filled by the template load. */
    var itemList: ArrayList<Any> = ArrayList()

    /** The file an editor picker wrote to, read back when its result arrives (AppBus's value). */
    var pendingPath: String
        get() = AppBus.pendingMediaPath
        set(value) { AppBus.pendingMediaPath = value }

    /** The selected sticker is a premium one. */
    var isPremium: Boolean = false

    /** The user has a subscription (premium items show no badge). */
    val isPremiumUser: Boolean
        get() = AppBus.isSubscribed

    /** The current template was unlocked without a subscription, so it carries no watermark. */
    var isCurrentThemeSubscription: Boolean = false

    /** The watermark was removed from this design. */
    var watermarkRemoved: Boolean = false

    /** The editor's watermark state is active (the remove button then stays hidden). */
    var isActive: Boolean = false

    /** The canvas zoom the editor applied last. */
    var zoomLevel: Float = 1f

    /** The tag of the editor panel now open, and of the one before it. */
    var currentTag: String = ""
    var lastTag: String = ""

    /** The state the text size screen reports. */
    var state: Any? = null

    /** Set while the shape screen shows its list, cleared while its edit fragment is open. */
    var isActivityInFront: Boolean = false

    /** The one permission delegate the subscription screen keeps. */
    var delegateHolder: Any? = null

    /** Gets true when a purchase on the subscription screen went through. */
    val statusLiveData = MutableLiveData<Boolean>()

    // ----- folders -----

    /** Where picked graphics and GIFs are downloaded. */
    val baseUrl: String
        get() = appDir("Download")

    /** Where a cropped or rasterised sticker image is written. */
    val storagePath: String
        get() = appDir("Crop")

    /** Where a made QR code image is written. */
    val outputDir: String
        get() = appDir("QrCode")

    /** Where saved designs go: the app's own pictures folder. */
    val savePath: String
        get() {
            val app = MyApplicationClass.instance
            val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name))
            dir.mkdirs()
            return dir.absolutePath
        }

    private fun appDir(name: String): String {
        val dir = File(MyApplicationClass.instance.filesDir, name)
        dir.mkdirs()
        return dir.absolutePath
    }
}
