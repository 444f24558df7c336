/*
 * Lets the user pick a background, colour, graphic, gallery image or video, and hands the choice
 * back to the caller through setResult before finishing. initViews reads the intent extras into
 * fields such as type, parentName, sizeRatio and categoryId, builds the fixed leading tabs in
 * dataList behind the ViewPager2 and its TabLayout, and attaches observers to the AdsManager
 * LiveData. It then starts a coroutine on the IO dispatcher that loads graphics. onDataConnected
 * shows the tabs, relaunches the activity while recreateNeeded is false, or places a layout in
 * errorContainer, depending on type and AppState.mode. Crop results and activity results end in
 * the same finishWith* methods, and back presses remove one overlay fragment at a time before the
 * screen finishes.
 */
package com.brirevio.design.digital.businessadsmaker.stores

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.brirevio.design.digital.businessadsmaker.model.ColorPickerModel
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import com.brirevio.design.digital.businessadsmaker.ucrop.UCropFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.angmarch.views.NiceSpinner
import network.ApiClient as ClientFactory
import app.ui.base.BaseActivity
import app.creation.callbacks.ClickActionHandler
import app.creation.callbacks.GalleryPickHandler
import app.ui.click.ClickDispatcher
import observers.SimpleObserver as ClickObserver
import app.update.ViewModelFactory
import crop.CropListener
import app.logo.TypedHolder
import database.DatabaseProvider
import databinding.ActivityStoreBinding
import app.core.dispatch.hide
import app.core.dispatch.logDebug
import app.core.dispatch.logDebug as logDebugTag
import app.core.dispatch.setOnClick
import app.core.dispatch.show
import app.adapter.ContentAdapter
import app.adapter.MediaAdapter
import app.wrapper.DebugLog.log
import media.MediaType2
import pager.SectionsPagerAdapter
import app.util2.firstLaunch
import network.ApiClient as RemoteDataSource
import data.PermissionManager
import com.brirevio.design.digital.businessadsmaker.R.array as ArrayIds
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.ui.callbacks2.AppState
import app.ui.callbacks2.PagerPageListener
import app.store.SaveGraphicsRecordInBackground
import app.store.StoreClickListener
import app.store.StoreDataObserver
import store.StoreDelayedTask
import store.StoreDialogListener
import app.store.StoreTabHelper
import app.core.dispatch.hideKeyboard
import databinding.LayoutNoInternetBinding as NativeAdBinding
import viewmodel.AdsManager
import viewmodel.LoadGraphicsBlock

/**
 * Implements CropListener, so crop outcomes arrive in onCropResult and end in
 * finishWithGalleryImage or closeCropFragment.
 */
class StoreActivity : BaseActivity(), CropListener {
    companion object {
        /**
         * Queries the content resolver for the single "_data" column at uri, narrowed by the
         * optional selection and arguments. It returns that column from the first row, or null
         * when the cursor is null or has no rows. uri must not be null, because the call asserts
         * it.
         */
        fun getDataColumn(
            context: Context, uri: Uri?,
            selection: String?, selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            // "_data" is the MediaStore column that holds a file-system path.
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(
                    uri!!,
                    projection, selection, selectionArgs, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } finally {
                // The finally block closes the cursor even when getColumnIndexOrThrow throws
                // because the provider lacks the column.
                cursor?.close()
            }
            return null
        }

        /**
         * Turns a Uri into a file path. It handles three document providers (external storage,
         * downloads, media), then plain content URIs, then file URIs. Any other case returns null,
         * including document URIs from other authorities.
         */
        fun getFilePath(context: Context, uri: Uri): String? {

            if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    // An id such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and
                    // yields the external storage directory plus "/DCIM/a.jpg". An id for any
                    // other volume skips this return and reaches the null at the end.
                    val split = docId.split(":".toRegex()).toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // A downloads document id is read as a numeric row id and appended to the
                    // public_downloads content URI. That row is then queried for its "_data" path.
                    val id: String = DocumentsContract.getDocumentId(uri)
                    // A downloads document id that does not parse as a long returns null.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        id.toLongOrNull() ?: return null
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids have the form "type:rowId". For example, "image:42"
                    // selects the external Images table and queries "_id=?" with "42".
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":".toRegex()).toTypedArray()
                    val type = split[0]
                    // contentUri stays null for any type other than image, video or audio.
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For Google Photos content URIs the last path segment is returned as it is. Every
                // other content URI is queried for its "_data" column.
                return if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment else getDataColumn(
                    context,
                    uri,
                    null,
                    null
                )
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        const val defaultIndex = 0
    }

