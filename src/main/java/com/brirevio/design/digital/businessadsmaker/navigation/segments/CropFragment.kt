/*
 * Builds the crop screen for the sticker currently selected in the host activity, and hands that
 * image to the uCrop library or to the host's shape screen. The lifecycle fills the three lateinit
 * fields in order: onAttach sets the callback, onCreate sets the view model, and onCreateView sets
 * the binding and registers this fragment as the click listener. On confirm or shape taps,
 * buildCropDestination derives a timestamped PNG destination next to the source. Gradient or webp
 * drawables are first rasterized to that file, then work continues through Glide with
 * CropRequestListener, through a delayed CropRunnable, through startCrop, or through the host's
 * shape methods. DatabaseProvider.mode, ShapeState.position and AppState fields are shared state:
 * the click handlers write them, and applyCropOptions and resolveCropPath read them.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import com.bumptech.glide.util.Executors
import app.wrapper.DebugLog
import B5.BitmapUtils
import android.view.View.OnClickListener
import com.yalantis.ucrop.model.AspectRatio
import E8.EnableButtonRunnable
import app.core.dispatch.ActionHandler
import androidx.lifecycle.ViewModelProvider
import app.core.dispatch.ViewUtils
import I8.CropRequestListener
import I8.CropRunnable
import J8.CropViewModel
import app.sticker.StickerCallback
import logging.LogHelper
import app.custombinding.ShapeState
import app.ui.binding.CropBinding
import app.ui.binding.CropBindingImpl
import androidx.databinding.DataBindingUtil
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import database.DatabaseProvider
import app.ui.callbacks2.AppState
import com.bumptech.glide.request.RequestFutureTarget
import kotlin.Pair

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Arrays
import java.util.Calendar

import kotlin.jvm.internal.Ref
import com.bumptech.glide.Glide

/**
 * The lateinit fields below are filled by lifecycle callbacks, so any method that reads them
 * before onAttach, onCreate and onCreateView have run throws UninitializedPropertyAccessException.
 */
class CropFragment : Fragment(), OnClickListener {
    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * StickerCallback or attaching throws ClassCastException.
     */
    lateinit var mStickerCallback: StickerCallback
    /**
     * Assigned at the end of onCreateView; onViewCreated and onClick read it, and onClick tells
     * its buttons apart by comparing the clicked view against fields of this binding.
     */
    lateinit var binding: CropBinding
    /**
     * Obtained in onCreate from the fragment's own ViewModelStore, so the same instance is
     * returned again after a configuration change.
     */
    lateinit var viewModel: CropViewModel

    init {
        ArrayList<Any?>()
    }

    /**
     * Collects uCrop option keys in a local Bundle and merges them into crop.secondary, which must
     * be a Bundle or the cast throws ClassCastException. Keys written later replace earlier ones,
     * so the mode branch overrides the defaults. Outside "Crop" mode, CropFrameColor changes from
     * white to dark gray and FreeStyleCrop changes from true to false.
     */
    fun applyCropOptions(crop: ActionHandler) {
        val command = Bundle()
        command.putInt("com.yalantis.ucrop.CropFrameColor", Color.WHITE)
        command.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", Color.WHITE)
        command.putBoolean("com.yalantis.ucrop.ShowCropGrid", false)
        command.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name)

