package com.brirevio.design.digital.businessadsmaker.activities

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import app.adapters.PhotoPagerAdapter
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import app.ui.base.BaseActivity
import app.ui.binding.ActivityViewBinding
import app.ui.callbacks2.PagerChangeListener
import app.ui.callbacks2.ViewActivityClickHandler
import app.ui.callbacks2.ViewActivityProvider
import app.ui.callbacks2.ViewActivityTask
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import utils.Tools

/**
 * The result screen: the image or video just saved (or a creation and its neighbours), shared to
 * the chooser or one app, printed, set as wallpaper, with a native ad below. ViewActivityClickHandler
 * holds the actions, by code.
 *
 * Extras: "path", "type" ("image"/"video"), "ratio", "wallPaperId" (14: the wallpaper actions) and
 * "creation" (the creations list saved as JSON under "list" in the "data" preferences, paged). A
 * save screen that passes no extras leaves the image in Tools (STORE_PATH, FLYER_RATIO).
 */
class ViewActivity : BaseActivity() {
    lateinit var binding: ActivityViewBinding

    /** The file shown and shared: the selected page's. */
    var path: String = ""

    var selectedPath: String = ""

    /** "video" or "image", of [path]. */
    var mediaType: String = "image"

    /** The kind of [path] as the wallpaper step reads it. */
    val fileType: String
        get() = mediaType

    /** Sent with every share. */
    var text: String = ""

    /** Set while a video is copied for the wallpaper step. */
    var isSaving: Boolean = false

    /** Set when the last copy for the wallpaper step did not complete. */
    private var copyFailed: Boolean = false

    /** The creations the screen pages through (null: only [path]). */
    var photoList: ArrayList<PhotoModel>? = null

    private var ratio: String = "1:1"
    private var wallPaperId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindListeners() {
        ViewUtils.onClick(binding.shareButton, ViewActivityClickHandler(this, 0))
        ViewUtils.onClick(binding.wallpaperShareButton, ViewActivityClickHandler(this, 0))
        ViewUtils.onClick(binding.wallpaperButton, ViewActivityClickHandler(this, 1))
        ViewUtils.onClick(binding.ivHome, ViewActivityClickHandler(this, 2))
        ViewUtils.onClick(binding.tvPreview, ViewActivityClickHandler(this, 3))
        ViewUtils.onClick(binding.tvTryAgain, ViewActivityClickHandler(this, 4))
        ViewUtils.onClick(binding.ivPathInfo, ViewActivityClickHandler(this, 5))
        ViewUtils.onClick(binding.twitterButton, ViewActivityClickHandler(this, 6))
        ViewUtils.onClick(binding.facebookButton, ViewActivityClickHandler(this, 7))
        ViewUtils.onClick(binding.ivPdf, ViewActivityClickHandler(this, 12))
        ViewUtils.onClick(binding.ivBack, ViewActivityClickHandler(this, 13))
        ViewUtils.onClick(binding.whatsappButton, ViewActivityClickHandler(this, 14))
        ViewUtils.onClick(binding.linkedinButton, ViewActivityClickHandler(this, 15))
        ViewUtils.onClick(binding.instagramButton, ViewActivityClickHandler(this, 16))
        binding.viewPager.addOnPageChangeListener(PagerChangeListener(this, 1))
    }

    override fun initViews() {
        ViewActivityProvider(this, 0).invoke()
        text = getString(R.string.app_name)
        readExtras()
        loadData()
        Handler(Looper.getMainLooper()).post(ViewActivityTask(this, 0))
    }

    private fun readExtras() {
        val extras = intent.extras
        val extraPath = extras?.getString("path")
        if (extraPath != null) {
            path = extraPath
            ratio = extras.getString("ratio") ?: "1:1"
            wallPaperId = extras.getInt("wallPaperId", 0)
            val type = extras.getString("type")?.lowercase()
            mediaType = if (type == "video" || isVideoPath(path)) "video" else "image"
        } else {
            path = Tools.STORE_PATH
            ratio = Tools.FLYER_RATIO
            mediaType = if (isVideoPath(path)) "video" else "image"
        }
        selectedPath = path
        if (extras?.getBoolean("creation", false) == true) {
            val json = getSharedPreferences("data", Context.MODE_PRIVATE).getString("list", null)
            if (json != null) {
                try {
                    val items: ArrayList<PhotoModel> =
                        Gson().fromJson(json, object : TypeToken<ArrayList<PhotoModel>>() {}.type)
                    photoList = ArrayList(items.filter { !it.isHeader && it.path != null })
                } catch (e: Exception) {
                    Log.d(screenTag, "creation list unreadable: ${e.message}")
                }
            }
        }
    }