    /**
     * Scoped to this activity through viewModels, so it survives configuration changes. It holds
     * the colour, media, graphics, status and progress LiveData and the graphics job.
     */
    val viewModel2: AdsManager by viewModels<AdsManager>()
    var startTime: Long = 0

    lateinit var binding: ActivityStoreBinding
    /**
     * Assigned only in loadAlbumImages. Reading it before an album has been loaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGalleryAdapter: MediaAdapter
    private var fileSelector: ContentAdapter? = null
    var cropFragment: UCropFragment? = null
    var categorySpinner: NiceSpinner? = null
    /**
     * Name of the album last chosen in loadAlbumImages. onDataConnected writes it back into
     * categorySpinner when albums exist.
     */
    private var albumName: String = "All"
    /**
     * Category tabs shown by the pager. The list object is handed to SectionsPagerAdapter, so any
     * change to it must be followed by notifyDataSetChanged. selectCategory matches tab names
     * against catName here.
     */
    val dataList = ArrayList<GraphicsCategoryModel>()
    val itemList = ArrayList<GraphicsCategoryModel>()

    lateinit var sectionsPagerAdapter: SectionsPagerAdapter

    /**
     * initViews only clears and rebuilds the fixed leading tabs while this is false.
     */
    var dataLoaded = false
    var connected = false
    /**
     * onDataConnected relaunches the activity only while this is false. It then sets the flag to
     * true, so one false value causes at most one relaunch.
     */
    var recreateNeeded = true

    var isAnimation = false
    /**
     * The values "Backgrounds", "Graphics" and "Video" choose branches across initViews,
     * onDataConnected and onActivityResult. The default applies when the "type" extra is missing.
     */
    var type: String = "Backgrounds"
    var parentName: String = "Instagram Story"
    private var sizeRatio: String = ""
    private var categoryId = 0
    var isStory = false
    var isCustom = false
    /**
     * posterWidth and posterHeight are set only in the Graphics branch of initViews and stay 0 for
     * every other type.
     */
    var posterWidth = 0
    var posterHeight = 0
    private var progressDialog: AlertDialog? = null

