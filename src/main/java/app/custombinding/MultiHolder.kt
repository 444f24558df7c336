package app.custombinding

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase_Impl
import com.brirevio.design.digital.businessadsmaker.model.KeyWord.KeyWordModelItem
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import com.brirevio.design.digital.businessadsmaker.search.model.SearchModel
import com.brirevio.design.digital.businessadsmaker.utility.WrapContentStaggeredGridLayoutManager
import com.brirevio.design.digital.businessadsmaker.videoTrim.VideoProgressWithAdDialogFragment
import app.core.dispatch.ViewUtils as UiHelpers
import kotlin.coroutines.Continuation
import converters.KeywordConverters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import databinding.PaintBinding
import dbqueries.QueryBlock
import app.dialog.DismissListener as DialogActionListener
import downloads.DownloadTask
import downloads.StreamState
import entities.KeywordRecord
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import listeners.DownloadListener
import paintsave.PaintDismissTask
import paintsave.PaintImageSavedTask
import app.fragments.SaveToGalleryCoroutine as QrImageSavedTask
import querytext.QueryTextListener
import repository.TemplateRepository
import scroll.ScrollListener
import templates.TemplateAdapter
import ui.SearchClickHandler
import ui.SearchItemCallback
import utils.Tools
import androidx.viewbinding.ViewBindings

class MultiHolder : DialogActionListener, QueryTextListener {
    @JvmField
    var tag: Int
    @JvmField
    var first3: Any? = null
    @JvmField
    var second3: Any? = null
    @JvmField
    var third3: Any? = null

    /** The premium dialog's first layout (tag 16) reads its buttons under these names; the QR eye panel (tag 15) its close button. */
    val positiveButton: Any? get() = first3
    val closeButton: Any? get() = if (tag == 15) first3 else second3

    /** The QR eye panel's list (tag 15). */
    val recyclerView: Any? get() = second3

    constructor(
        rootView: ConstraintLayout,
        rectBG: View,
        adsLayout: View,
        adsPlaceholderFrame: View,
        tag: Int
    ) {
        this.tag = tag
        this.first3 = rectBG
        this.second3 = adsLayout
        this.third3 = adsPlaceholderFrame
    }
    constructor(
        feature: Any?,
        inflater: Any?,
        parent: Any?,
        tag: Int
    ) {
        this.tag = tag
        this.third3 = feature
        this.first3 = inflater
        this.second3 = parent
    }
    constructor(
        binding: Any?,
        filterType: Any?,
        adapter: Any?,
        tag: Int,
        tabLayoutParam: Boolean
    ) {
        this.tag = tag
        this.first3 = binding
        this.second3 = filterType
        this.third3 = adapter
    }
    constructor(mContext: Context, dialogFragment: VideoProgressWithAdDialogFragment?) {
        this.tag = 25
        this.first3 = mContext
        this.second3 = dialogFragment
        val state = StreamState()
        state.buffer = ByteArray(256)
        this.third3 = state
    }
    constructor(database: AppDatabase_Impl) {
        this.tag = 0
        third3 = KeywordConverters()
        first3 = database
        second3 = KeywordInsertAdapter(this, 3)
    }

    fun initiateDownload(path: String, listener: DownloadListener?) {
        CoroutineScope(Dispatchers.Default).launch(
            block = DownloadTask(
                path,
                this,
                listener,
                null
            )
        )
    }
    /** The name the save flows call [initiateDownload] by. */
    fun downloadFile(path: String, listener: DownloadListener?) = initiateDownload(path, listener)