    /**
     * Shows the pages, or the error row with Try again when none of the files is there any more.
     */
    fun loadData() {
        val pages = photoList?.takeIf { it.isNotEmpty() } ?: arrayListOf(
            PhotoModel(path = path, ratio = ratio, isVideo = mediaType == "video").also {
                it.wallPaperId = wallPaperId
            }
        )
        if (pages.none { File(it.path ?: "").exists() }) {
            ViewUtils.show(binding.errorLayout)
            ViewUtils.hide(binding.viewPager)
            return
        }
        ViewUtils.hide(binding.errorLayout)
        ViewUtils.show(binding.viewPager)
        binding.viewPager.adapter = PhotoPagerAdapter(supportFragmentManager, pages, mediaType, wallPaperId)
        val index = pages.indexOfFirst { it.path == path }
        if (index > 0) {
            binding.viewPager.currentItem = index
        }
        showImage(pages[index.coerceAtLeast(0)].path ?: path)
    }

    /** Makes [path] the file the actions work on (the page now shown). */
    fun showImage(path: String) {
        this.path = path
        selectedPath = path
        mediaType = if (isVideoPath(path)) "video" else photoList?.firstOrNull { it.path == path }
            ?.let { if (it.isVideo) "video" else "image" } ?: mediaType
    }

    /** Opens the file in a viewer app. */
    fun openPreview() {
        try {
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, if (mediaType == "video") "video/mp4" else "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.preview)))
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    /** Loads the native ad under the actions; subscribers and offline users get none. */
    fun loadAd() {
        if (isSubscribed() || !isConnected(this)) {
            ViewActivityClickHandler(this, 9).invoke(Unit)
            return
        }
        NativeAdManager.loadNativeAd(this, AD_PLACEMENT) { loaded ->
            if (loaded && !isFinishing) {
                NativeAdManager.showNativeAd(
                    this, binding.adContainer, R.layout.ads_native_layout, binding.adShimmer,
                    AD_PLACEMENT, { Unit }, { ViewActivityClickHandler(this, 9).invoke(Unit) }
                )
            } else {
                ViewActivityClickHandler(this, 9).invoke(Unit)
            }
        }
    }

    /**
     * Sets the image as the home screen wallpaper. With [alsoLock] the lock screen follows
     * ([closeScreen]), which then tells the user; otherwise this does.
     */
    fun openScreen(alsoLock: Boolean) {
        setWallpaper(WallpaperManager.FLAG_SYSTEM, !alsoLock)
    }

    /** Sets the image as the lock screen wallpaper. */
    fun closeScreen() {
        setWallpaper(WallpaperManager.FLAG_LOCK, true)
    }

    private fun setWallpaper(which: Int, tell: Boolean) {
        try {
            val bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("Not an image: $path")
            WallpaperManager.getInstance(this).setBitmap(bitmap, null, true, which)
            if (tell) {
                Toast.makeText(this, getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.d(screenTag, "setWallpaper: ${e.message}")
            Toast.makeText(this, getString(R.string.wallpaper_failed), Toast.LENGTH_SHORT).show()
        }
    }

    /** Copies [source] over [destination] (the video the wallpaper step plays). */
    fun copyFile(source: File, destination: File) {
        copyFailed = false
        try {
            source.copyTo(destination, overwrite = true)
        } catch (e: IOException) {
            Log.d(screenTag, "copyFile: ${e.message}")
            copyFailed = true
            runOnUiThread {
                Toast.makeText(this, getString(R.string.wallpaper_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * After the video is copied: the system's live wallpaper picker opens, where a video wallpaper
     * is chosen.
     */
    fun navigateNext(context: Context) {
        isSaving = false
        if (copyFailed) {
            return
        }
        try {
            context.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.wallpaper_failed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 235: SET_WALLPAPER, asked by the wallpaper button; granted, the sheet opens.
        if (requestCode == 235 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ViewActivityClickHandler(this, 1).invoke(binding.wallpaperButton)
        }
    }

    private fun isVideoPath(path: String): Boolean = path.endsWith(".mp4", ignoreCase = true)

    companion object {
        /** The native ad placement of this screen. */
        const val AD_PLACEMENT = "VIEWACTIVITY"
    }
}