        command.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Crop Image")
        command.putInt("com.yalantis.ucrop.ToolbarColor", -1)
        command.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)

        // Every mode other than exactly "Crop" (for example "Shape", which the shape button sets)
        // gets a fixed 1:1 shaped crop with its frame and bottom controls hidden. Only "Crop"
        // offers the list of ratios.
        if (DatabaseProvider.mode != "Crop") {
            command.putInt("com.yalantis.ucrop.CropFrameColor", Color.DKGRAY)
            command.putBoolean("com.yalantis.ucrop.ShowCropFrame", false)
            command.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
            command.putBoolean("com.yalantis.ucrop.Shape", true)
            command.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
            command.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
            command.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
        } else {

            command.putBoolean("com.yalantis.ucrop.HideBottomControls", false)
            // The "Custom" entry takes the current size of the sticker host, so a host 600 wide
            // and 400 high offers a 600:400 ratio. This needs mStickerCallback to be attached
            // already.
            val cidList = arrayOf(
                AspectRatio("1:1", 1.0f, 1.0f), AspectRatio(
                    "3:4", 3.0f, 4.0f
                ), AspectRatio(
                    "Custom",
                    mStickerCallback.getSticker_host().width.toFloat(),
                    mStickerCallback.getSticker_host().height.toFloat()
                ), AspectRatio("3:2", 3.0f, 2.0f), AspectRatio("16:9", 16.0f, 9.0f)
            )

            // Index 2 points at the "Custom" entry of cidList, so reordering that array changes
            // which ratio is selected by default.
            command.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2)
            // putParcelableArrayList takes an ArrayList, so the array is copied into one.
            val resources = ArrayList(Arrays.asList(*cidList))
            command.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", resources)

        }
        val things = crop.secondary as Bundle
        things.putAll(command)
    }

    /**
     * Resolves the real source file, clears the destination, builds crop arguments from file URIs
     * and launches the crop screen. Any exception, including requireActivity failing on a detached
     * fragment, is printed and no crop starts.
     */
    fun startCrop(str: String?, des: String) {
        try {
            ViewUtils.logDebug("Aspect Ratio: " + str + " | Des: " + des)
            System.currentTimeMillis()
            // A null str throws here and is swallowed by the catch below, so no crop starts. A
            // "_KriadlCrop" path maps back to its base name, cutting that suffix off:
            // "/a/b/photo_KriadlCrop1000.png" becomes "/a/b/photo.png".
            var sourcePath = if (str!!.contains("_KriadlCrop")) {
                str.substringBefore("_KriadlCrop") + ".png"
            } else {
                str
            }
            Log.d("TAG", "startCrop:_KriadlCrop" + str.substringBefore("_") + " \n" + sourcePath)
            // falls back to the other image extensions when the file is missing
            if (!File(sourcePath).exists()) {
                sourcePath = sourcePath.replace(".png", ".webp")
                if (!File(sourcePath).exists()) {
                    // The ".jpg" path is used whether or not that file exists, so a source missing
                    // in all three formats still reaches the crop arguments.
                    sourcePath = sourcePath.replace(".webp", ".jpg")
                }
            }

            // Removes any earlier file at des, so nothing left over sits at the crop output path
            // when the crop starts.
            if (File(des).exists()) {
                File(des).delete()
            }
            val crop = ActionHandler.createCropArgs(
                Uri.fromFile(File(sourcePath)),
                Uri.fromFile(File(des))
            )
            applyCropOptions(crop)
            val activity = requireActivity()
            // The host activity starts the request, not this fragment, so the result arrives in
            // the activity's onActivityResult with request code 69.
            activity.startActivityForResult(crop.toIntentWithExtras(activity), 69)
        } catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Maps a path to its source file as startCrop does, and keeps ShapeState.position in step with
     * the selected view. A "_KriadlCrop" path copies the view's shapePosition into ShapeState, and
     * "/d/a_KriadlCrop5.png" becomes "/d/a.png". Any other path resets both positions to 0. The
     * path is then moved through the png, webp and jpg fallbacks, and any file at des is deleted.
     */
    fun resolveCropPath(path: String, des: String): String {
        var resolvedPath = path
        if (path.contains("_KriadlCrop")) {
            val shapePosition = mStickerCallback.getSticker_host().selectedView?.shapePosition
            // Sits outside the try, so a missing selected view or a null shapePosition throws
            // NullPointerException to the caller. In the shape-button branch, the outer catch
            // there logs it.
            ShapeState.position = shapePosition!!
            Log.d("TAG", "shapePosition:shapePosition " + ShapeState.position)

            resolvedPath = path.substringBefore("_KriadlCrop") + ".png"
        } else {
            ShapeState.position = 0
            mStickerCallback.getSticker_host().selectedView?.shapePosition = 0
        }

        // Only the file checks are guarded, so on an exception the path resolved up to that point
        // is returned.
        try {
            if (!File(resolvedPath).exists()) {
                resolvedPath = resolvedPath.replace(".png", ".webp")
                if (!File(resolvedPath).exists()) {
                    resolvedPath = resolvedPath.replace(".webp", ".jpg")
                }
            }


            if (File(des).exists()) {

                File(des).delete()
            }
        } catch (e : Exception){
            e.printStackTrace()
        }
        return resolvedPath
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement StickerCallback fails here with ClassCastException.
        mStickerCallback = context as StickerCallback
        mStickerCallback.setInteractive(true)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val provider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = CropViewModel::class
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the default-key prefix plus the qualified class name. A class without a
        // qualified name, such as a local or anonymous one, throws IllegalArgumentException before
        // this point.
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
            modelClass.java
        ) as CropViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_crop,
            viewGroup,
            false
        ) as CropBinding
        // binds the view model the way the generated setter does
        val bindingImpl = binding as CropBindingImpl
        bindingImpl.mViewModel = viewModel
        // The dirty flags are changed under the binding's lock, because binding execution reads
        // and clears them on another pass. Setting bit 2 marks the view model binding for
        // re-evaluation on the next rebind.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(14)
        bindingImpl.requestRebind()
        // Ties LiveData observation to the view's lifecycle, so the binding stops observing when
        // the view is destroyed, even if the fragment stays.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Clicks from the view model reach onClick; since onClick reads binding, the assignment on
        // the next line must happen before any click can be delivered.
        viewModel.clickListener = this
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        Glide.with(requireActivity()).load(DrawableIds.ic_crop_bg_edit)
            .into(binding.bgImage)

        Glide.with(requireActivity()).load(DrawableIds.ic_crop_bg_edit)
            .into(binding.previewImage)

        // A gradient drawable has no file behind it, so it is rasterized at the view's size into a
        // PNG named by the current milliseconds in AppState.storagePath. loadedPath is pointed at
        // that file, so the later crop and shape steps have a real path to work from.
        if (mStickerCallback.getSticker_host().selectedView?.drawable is GradientDrawable) {

            val fileName = "" + Calendar.getInstance().getTimeInMillis() + ".png"
            val file = File(AppState.storagePath, fileName)

            val bitmap = mStickerCallback.getSticker_host().selectedView?.drawable?.let {
                requireContext()
                BitmapUtils.drawableToBitmap(
                    it,
                    mStickerCallback.getSticker_host().selectedView?.width,
                    mStickerCallback.getSticker_host().selectedView?.height
                )
            }
            try {
                val fileOutputStream = FileOutputStream(file)
                // Only FileNotFoundException is caught; a null bitmap throws NullPointerException,
                // and other IOExceptions propagate out of onViewCreated.
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                LogHelper.logError("onClickError: ", e.message, "TAG")
            }
            if (mStickerCallback.getSticker_host().selectedView != null) {
                mStickerCallback.getSticker_host().selectedView
                mStickerCallback.getSticker_host().selectedView?.scaleType =
                    ImageView.ScaleType.FIT_CENTER
            }
            mStickerCallback.getSticker_host().selectedView?.loadedPath =
                AppState.storagePath + "/" + fileName
            mStickerCallback.getSticker_host().selectedView?.setImageBitmap(bitmap)
            // The view's change callback, when set, receives the path of the new PNG, built by
            // joining the storage path and the file name.
            mStickerCallback.getSticker_host().selectedView?.onPropertyChanged?.invoke(false, true, DebugLog.joinPath(AppState.storagePath, "/", fileName))
        }
    }

    /**
     * Does nothing when the host has no selected view. Otherwise it handles three buttons: back,
     * confirm (crop) and shape.
     */
    override fun onClick(view: View) {
        if (mStickerCallback.getSticker_host().selectedView == null) {
            return
        }
        if (mStickerCallback.getSticker_host().selectedView != null) {
            if (view == binding.toolbar.backButton) {
                // The selected view is made visible again before leaving, so it shows once more
                // after the back press.
                mStickerCallback.getSticker_host().selectedView?.setVisibility(
                    View.VISIBLE
                )
                requireActivity().onBackPressed()
            } else if (view == binding.confirmButton) {
                // These shared values are read elsewhere; "Crop" makes applyCropOptions offer the
                // ratio list.
                DatabaseProvider.mode = "Crop"
                AppState.category = "Graphics"
                AppState.action = "replace"
                // One timestamp feeds both buildCropDestination calls, so the directory and the
                // file name come from the same pair.
                val currentTimeMillis = Calendar.getInstance().getTimeInMillis()
                val pathRef = Ref.ObjectRef<String?>()
                val loadedPath: String? = mStickerCallback.getSticker_host().selectedView?.loadedPath
                pathRef.element = loadedPath
                // Only an empty path stops here; a null path continues, and then directory and
                // fileName stay null.
                if (loadedPath != null && loadedPath.length == 0) {
                    return
                }
                val directory: String? = pathRef.element?.let {
                    buildCropDestination(
                        currentTimeMillis,
                        it
                    )
                }?.first
                // An empty directory comes from a path with only a leading slash: "/photo.png"
                // gives a directory of "" and stops here.
                if (directory != null && directory.length == 0) {
                    return
                }
                val fileName: String? = pathRef.element?.let {
                    buildCropDestination(
                        currentTimeMillis,
                        it
                    )
                }?.second
                // An empty file name means buildCropDestination could not cut the base name and
                // swallowed the exception.
                if (fileName != null && fileName.length == 0) {
                    return
                }
                // True when the selected view holds a gradient drawable, which has no source file.
                // Such a drawable is first written as a PNG to the destination, and that PNG then
                // becomes the view's loadedPath.
                val z = (mStickerCallback.getSticker_host().selectedView?.drawable is GradientDrawable)

                val ioExecutor = Executors.mainThreadExecutor()
                if (z) {
                    requireContext()
                    val bitmap = BitmapUtils.drawableToBitmap(
                        mStickerCallback.getSticker_host().selectedView?.drawable as GradientDrawable,
                        mStickerCallback.getSticker_host().selectedView?.width,
                        mStickerCallback.getSticker_host().selectedView?.height
                    )
                    try {
                        val file: File? = if (fileName != null) File(directory, fileName) else null
                        val fileOutputStream = FileOutputStream(file)
                        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    } catch (e: FileNotFoundException) {
                        LogHelper.logError("onClickError: ", e.message, "TAG")
                    }
                    mStickerCallback.getSticker_host().selectedView?.loadedPath =
                        directory + "/" + fileName

                    mStickerCallback.getSticker_host().selectedView?.setImageBitmap(bitmap)

                    mStickerCallback.getSticker_host().selectedView?.onPropertyChanged?.invoke(false, true, DebugLog.joinPath(directory, "/", fileName))
                    pathRef.element = mStickerCallback.getSticker_host().selectedView?.loadedPath
                    ViewUtils.logDebug("Img Path: " + pathRef.element!!)
                    if (pathRef.element!!.startsWith("http:")) {
                        val builder = Glide.with(requireActivity()).asBitmap()
                            .load(pathRef.element).listener(CropRequestListener(this, 0))
                        // submit starts the load asynchronously; CropRequestListener with 0
                        // receives the loaded bitmap or the failure.
                        builder.submit()
                    } else {
                        // CropRunnable gets the pathRef holder itself, so after the 500 ms delay
                        // it reads whatever element holds at that moment.
                        Handler(Looper.getMainLooper()).postDelayed(
                            CropRunnable(this, pathRef, directory, fileName, 0), 500L
                        )
                    }
                } else {
                    pathRef.element = mStickerCallback.getSticker_host().selectedView?.loadedPath
                    // A webp source is redrawn from the view's current drawable into the PNG
                    // destination before the crop continues.
                    if (pathRef.element!!.contains(".webp")) {
                        val bitmapNew: Bitmap? = mStickerCallback.getSticker_host().selectedView?.drawable
                            ?.let {
                                requireContext()
                                BitmapUtils.drawableToBitmap(
                                    it,
                                    mStickerCallback.getSticker_host().selectedView?.width,
                                    mStickerCallback.getSticker_host().selectedView?.height
                                )
                            }
                        try {
                            val file: File? = if (fileName != null) File(directory, fileName) else null
                            val fileOutputStream = FileOutputStream(file)

                            bitmapNew?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)

                            fileOutputStream.flush()
                            fileOutputStream.close()
                        } catch (e: FileNotFoundException) {
                            LogHelper.logError("onClickError: ", e.message, "TAG")
                        }
                    }
                    ViewUtils.logDebug("Hewre to go next: " + pathRef.element)
                    // Paths starting with "https" are fetched through Glide with listener mode 1;
                    // all other paths go straight to startCrop.
                    if (pathRef.element!!.startsWith("https")) {
                        val builder = Glide.with(requireActivity()).asBitmap()
                            .load(pathRef.element).listener(CropRequestListener(this, 1))
                        builder.submit()
                    } else {
                        // For example, loadedPath "/d/photo.jpg" at time 42 gives the destination
                        // "/d/photo_KriadlCrop42.png".
                        startCrop(
                            pathRef.element,
                            directory + "/" + fileName
                        )
                    }
                }
            } else if (view == binding.shapeButton) {


                try {
                    // Disabling the button blocks repeated taps; EnableButtonRunnable is posted to
                    // run after 2 seconds.
                    binding.shapeButton.setEnabled(false)
                    Handler(Looper.getMainLooper()).postDelayed(EnableButtonRunnable(this, 5), 2000L)
                    // "Shape" makes applyCropOptions use the square shape settings with hidden
                    // controls.
                    DatabaseProvider.mode = "Shape"
                    AppState.category = "Graphics"
                    AppState.action = "replace"


                    val currentTimeMillis = Calendar.getInstance().getTimeInMillis()
                    val pathRef = Ref.ObjectRef<String?>()
                    val loadedPath = mStickerCallback.getSticker_host().selectedView?.loadedPath
                    pathRef.element = loadedPath
                    // A null loadedPath throws NullPointerException here; the catch at the end of
                    // this branch logs it.
                    val directory = buildCropDestination(
                        currentTimeMillis,
                        loadedPath!!
                    ).first
                    val fileName = buildCropDestination(
                        currentTimeMillis,
                        pathRef.element!!
                    ).second
                    Log.d("TAG", "onClick:str " + pathRef.element + " " + currentTimeMillis)
                    if (mStickerCallback.getSticker_host().selectedView?.drawable is GradientDrawable) {
                        val bitmap = (mStickerCallback.getSticker_host().selectedView?.drawable as? GradientDrawable)?.let {
                            requireContext()
                            BitmapUtils.drawableToBitmap(
                                it,
                                mStickerCallback.getSticker_host().selectedView?.width,
                                mStickerCallback.getSticker_host().selectedView?.height
                            )
                        }
                        try {
                            val fileOutputStream = FileOutputStream(File(directory, fileName))
                            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.flush()
                            fileOutputStream.close()
                        } catch (e: FileNotFoundException) {
                            Log.d("TAG", "onClickError: " + e.message)
                        }
                        mStickerCallback.getSticker_host().selectedView?.loadedPath =
                            directory + "/" + fileName
                        mStickerCallback.getSticker_host().selectedView?.setImageBitmap(bitmap)
                        mStickerCallback.getSticker_host().selectedView?.onPropertyChanged?.invoke(false, true, directory + "/" + fileName)
                        val currentPath = mStickerCallback.getSticker_host().selectedView?.loadedPath
                        pathRef.element = currentPath
                        // Resolves the PNG just written and syncs ShapeState.position: a
                        // "_KriadlCrop" name maps back to its base ".png", then falls back to webp
                        // or jpg.
                        pathRef.element = resolveCropPath(currentPath!!, directory + "/" + fileName)
                        // Mode 1 in this CropRunnable sets the shape path apart from the confirm
                        // path, which posts mode 0.
                        Handler(Looper.getMainLooper()).postDelayed(
                            CropRunnable(this, pathRef, directory, fileName, 1), 500L
                        )
                    } else {
                        pathRef.element = mStickerCallback.getSticker_host().selectedView?.loadedPath
                        if (pathRef.element!!.contains(".webp")) {
                            val bitmapNew: Bitmap? = mStickerCallback.getSticker_host().selectedView?.drawable
                                ?.let {
                                    requireContext()
                                    BitmapUtils.drawableToBitmap(
                                        it,
                                        mStickerCallback.getSticker_host().selectedView?.width,
                                        mStickerCallback.getSticker_host().selectedView?.height
                                    )
                                }
                            try {
                                val fileOutputStream = FileOutputStream(File(directory, fileName))
                                bitmapNew?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                                fileOutputStream.flush()
                                fileOutputStream.close()
                            } catch (e: FileNotFoundException) {
                                Log.d("TAG", "onClickError: " + e.message)
                            }
                        }
                        // Resolves the source path the same way before it is handed to the host's
                        // shape screen.
                        pathRef.element = resolveCropPath(pathRef.element!!, directory + "/" + fileName)

                        // The host must be StoriesActivity or VideoStoryActivity. Any other host
                        // throws ClassCastException, which the catch below logs with
                        // every other failure in this branch.
                        if (requireContext() is StoriesActivity) {
                            val context = requireContext() as StoriesActivity
                            context.startShapeActivity(pathRef.element, directory, fileName)
                        } else {
                            (requireContext() as VideoStoryActivity).openWelbeTix(pathRef.element, directory, fileName)
                        }
                    }
                } catch (e : Exception){
                    LogHelper.logError("onClickError: ", e.message, "TAG")
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildCropDestination(timeInMillis: Long, str: String): Pair<String, String> {
            var fileName = ""
            val name = str.substring(str.lastIndexOf("/") + 1)
            // Surrounding whitespace is removed before the extension is found, so " a.png " gives
            // the base "a".
            val trimmed = name.trim()
            val dotIndex = trimmed.lastIndexOf(".")
            try {
                if (str.contains("_KriadlCrop")) {
                    // With no dot, dotIndex is -1 and this substring throws; the outer catch then
                    // leaves the file name empty.
                    val baseName = trimmed.substring(0, dotIndex)
                    fileName = "${baseName.substringBefore("_KriadlCrop")}_KriadlCrop$timeInMillis.png"
                } else {

                    try {
                        // A name without a dot throws here, which sends it to the fallback below.
                        val baseName = trimmed.substring(0, dotIndex)
                        fileName = "${baseName}_KriadlCrop$timeInMillis.png"
                    } catch (e: Exception) {
                        try {
                            // For "photo" with time 42 this gives "photo_KriadlCrop42.png"; any
                            // dots in the name would become underscores.
                            fileName = trimmed.replace(".", "_") + "_KriadlCrop" + timeInMillis + ".png"
                        } catch (e2: Exception) {
                            // the file name stays empty
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // The directory keeps its leading part and drops the trailing slash: "/d/photo.jpg"
            // gives "/d".
            val directory = str.substring(0, str.lastIndexOf("/"))

            return Pair(
                directory, fileName
            )
        }
    }
}