    /**
     * Must run after binding is inflated, because its first step reads binding. The order matters:
     * extras are read first, then the title and visibility are set per type, then the adapter is
     * built from the adjusted fields, and only then are the tabs, observers and load started.
     */
    override fun initViews() {
        Log.d(screenTag, "mGraphicAdapter: isFirstNotify 3333")

        val progressBar = binding.progressBar12
        progressBar.show()

        // Each extra has a fallback. An intent with no extras gives type "Backgrounds", parentName
        // "Custom", size "1:1", catId 0, isStory true, and isCustom and isAnimation false.
        type = intent?.getStringExtra("type") ?: "Backgrounds"
        parentName = intent?.getStringExtra("parentName") ?: "Custom"
        sizeRatio = intent?.getStringExtra("size") ?: "1:1"
        categoryId = intent?.getIntExtra("catId", 0)!!
        isStory = intent?.getBooleanExtra("isStory", true) ?: true
        isCustom = intent?.getBooleanExtra("isCustom", false) ?: false
        isAnimation = intent?.getBooleanExtra("isAnims", false) ?: false
        // The title text and the gallery and search buttons depend on type, AppState.isVideo and
        // isAnimation. In Graphics mode a video title takes precedence over the GIF and graphics
        // titles.
        if (type == "Graphics") {
            if (AppState.isVideo) {
                binding.txtTitle.text = getString(StringIds.videos)
            } else {
                if (isAnimation) {
                    binding.imgGallery.hide()
                    binding.txtTitle.text = getString(StringIds.gifs)
                } else {
                    binding.imgGallery.hide()
                    binding.txtTitle.text = getString(StringIds.graphics)
                }
            }
            // In Graphics mode parentName and sizeRatio become "%" before they are passed to
            // SectionsPagerAdapter below.
            parentName = "%"
            sizeRatio = "%"
            posterWidth = intent?.getIntExtra("width", 0) ?: 0
            posterHeight = intent?.getIntExtra("height", 0) ?: 0
            logDebug("Width & Height: $posterWidth | $posterHeight")
        } else if (type == "Backgrounds") {
            // In this branch posterWidth and posterHeight still hold their initial 0, because only
            // the Graphics branch assigns them.
            logDebugTag("My Poster Width: $posterWidth" + "My Poster Height: $posterHeight", "MMMM")
            binding.txtTitle.text = getString(StringIds.background)
            binding.imgGallery.hide()
        } else {
            if (AppState.isVideo) {
                binding.txtTitle.text = getString(StringIds.videos)
                // The ads-free icon shows only in video mode for users who are not subscribed.
                if (!this.isSubscribed()) {
                    binding.adsFreeIcon.show()
                }
                binding.imgGallery.hide()
                binding.imgSearch.hide()
            }
        }
        // Built after the type branch, so it receives the "%" values set for Graphics and the
        // final isStory, isCustom and isAnimation flags.
        sectionsPagerAdapter =
            SectionsPagerAdapter(
                dataList,
                type,
                sizeRatio,
                isStory,
                parentName,
                isCustom,
                isAnimation,
                this
            )
        binding.viewPager.adapter = this.sectionsPagerAdapter
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // With swiping disabled, pages change only through the attached tabs or setCurrentItem in
        // selectCategory.
        binding.viewPager.setUserInputEnabled(false)
        if (!dataLoaded) {
            dataList.clear()
            Log.d(screenTag, "dataList: " + dataList.size + " " + type)

            // Fixed leading tabs: Backgrounds gets Gallery at index 0 and Color at index 1.
            // Graphics or Video in replace mode gets only Gallery at index 0. Every other case
            // starts with an empty list.
            if (type == "Backgrounds") {
                dataList.add(
                    0,
                    GraphicsCategoryModel(0, "Gallery")
                )
                dataList.add(
                    1,
                    GraphicsCategoryModel(0, "Color")
                )
            } else if (AppState.mode == "replace" && type == "Graphics") {
                dataList.add(
                    0,
                    GraphicsCategoryModel(0, "Gallery")
                )
            } else if (AppState.mode == "replace" && type == "Video") {
                dataList.add(
                    0,
                    GraphicsCategoryModel(0, "Gallery")
                )
            }
            // Without this call the pager would keep the page count it had before the list was
            // cleared and refilled.
            sectionsPagerAdapter.notifyDataSetChanged()
        }
        binding.viewPager.registerOnPageChangeCallback(
            PagerPageListener(this, 4)
        )

        TabLayoutMediator(binding.tabs, binding.viewPager, StoreTabHelper(this, 0)).attach()

        // These observers are attached before colorLiveData.postValue below, so the colour list
        // reaches StoreDataObserver when the post is delivered on the main thread.
        this.viewModel2.colorLiveData.observe(this, StoreDataObserver(this, 0))
        this.viewModel2.mediaLiveData.observe(this, StoreDataObserver(this, 1))
        // Any type other than Video loads images here. onCreate instead chooses the media type
        // from AppState.isVideo.
        if (type != "Video") {
            viewModel2.load(this, MediaType2.IMAGE)
        } else {
            viewModel2.load(this, MediaType2.VIDEO)
        }
        val colorList = ArrayList<ColorPickerModel>()
        // Every entry in the colors array must be a string that Color.parseColor accepts, such as
        // "#FF0000". Any other entry throws IllegalArgumentException and aborts the rest of
        // initViews.
        val colors = resources.getStringArray(ArrayIds.colors)
        for (color in colors) {
            val model = ColorPickerModel()
            model.color = Color.parseColor(color)
            colorList.add(model)
        }
        viewModel2.colorLiveData.postValue(colorList)
        this.viewModel2.graphicsLiveData.observe(this, StoreDataObserver(this, 2))
        this.viewModel2.statusLiveData.observe(this, ClickObserver(2))
        this.viewModel2.progressLiveData.observe(this, ClickObserver(3))
        val graphicsRepository =
            PermissionManager(RemoteDataSource(ClientFactory.create(appContext)), 18)
        // The coroutine runs on Dispatchers.IO as a child of viewModelJob, so cancelling
        // viewModelJob also cancels the load. Its handle is kept in graphicsJob. The content kind
        // passed in is "animation" when isAnimation is set and "image" otherwise.
        viewModel2.graphicsJob = CoroutineScope(Dispatchers.IO + viewModel2.viewModelJob).launch(
            block = LoadGraphicsBlock(
                graphicsRepository,
                type,
                categoryId,
                if (isAnimation) "animation" else "image",
                viewModel2,
                null
            )
        )
        // Posts StoreDelayedTask with index 1 to the main looper one second later.
        delayedRefresh()

    }

