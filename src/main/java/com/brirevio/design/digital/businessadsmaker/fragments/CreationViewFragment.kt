/*
 * Lists saved creations in a three-column staggered grid. onCreateView builds the binding,
 * initView creates the photos list, and onStart calls loadMedia only when media-read permission is
 * already held; otherwise a granted result for request 1002 calls it. loadMedia resets the visible
 * views and keeps at most one LoadCreationsTask active. On resume the parent CreationFragment
 * supplies onSelectionChanged and receives refreshListener; on pause an active selection mode is
 * cleared and reported through that listener. openItem sends drafts and other files to different
 * screens.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.creation.callbacks.DelayedActionRunnable
import app.creation.callbacks.LoadCreationsTask
import actions.RefreshListener
import app.adapters.MyPhotosAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import bindings.NativeAdBinding
import app.callbacks3.MultiCallback
import com.google.gson.GsonBuilder
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import app.core.dispatch.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.billing.ActionAdapter
import com.brirevio.design.digital.businessadsmaker.R
import androidx.viewbinding.ViewBindings

class CreationViewFragment : BaseFragment() {
    lateinit var binding: NativeAdBinding
    /**
     * Shared with the adapter and indexed by position in openItem; it is null until initView runs,
     * and onPause and openItem dereference it with !!.
     */
    var photos: java.util.ArrayList<PhotoModel>? = null
    var adapter: MyPhotosAdapter? = null
    /**
     * While this job is active, loadMedia resets the views but launches nothing new.
     */
    private var loadJob: Job? = null
    private var preferences: SharedPreferences? = null
    /**
     * Comes from the parent in onResume; it is called with false and photos when selection mode
     * ends or when MainActivity.shouldRefresh is consumed.
     */
    var onSelectionChanged: ActionAdapter? = null
    private var mediaType: String = ""

    override fun initView(view: View) {
        photos = java.util.ArrayList<PhotoModel>()
        preferences = mContext.getSharedPreferences("data", 0)

        arguments?.getString("type", "image")!!
        mediaType = "image"
        if ("image" == "image") {
            (binding.emptyView as TextView).setText("No Saved Images!")
        } else {
            (binding.emptyView as TextView).setText("No Saved Videos!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_creation_view, container, false)
        // id holds the last ID tried, so a null lookup makes the exception name the first missing
        // view; the check box, select group and select-all text are checked but not kept.
        var id = R.id.checkBoxImage
        if (ViewBindings.findChildViewById(view, id) as AppCompatCheckBox? != null) {
            id = R.id.creationRecyclerView
            val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.empty_view
                val emptyView = ViewBindings.findChildViewById(view, id) as TextView?
                if (emptyView != null) {
                    id = R.id.groupSelect
                    if (ViewBindings.findChildViewById(view, id) as Group? != null) {
                        id = R.id.imageView9
                        val imageView = ViewBindings.findChildViewById(view, id) as ImageView?
                        if (imageView != null) {
                            id = R.id.mTVSelectAll
                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                id = R.id.progressBar6
                                val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
                                if (progressBar != null) {
                                    binding = NativeAdBinding(view as ConstraintLayout, recyclerView, emptyView, imageView, progressBar, 15)
                                    return binding.root as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(className, "onDestroyView: ")
    }

    override fun onPause() {
        super.onPause()

        MainActivity.shouldRefresh
        // With selection mode on, it is switched off, every item's deletable flag is cleared
        // (items must be non-null PhotoModels) and the grid is redrawn before the listener hears
        // false.
        adapter?.let { adapter ->
            var changed = false
            if (adapter.selectionMode) {
                adapter.selectionMode = (false)
                for (item in adapter.items!!) {
                    (item as PhotoModel).deletable = false
                }
                adapter.notifyDataSetChanged()
                changed = true
            }
            if (changed) {
                onSelectionChanged?.invoke(false, photos!!)
            }
        }
    }

    override fun onRequestPermissionsResult( requestCode: Int,  permissions:  Array<String>, grantResults: IntArray) {
        if (requestCode == 1002) {
            // Loads only when the first result is 0 (PackageManager.PERMISSION_GRANTED), and also
            // stores "permission" = true; an empty array, as on an interrupted request, or a
            // denial leaves the grid unloaded.
            if (grantResults.size != 0 && grantResults[0] == 0) {
                mContext.getSharedPreferences("data", 0).edit().putBoolean("permission", true).apply()
                Log.wtf("ABC","1002 here permission")
                loadMedia()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        // A disabled adapter gets DelayedActionRunnable posted on the main looper after 2000 ms.
        adapter?.let { adapter ->
            if (!adapter.enabled) {
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(this, 0), 2000)
            }
        }

        parentFragment?.let { parent ->
            val creationFragment = parent as CreationFragment
            onSelectionChanged = creationFragment.creationListener
            if (MainActivity.shouldRefresh) {
                photos?.let { photos ->
                    MainActivity.shouldRefresh = false
                    onSelectionChanged?.invoke(false, photos)
                }
            }
            creationFragment.settingsCallback =
            refreshListener
        }

        requireContext() as MainActivity
    }

    private  val refreshListener = RefreshListener(this, 0)

    init {
        RefreshListener(this, 1)
    }

    /**
     * position indexes photos, not items, so it must be valid in photos; any exception, such as a
     * bad index or a null path, is caught and nothing opens.
     */
    fun openItem(position: Int, items: ArrayList<*>?) {
        try {
            Log.d(className, "openActivitys: ")
            val path = photos!![position].path!!
            val cacheDir = mContext.cacheDir.absolutePath
            // Paths inside the cache directory reopen in StoriesActivity by id as drafts, and
            // items is ignored.
            if (path.contains(cacheDir)) {
                val context = mContext
                val intent = Intent(getContext(), StoriesActivity::class.java)
                intent.putExtra("isDraft", true)
                intent.putExtra("id", photos!![position].id)
                context.startActivity(intent)
            } else {
                items?.let {
                    // A null items opens nothing; otherwise the list is stored as JSON under
                    // "list", with NaN and infinities allowed instead of making Gson throw, and
                    // apply updates the in-memory preferences before ViewActivity starts.
                    val json = GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(it)
                    preferences?.edit()?.putString("list", json)?.apply()
                    val intent = Intent(mActivity, ViewActivity::class.java)
                    intent.putExtra("path", photos!![position].path)
                    intent.putExtra("type", mediaType)
                    intent.putExtra("wallPaperId", mediaType)
                    intent.putExtra("creation", true)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun setupRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        (binding.recyclerView as RecyclerView).setLayoutManager(layoutManager)
        // Needs binding and photos set first; the adapter gets the current photos reference and
        // mediaType.
        adapter = MyPhotosAdapter(
            requireActivity(),
            photos,
            mediaType,
            MultiCallback(this, 12)
        )

        (binding.recyclerView as RecyclerView).adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.prepareView(binding.progressBar as ProgressBar)

        // API 33 and later checks READ_MEDIA_IMAGES; older versions need both read and write
        // external storage.
        val hasPermissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        if (hasPermissions) {
            Log.wtf("ABC","OnStart Fr4agment GetDesign")
            loadMedia()
        }
    }

    /**
     * Gives MM:SS, or HH:MM:SS from one hour up: 3,725,000 ms is 3725 s, so sec 5, min 2 and hr 1
     * give "01:02:05", while 65,000 ms gives "01:05". Hours wrap at 24.
     */
    fun formatDuration(durationMs: Long): String {
        val seconds  = durationMs  / 1000
        val sec = seconds % 60
        val min = (seconds / 60) % 60
        val hr  = (seconds / 3600) % 24

        return if (hr > 0) {
            "%02d:%02d:%02d".format(hr, min, sec)
        } else {
            "%02d:%02d".format(min, sec)
        }
    }

    /**
     * Missing duration metadata counts as 0 ms and any failure gives "00:00"; the retriever is
     * released in finally either way.
     */
    private fun getVideoDuration(path: String): String {
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val durationMs = duration?.toLong() ?: 0
            formatDuration(durationMs)
        } catch (e: Exception) {
            "00:00"
        } finally {
            retriever?.release()
        }
    }

    /**
     * Euclid's algorithm: gcd(1080, 1920) → gcd(1920, 1080) → gcd(1080, 840) → gcd(840, 240) →
     * gcd(240, 120) → gcd(120, 0) = 120.
     */
    fun gcd(a: Int, b: Int): Int = if (b != 0) gcd(b,a % b) else a

    fun getImageInfo(path: String?): Array<String?> {
        // Only outWidth and outHeight are filled, without allocating pixels; if decoding fails
        // both are -1, and the result is ["1:1", "-1", "-1"].
        val options = BitmapFactory.Options().apply { inJustDecodeBounds=true }
        BitmapFactory.decodeFile(path, options)

        val imgWidth = options.outWidth
        val imgHeight = options.outHeight

        return arrayOf(
            getAspectRatio(imgWidth, imgHeight),
            imgWidth.toString(),
            imgHeight.toString()
        )
    }

    /**
     * A missing or unparsable dimension, or width and height both zero (0/0 in getAspectRatio),
     * falls back to ["1:1", "0", "0"].
     */
    private fun getVideoInfo(path: String): Array<String> {
        var retriever: MediaMetadataRetriever? = null
        var aspect = ""
        var widthStr = ""
        var heightStr = ""

        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)

            val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

            aspect = getAspectRatio(w!!.toInt(), h!!.toInt())
            widthStr = w
            heightStr = h
        } catch (e: Exception) {
            e.printStackTrace()
            aspect = "1:1"
            widthStr = "0"
            heightStr = "0"
        } finally {
            retriever?.release()
        }

        return arrayOf(aspect, widthStr, heightStr)
    }

    /**
     * For positive sizes the larger reduced term comes first: 1920×1080 and 1080×1920 both reduce
     * to 16 and 9 and give "16:9".
     */
    fun getAspectRatio(width: Int, height: Int): String {
        val gcd = gcd(height, width)
        val w = width / gcd
        val h = height / gcd

        return if (width > height) {
            if (w > h) "$w:$h" else "$h:$w"
        } else {
            if (h > w) "$h:$w" else "$w:$h"
        }
    }

    /**
     * Returns the extension with its dot, so "a/b.mp4" gives ".mp4"; with no dot, lastIndexOf is
     * -1 and substring throws.
     */
    private fun getFileName(path: String): String {
        return path.substring(path.lastIndexOf("."))
    }

    /**
     * The views are reset before the active-job check, so every call shows the progress bar even
     * when the running job is kept.
     */
    fun loadMedia() {
        Log.wtf("ABC", "Get Desigtn ")
        (binding.progressBar as ProgressBar).setVisibility(View.VISIBLE)
        (binding.recyclerView as RecyclerView).setVisibility(View.INVISIBLE)
        (binding.emptyView as TextView).setVisibility(View.GONE)
        (binding.imageView as ImageView).setVisibility(View.GONE)
        loadJob?.let {
            if (it.isActive) return
        }
        // lifecycleScope belongs to the fragment, so the task is cancelled when the fragment is
        // destroyed.
        loadJob = lifecycleScope.launch(block = LoadCreationsTask(this, null))
    }

    companion object {
        /**
         * Returns the text before the first underscore: "promo_2_final" gives "promo", and a name
         * without underscores comes back whole.
         */
        fun getPrefix(name: String): String {
            val parts = name.split("_")
            return if (!parts.isEmpty()) parts[0].replace("_", "") else ""
        }
    }
}