    override fun onDismiss() {
        when (tag) {
            6 -> {
                Handler(Looper.getMainLooper()).postDelayed(PaintDismissTask(first3 as PaintBinding, 2), 1000L)
            }
            else -> {
                Handler(Looper.getMainLooper())
                    .postDelayed({ (first3 as GenerateFragment).binding.btnActionDone.isEnabled = true }, 1000L)
            }
        }
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        if (tag==6){
            Log.wtf("FATZ", "onPositive: PaintXClick")
            bottomSheetDialog.dismiss()
            (first3 as PaintBinding).Save.isEnabled = true
        }
        else{
            Log.wtf("FATZ", "onPositive: QRCode Click")
            bottomSheetDialog.dismiss()
            (first3 as GenerateFragment).binding.save.isEnabled =
                true
        }

    }
    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        if (tag==6){
            bottomSheetDialog.dismiss()
            val binding = first3 as PaintBinding
            val width = binding.frameXML.width
            val frameLayout = binding.frameXML
            val bitmap = Bitmap.createBitmap(
                width,
                frameLayout.height,
                Bitmap.Config.ARGB_8888
            )
            frameLayout.draw(Canvas(bitmap))
            val activity = second3 as PaintMainActivity
            // holds the target folder, then the saved file; shared with the scan task
            val folder = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val sdkInt = Build.VERSION.SDK_INT
            val file: File
            if (sdkInt < 30) {
                file = File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name))
            } else {
                file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name))
            }
            folder.element = file
            if (!file.exists()) {
                (folder.element as File).mkdirs()
            }
            if (sdkInt >= 30) {
                val fileName = "${System.currentTimeMillis()}.png"
                val destination = Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
                val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                var outputStream: OutputStream? = null
                if (sdkInt >= 29) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, destination)
                    val resolver = activity.contentResolver
                    val imageUri = activity.contentResolver.insert(collection, contentValues)
                    if (imageUri != null) {
                        outputStream = resolver.openOutputStream(imageUri)
                    }
                } else {
                    val pictureDirectoryPath = Environment.getExternalStoragePublicDirectory(destination).absolutePath
                    val imageFile = File(pictureDirectoryPath, fileName)
                    if (!File(pictureDirectoryPath).exists()) {
                        File(pictureDirectoryPath).mkdir()
                    }
                    outputStream = FileOutputStream(imageFile)
                }
                val returnstring: String
                if (outputStream == null) {
                    returnstring = ""
                } else {
                    outputStream.use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    returnstring = "/storage/emulated/0/$destination/$fileName"
                }
                Tools.STORE_PATH = returnstring
                Tools.IS_EDIT_FLYER_THUMBNAIL = true
                Tools.IS_QR_IMAGE = false
                Tools.FLYER_RATIO = activity.getImageRatio(returnstring)[0]
                if (!Tools.IS_SUBSCRIBED) {
                    activity.startActivity(Intent(activity, ViewActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, ViewActivity::class.java))
                }
            } else {
                val path = (folder.element as File).absolutePath + File.separator + System.currentTimeMillis() + ".png"
                val file1 = File(path)
                folder.element = file1
                val outputStream = FileOutputStream(folder.element as File)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                GlobalScope.launch(block = PaintImageSavedTask(folder, activity, file1, null))
            }
            (third3 as kotlin.jvm.internal.Ref.BooleanRef).element = true
        }
        else{
            bottomSheetDialog.dismiss()

            val bitmap = second3 as Bitmap?
            if (bitmap != null) {
                val fragment = first3 as GenerateFragment
                // holds the target folder, then the saved file; shared with the scan task
                val folder = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val sdkInt = Build.VERSION.SDK_INT
                val f: File
                if (sdkInt < 30) {
                    f = File(Environment.getExternalStorageDirectory(), fragment.getString(R.string.app_name))
                } else {
                    f = File(fragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fragment.getString(R.string.app_name))
                }
                folder.element = f
                if (!f.exists()) {
                    (folder.element as File).mkdirs()
                }

                if (sdkInt >= 30) {
                    val fileName = "${System.currentTimeMillis()}.png"
                    val destination = Environment.DIRECTORY_PICTURES + "/" + fragment.getString(R.string.app_name)
                    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    var outputStream: OutputStream? = null
                    if (sdkInt >= 29) {
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, destination)
                        val resolver = fragment.requireActivity().contentResolver
                        val imageUri = fragment.requireActivity().contentResolver.insert(collection, contentValues)
                        if (imageUri != null) {
                            outputStream = resolver.openOutputStream(imageUri)
                        }
                    } else {
                        val pictureDirectoryPath = Environment.getExternalStoragePublicDirectory(destination).absolutePath
                        val imageFile = File(pictureDirectoryPath, fileName)

                        // Ensure the directory exists
                        if (!File(pictureDirectoryPath).exists()) {
                            File(pictureDirectoryPath).mkdir()
                        }
                        outputStream = FileOutputStream(imageFile)
                    }
                    val returnstring: String
                    if (outputStream == null) {
                        returnstring = ""
                    } else {
                        outputStream.use { output ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                        }
                        returnstring = "/storage/emulated/0/$destination/$fileName"
                    }
                    Tools.STORE_PATH = returnstring
                    Tools.IS_EDIT_FLYER_THUMBNAIL = false
                    Tools.IS_QR_IMAGE = true
                    Tools.FLYER_RATIO = "1:1"
                    val activity = fragment.requireActivity()
                    fragment.startActivity(Intent(activity, ViewActivity::class.java))
                } else {
                    val path = (folder.element as File).absolutePath + File.separator + System.currentTimeMillis() + ".png"
                    val file1 = File(path)
                    folder.element = file1
                    val outputStream = FileOutputStream(folder.element as File)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                    @Suppress("UNCHECKED_CAST")
                    GlobalScope.launch(block = QrImageSavedTask(folder as kotlin.jvm.internal.Ref.ObjectRef<File>, fragment, file1))
                }
            }
            (third3 as kotlin.jvm.internal.Ref.BooleanRef).element = true
        }
    }
    fun queryByName(str: String): KeywordRecord {
        val block = QueryBlock(7, this, str)
        return performBlocking(
            first3 as AppDatabase_Impl,
            true,
            false,
            block
        ) as KeywordRecord
    }

    override fun onQueryTextSubmit(query: String?) {
        UiHelpers.log("Click Submite","DEBUGTAGGGG")
        val activity = first3 as SearchDataActivity
        Log.d(activity.logTag, "onQueryTextSubmit: 1 "+query+"  "+activity.lastQuery)
        if (!activity.canSearch) {
            return
        }
        if (activity.lastQuery == query
            && activity.binding.scrollView.isVisible
        ) {
            Log.d(activity.logTag, "onQueryTextSubmit: return  2")
            return
        }
        Log.d(activity.logTag, "onQueryTextSubmit: done  "+query+"  "+activity.lastQuery)

        UiHelpers.show(activity.binding.progressLayout)
        UiHelpers.gone(activity.binding.emptyLayout)

        activity.lastQuery = query!!
        Log.d(activity.logTag, "onQueryTextSubmit: 2 "+query+"  "+query)
        activity.page = 1
        activity.offset =
            if (activity.binding.scrollView.isGone) 2 else 0
        activity.isLastPage = false

        Log.d(activity.logTag, "flProgressbarLayout: show(1)")

        activity.isLoading = true
        activity.binding.searchView.clearFocus()
        activity.isSearchFocused = false

        if (query == "No Suggestions") {
            UiHelpers.gone(activity.binding.progressLayout)
            activity.isLoading = false
            return
        }
        activity.binding.searchView.isEnabled = false
        activity.binding.searchView.isFocusable = false

        Log.wtf(
            "FATZ",
            "setUpQueryRecyclerView: 2211 1: " + (query) + " | " + !activity.isQueryListReady
        )
        if (!activity.isQueryListReady) {
            val oldAdapter = activity.templateAdapter
            if (oldAdapter != null) {
                val items = oldAdapter.items
                val size = items.size
                if (size > 0) {
                    for (i in 0 until size) {
                        items.removeAt(0)
                    }
                    oldAdapter.notifyItemRangeRemoved(0, size)
                }
            }

            UiHelpers.visible(activity.binding.progressLayout)
            UiHelpers.gone(activity.binding.noResultLayout)
            activity.isQueryMode = true

            UiHelpers.log("Set Up Query Recycler View","DEBUGTAGGGG")

            val layoutManager =
                WrapContentStaggeredGridLayoutManager(2)
            activity.binding.templatesRecycler.layoutManager = layoutManager
            activity.binding.templatesRecycler.itemAnimator = null
            activity.binding.templatesRecycler.isNestedScrollingEnabled = false
            activity.binding.templatesRecycler.setHasFixedSize(false)
            val newAdapter =
                TemplateAdapter(
                    activity.repository.value as TemplateRepository,
                    activity,
                    activity,
                    ArrayList(),
                    activity.binding.templatesRecycler,
                    SearchItemCallback(1), SearchClickHandler(activity, 0),
                    1
                )
            activity.templateAdapter = newAdapter
            newAdapter.setUp()

            activity.binding.templatesRecycler.adapter = activity.templateAdapter
            val binding = activity.binding
            val scrollListener = ScrollListener(19, activity, query)
            binding.scrollView.setOnScrollChangeListener(scrollListener)
            activity.loadTemplates(1, query)
        }

    }
    override fun onQueryTextChange(newText: String?) {
        UiHelpers.logDebug("Query Text Change: $newText")
        val suggestions = second3 as ArrayList<Any?>
        suggestions.clear()
        val activity = first3 as SearchDataActivity
        UiHelpers.show(activity.binding.keywordsLayout)
        UiHelpers.show(activity.binding.suggestionsLayout)
        UiHelpers.show(activity.binding.trendingLayout)
        UiHelpers.show(activity.binding.recentLayout)
        UiHelpers.show(activity.binding.categoriesLayout)
        UiHelpers.gone(activity.binding.scrollView)

        if (newText != null && newText.isNotEmpty()) {
            val filteredList = ArrayList<KeyWordModelItem>()
            for (item in third3 as ArrayList<*>) {
                val keyword = item as KeyWordModelItem
                if (keyword.name.lowercase().trim().contains(newText.lowercase().trim())) {
                    filteredList.add(keyword)
                }
            }

            for (i in filteredList) {
                if (suggestions.size != 8) suggestions.add(
                    SearchModel(i.name)
                )
            }

            val adapter = activity.suggestionAdapter
            if (adapter != null) {
                val items = adapter.items as ArrayList<Any?>
                items.clear()
                items.addAll(suggestions)
                adapter.notifyChanged()
            }
        }

    }
    override fun onClose() {
    }
    fun queryFlow(
        records: Array<KeywordRecord>,
        continuation: Continuation<*>
    ): Any? {
        val block: suspend () -> Any? = { performSuspending(first3 as AppDatabase_Impl, false, true, QueryBlock(6, this, records)) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }


    companion object {
        @JvmStatic
        fun inflateAdsView(inflater: LayoutInflater, parent: ViewGroup?): MultiHolder {
            val rootView = inflater.inflate(R.layout.ads_in_rcv_home, parent, false)

            val cardView = rootView as CardView
            var id = R.id.nativeAdFeature
            val adsLayout = ViewBindings.findChildViewById<AdNativeLargeView>(rootView, id)
            if (adsLayout != null) {
                id = R.id.rcvAdsLayout
                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
                    return MultiHolder(cardView, cardView, adsLayout, 14, false)
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }}