    /**
     * Each header button gets its own StoreClickListener, and the listeners are told apart only by
     * the integer passed with this activity. The ads-free icon instead uses ClickDispatcher
     * through setOnClickListener.
     */
    override fun bindListeners() {
        ViewModelFactory(
            this.appContext
        ).observe(
            this,
            StoreDataObserver(this, 3)
        )
        this.isSubscribed()

        binding.ivBack.setOnClick(
            StoreClickListener(
                this,
                1
            )
        )
        binding.toolbarClose.setOnClick(
            StoreClickListener(
                this,
                2
            )
        )
        binding.toolbarDone.setOnClick(
            StoreClickListener(
                this,
                3
            )
        )
        binding.imgGallery.setOnClick(
            StoreClickListener(
                this,
                4
            )
        )
        binding.ivPreAds.setOnClick(
            StoreClickListener(
                this,
                5
            )
        )
        binding.imgSearch.setOnClick(
            StoreClickListener(
                this,
                6
            )
        )

        binding.adsFreeIcon.setOnClickListener(
            ClickDispatcher(
                this,
                25
            )
        )
    }

    /**
     * Returns a non-gallery path: the caller receives "path" with "fromGallery" set to false.
     */
    fun finishWithBackground(string: String) {
        Log.d(screenTag, "addBackground: $string")
        val intent = Intent().apply {
            putExtra("path", string)
            putExtra("fromGallery", false)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** Returns a colour of the Color tab; with no path the editor takes the "color" extra. */
    fun finishWithColor(color: Int) {
        setResult(Activity.RESULT_OK, Intent().putExtra("color", color))
        finish()
    }

    /**
     * Returns a path picked from the device: the caller receives "path" with "fromGallery" set to
     * true. The crop and activity-result handlers also finish through this method.
     */
    fun finishWithGalleryImage(string: String) {
        val intent = Intent().apply {
            putExtra("path", string)
            putExtra("fromGallery", true)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Marks the screen as connected. For Backgrounds, and for Graphics or Video in replace mode,
     * it shows the tabs and relaunches the activity with the same intent while recreateNeeded is
     * false. The relaunch uses zero-duration transitions, so the screen appears rebuilt without
     * animation. Any other type and mode combination instead fills errorContainer and hides the
     * tabs.
     */
    fun onDataConnected() {
        connected = true
        if (type == "Backgrounds") {
            log(
                "backGroundConnected: 4 ", screenTag, recreateNeeded
            )
            if (!recreateNeeded) {
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(0, 0)
                recreateNeeded = true
                Log.d(screenTag, "backGroundConnected: 5 true")
            }
            binding.tabs.show()
            // The album name is restored only while the first page, the Gallery tab, is current
            // and at least one album is known.
            if (binding.viewPager.currentItem == 0) {
                if (AppState.albums.isNotEmpty()) {
                    categorySpinner?.text = albumName
                }
            }
        } else {
            if (type == "Graphics" && AppState.mode == "replace") {
                if (!recreateNeeded) {
                    finish()
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    recreateNeeded = true
                    Log.d(screenTag, "backGroundConnected: 5 true")
                }
                binding.tabs.show()
                // In replace-mode Graphics the album name is restored whatever page is current.
                if (AppState.albums.isNotEmpty()) {
                    categorySpinner?.text = albumName
                }
            } else if (type == "Video" && AppState.mode == "replace") {
                binding.tabs.show()
                if (!recreateNeeded) {
                    finish()
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    recreateNeeded = true
                    Log.d(screenTag, "backGroundConnected: 5 true")
                }
            } else {
                try {
                    val errorBinding = NativeAdBinding.inflate(
                        LayoutInflater.from(
                            this.appContext
                        )
                    )
                    val errorView = errorBinding.root
                    this.binding.errorContainer.show()
                    this.binding.tabs.hide()
                    // The childCount check stops repeated calls from adding the inflated layout
                    // and binding its click handlers more than once.
                    if (binding.errorContainer.childCount == 0) {
                        binding.errorContainer.addView(errorView)
                        errorBinding.errorRoot.setOnClick(
                            ClickActionHandler(17)
                        )
                        errorBinding.txtRetry.setOnClick(
                            StoreClickListener(this, 0)
                        )
                    }
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Same result as finishWithBackground plus a "category_name" extra.
     */
    fun finishWithCategoryImage(img: String, category_name: String) {
        val intent = Intent().apply {
            putExtra("path", img)
            putExtra("category_name", category_name)
            putExtra("fromGallery", false)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * On API 33 and later READ_MEDIA_IMAGES is checked, and READ_MEDIA_VIDEO as well in video
     * mode. Below that, both the read and write
     * external storage permissions must be granted.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        appContext,
                        if (AppState.isVideo) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }

    }

    /**
     * Looks up the platform dimension "status_bar_height" by name. It returns 0 when the resource
     * is missing or the lookup throws, so the toolbars below then get only the square40 height.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        try {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The binding is inflated with no parent and then set as the content view. Every later access
     * to binding depends on this assignment.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.inflate<ActivityStoreBinding>(
            layoutInflater,
            LayoutIds.activity_store,
            null,
            false
        )
        setContentView(binding.root)
        logDebugTag("onCreate StoreAct", "JANEDOEEEEE")
        window?.decorView
        try {
            // The layout-stable and fullscreen flags let content draw under the status bar. The
            // light flags request dark status and navigation icons. Any failure here is ignored
            // and the default window styling stays.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            // Clear the translucent status flag so the status bar color below takes effect
            val statusWindow = window
            val attributes = statusWindow.attributes
            attributes.flags =
                attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            statusWindow.attributes = attributes
            window.statusBarColor = Color.TRANSPARENT

        } catch (_: Exception) {

        }

        // Because content draws under the status bar, both toolbars are made taller by the status
        // bar height. For example, if square40 resolves to 120 px and the status bar is 72 px,
        // each toolbar becomes 192 px tall.
        this.binding.toolbarLayout.layoutParams.height =
            (resources.getDimension(Dimens.square40) + getStatusBarHeight()).toInt()
        this.binding.toolbarLayout.requestLayout()

        this.binding.cropToolbar.layoutParams.height =
            (resources.getDimension(Dimens.square40) + getStatusBarHeight()).toInt()
        this.binding.cropToolbar.requestLayout()

        // type is read here as well as in initViews, with the same "Backgrounds" default.
        this.type = intent?.getStringExtra("type") ?: "Backgrounds"

        // The media type follows AppState.isVideo here, and any exception thrown by load is
        // discarded.
        try {
            if (AppState.isVideo) {
                viewModel2.load(this, MediaType2.VIDEO)
            } else {
                viewModel2.load(this, MediaType2.IMAGE)
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Without storage access the screen finishes. The delayed task below is still posted,
        // because it follows the check without an else.
        if (!hasStoragePermission()) {
            finish()
        }
        // Posts StoreDelayedTask with index 2 to the main looper 200 ms after each resume.
        Handler(Looper.getMainLooper()).postDelayed(StoreDelayedTask(this, 2), 200)
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed only when the activity is really finishing, so it is not left
        // attached to a window that is going away.
        if (this.isFinishing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Shows either the done button or the loader, never both, so the user cannot press done while
     * loading.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.toolbarDone.hide()
            binding.toolbarLoader.show()
        } else {
            binding.toolbarDone.show()
            binding.toolbarLoader.hide()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: kotlin.Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 1002 is handled here. Its results are indexed as two permissions.
        // Every other code goes to the superclass.
        when (requestCode) {
            1002 -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // Record the user's choice
                    appContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit {
                        putBoolean(
                            "permission",
                            true
                        )
                    }

                } else {
                    // shouldShowRequestPermissionRationale returns false after the user has chosen
                    // not to be asked again. In that case the app explains the need in a dialog
                    // instead of requesting again.
                    val rationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            hostActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )

                    if (!rationale) {
                        Log.d(screenTag, "onRequestPermissionsResult: ")

                        MaterialAlertDialogBuilder(appContext).apply {
                            setMessage(
                                "Storage Permission Required To Load Image From External Storage."
                            )

                            setNegativeButton("Cancel", StoreDialogListener(this@StoreActivity, 0))
                            setPositiveButton("OK", StoreDialogListener(this@StoreActivity, 1))
                        }.show()
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * selectedItem indexes AppState.albums. An index outside the list throws inside the try and is
     * swallowed, which leaves the gallery adapter and albumName unchanged. On success the chosen
     * album's media URIs fill a three-column grid. The same list is given as both images and
     * videos, and GalleryPickHandler is attached as the adapter tag.
     */
    fun loadAlbumImages(selectedItem: Int) {
        logDebug("Load Images1111: $firstLaunch | Type: $type")
        try {
            // Sets the shared firstLaunch flag before any album data is read, so it becomes true
            // even when the index turns out to be invalid.
            firstLaunch = true
            albumName = AppState.albums[selectedItem].name.toString()
            logDebug("Load Images 2222 : $firstLaunch")
            val linearLayoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            binding.rvGallery.layoutManager = GridLayoutManager(this, 3)
            val mediaData = AppState.albums[selectedItem].mediaUris
            this.mGalleryAdapter = MediaAdapter(1)
                .apply {
                    activity = this@StoreActivity
                    images = mediaData
                    this.tag = GalleryPickHandler(this@StoreActivity)
                    videos = mediaData
                }
            this.binding.rvGallery.adapter = mGalleryAdapter
        } catch (ignored: Exception) {
        }
    }

    /**
     * Removes cropFragment in one transaction. When cropFragment is null or the commit throws, the
     * error is swallowed, and the crop toolbar is hidden in either case.
     */
    fun closeCropFragment() {
        try {
            val transaction =
                supportFragmentManager.beginTransaction().remove(cropFragment!!)
            transaction.commit()
        } catch (ignored: Exception) {
        }
        binding.cropToolbar!!.visibility = View.GONE
        Log.d(screenTag, "onBackPressed: 4")
    }

    fun delayedRefresh() {
        Handler(Looper.getMainLooper()).postDelayed(StoreDelayedTask(this, 1), 1000)
    }

    /**
     * Closes an open search fragment first and restores the tabs and constraintLayout6. It then
     * jumps without animation to each tab whose catName equals selected. With duplicate names the
     * last match wins, because the loop does not stop at the first one. A null or unknown name
     * moves no page, but the pager is still made visible.
     */
    fun selectCategory(selected: String?) {

        if (supportFragmentManager.findFragmentById(ViewIds.frameSearchView) != null) {
            val fragment = supportFragmentManager.findFragmentById(
                ViewIds.frameSearchView
            )
            if (fragment != null) {
                // commitNow removes the fragment right away, before the visibility changes below
                // are applied.
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                this.binding.tabs.isVisible = true
                this.binding.frameContainer.isVisible = false
                this.binding.constraintLayout6.isVisible = true
            }
        }

        dataList.forEachIndexed { index, graphicsCategoryModel ->
            if (graphicsCategoryModel.catName == selected) {
                binding.viewPager.setCurrentItem(index, false)
                hideKeyboard(this)
            }
        }
        binding.viewPager.visibility = View.VISIBLE
    }

    /**
     * holder.value carries the result code and mResultData carries the result intent. A null
     * intent is ignored. On RESULT_OK the output Uri's path is returned as a gallery pick. A null
     * Uri or path throws, and the exception is caught and printed.
     */
    override fun onCropResult(holder: TypedHolder) {
        val i = holder.mResultData

        if (i != null) {
            when (holder.value) {
                Activity.RESULT_OK -> {

                    val resultUri = i.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")

                    Log.d(screenTag, "handleCropResult: $resultUri $")
                    try {

                        finishWithGalleryImage(resultUri!!.path!!)

                        finish()

                        // Posts StoreDelayedTask with index 0 two seconds after the result has
                        // been handed back.
                        Handler(Looper.getMainLooper()).postDelayed(StoreDelayedTask(this, 0), 2000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A result code of 96 carries a Throwable under the error extra. Its message is
                // shown, or a generic error when the Throwable is absent, and the crop fragment is
                // then closed.
                96 -> {
                    val cropError = i.getSerializableExtra(
                        "com.yalantis.ucrop.Error"
                    ) as Throwable?
                    if (cropError != null) {
                        Toast.makeText(
                            this,
                            cropError.message,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            StringIds.toast_unexpected_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    closeCropFragment()
                }
            }
        }
    }


    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logDebug("onActivityResult: $requestCode")
        // A successful 5001 result is passed on to this activity's caller. Only the path and
        // category_name extras that are present are copied over.
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                val intent = Intent()
                if (data!!.hasExtra("path")) {
                    intent.putExtra("path", data.getStringExtra("path"))
                }
                if (data.hasExtra("category_name")) {
                    intent.putExtra("category_name", data.getStringExtra("category_name"))
                }
                if (data.hasExtra("category_name")) {
                    intent.putExtra("fromGallery", data.getStringExtra("fromGallery"))
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // These cases are checked by result code alone, whatever the request code. Result 103
        // returns EXTRA_SELECTED_URI as a gallery pick. In Graphics mode a path that does not end
        // in ".mp4", such as "a.png", is also saved as a graphics record on a GlobalScope
        // coroutine, while "b.mp4" is not saved.
        when (resultCode) {
            103 -> {
                val returnVideoPath = data?.getStringExtra("EXTRA_SELECTED_URI")
                logDebugTag("103 onBindViewHolder:", "JANEDOEEEEE")
                finishWithGalleryImage(returnVideoPath!!)
                if (type == "Graphics") {
                    if (!returnVideoPath.endsWith(".mp4")) {
                        val database = DatabaseProvider.getDatabase(appContext)
                        GlobalScope.launch(
                            block = { SaveGraphicsRecordInBackground(database, returnVideoPath).save() }
                        )
                    }
                }
            }

            // Result 69 returns EXTRA_SELECTED_URI as a gallery pick. A missing extra throws
            // NullPointerException.
            69 -> {
                val s: String? = data?.getStringExtra("EXTRA_SELECTED_URI")
                Log.d(screenTag, "onActivityResult: $s")
                finishWithGalleryImage(s!!)
            }
        }
    }

    /**
     * Each press closes only one layer, checked in order: the crop fragment, then the
     * frameContainer fragment, then the search fragment. When none is present, AppState.mode is
     * cleared, so later screens no longer take the replace-mode branches, and the activity
     * finishes. The superclass method is never called.
     */
    override fun onBackPressed() {

        // The pager is made visible before any branch runs, so it shows again whichever layer is
        // closed.
        binding.viewPager.visibility = View.VISIBLE
        if (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) != null) {
            closeCropFragment()
        } else if (supportFragmentManager.findFragmentById(ViewIds.frameContainer) != null) {
            val fragment =
                supportFragmentManager.findFragmentById(ViewIds.frameContainer)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                try {
                    binding.tabs.isVisible = true
                    binding.frameContainer.isVisible = false
                } catch (exception: Exception) {
                }
            }
        } else if (supportFragmentManager.findFragmentById(ViewIds.frameSearchView) != null) {
            Log.d(screenTag, "onBackPressed: frameSearchView $")
            val fragment =
                supportFragmentManager.findFragmentById(ViewIds.frameSearchView)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                try {
                    binding.tabs.isVisible = true
                    binding.frameContainer.isVisible = false
                    binding.constraintLayout6.isVisible = true
                    hideKeyboard(this)
                } catch (exception: Exception) {
                }
            }

        } else {
            Log.d(screenTag, "onBackPressed: frameSearchView")
            AppState.mode = ""
            finish()
        }


    }


}
