package com.brirevio.design.digital.businessadsmaker.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirevio.design.digital.businessadsmaker.fragments.EditDialog
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerLayerFragment
import com.vasundhara.vision.stickerview.model.StickerDataModel
import databinding.ActivityBinding
import databinding.NavigationHelper
import story.AppState
import app.ui.callbacks2.StoriesActionLambda
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import app.ui.base.BaseActivity
import creation.CreationCallback
import callbacks.ButtonCallback
import editor.EditorCallback
import app.editor.options.ImageEditOptionHandler
import res.Dimens
import res.StringIds
import res.ViewIds
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class StoriesActivity : BaseActivity(), StickerCallback, CreationCallback, ButtonCallback, EditorCallback {
    lateinit var imageData : ImageDataModel
    var progressDialog : ProgressDialog? = null
    lateinit var binding: ActivityBinding
    lateinit var navigator: StoriesActionLambda
    var adLoader: ImageEditOptionHandler? = null
    var isGuestMode = false
    var isAnimationEnabled = true
    var isPaused = false
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    var isMirrored = false
    var isSaving = false
    var stickerLayerFragment: StickerLayerFragment? = null
    val draftStickers = mutableListOf<StickerItemView>()
    var isInitialized = false
    var baseWidth = 0

    var isEditing2: Boolean = false
    var isAnimating = false
    var overlayView: View? = null

    var onDraftReady: () -> Unit = {}


    override fun onStickerTouched(eachStickerItemView: StickerItemView) {
        handleOpenTagClick()
        val z = binding.storyContent.zoomView.scale
        Log.d("FATZ", "onZoom: ${z} ${AppState.zoomLevel}")
        eachStickerItemView.mZoomScale = z
        // Handles shrink as the canvas zooms in
        val scale1 = (4 - z) / 3.toFloat()
        eachStickerItemView.mBottomRightIv.scaleX = scale1
        eachStickerItemView.mBottomRightIv.scaleY = scale1                 // Scale for y-axis
        eachStickerItemView.mTopRightIv.scaleX = scale1
        eachStickerItemView.mTopRightIv.scaleY = scale1
        eachStickerItemView.mTopLeftIv.scaleX = scale1
        eachStickerItemView.mTopLeftIv.scaleY = scale1
        eachStickerItemView.mBottomLeftIv.scaleX = scale1
        eachStickerItemView.mBottomLeftIv.scaleY = scale1
        eachStickerItemView.mRightCenterIv.scaleX = scale1
        eachStickerItemView.mRightCenterIv.scaleY = scale1
        eachStickerItemView.mBottomCenterIv.scaleX = scale1
        eachStickerItemView.mBottomCenterIv.scaleY = scale1


        try {
        // While the animation screen is showing, touches only rescale the handles above.
        if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                .currentBackStackEntry?.destination?.id == ViewIds.animationFragment
        ) {
            return
        }
        // A touch acts only while isPaused is true. It is cleared here and set again only at the
        // end of the full path, so a touch that just hides the sheet leaves isPaused false and
        // later touches do nothing until something sets it true.
        if (isPaused) {
            isPaused = false
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            } else {
                Log.d(screenTag, "onStickerTouchDown: ")
                if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                        .currentBackStackEntry?.destination?.id != ViewIds.textEditOptionFragment
                    && binding.storyContent.navHostContainer.getTag() != eachStickerItemView
                ) {
                    Log.d(screenTag, "onStickerTouchDown: ")
                    if (binding.storyContent.navHostContainer.getTag() != eachStickerItemView) {
                        // Go back until the main edit options are showing
                        while (true) {
                            if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                                    .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
                            ) {
                                if (eachStickerItemView.isTextSticker() && eachStickerItemView.getEditable()) {
                                    NavigationHelper.findNavController(
                                        binding.storyContent.navHostContainer
                                    )
                                        .navigate(
                                            ViewIds.action_mainEditOptionFragment_to_textEditOptionFragment,
                                            bundleOf()
                                        )
                                }
                                setEditMode(true)
                                break
                            } else onBackPressed()
                        }
                    }
                } else if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                        .currentBackStackEntry?.destination?.id == ViewIds.textEffectFragment
                ) {
                    while (true) {
                        if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                                .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
                        ) {
                            if (eachStickerItemView.isTextSticker() && eachStickerItemView.getEditable()) {
                                NavigationHelper.findNavController(
                                    binding.storyContent.navHostContainer
                                )
                                    .navigate(
                                        ViewIds.action_mainEditOptionFragment_to_textEditOptionFragment,
                                        bundleOf()
                                    )
                            }
                            setEditMode(true)
                            break
                        } else onBackPressed()
                    }
                }
                // Runs on every handled touch, after any navigation above and before the sticker
                // is recorded as current.
                onDraftReady.invoke()
                if (!eachStickerItemView.isTextSticker()) {
                    if (binding.storyContent.navHostContainer.getTag() != eachStickerItemView) {
                        while (true) {
                            if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                                    .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
                            ) {
                                if (eachStickerItemView.getEditable()) {
                                    NavigationHelper.findNavController(
                                        binding.storyContent.navHostContainer
                                    )
                                        .navigate(
                                            ViewIds.action_mainEditOptionFragment_to_imageEditOptionFragment,
                                            bundleOf()
                                        )
                                }
                                setEditMode(true)
                                break
                            } else onBackPressed()
                        }
                    }
                }
                // The container's tag holds the sticker now being edited. The checks above compare
                // against it, so touching the same sticker again skips the back-navigation.
                binding.storyContent.navHostContainer.setTag(eachStickerItemView)
                isPaused = true
                try {
                    // isPremium follows the base image sticker's ready flag. Stickers without one
                    // count as not premium, and an exception leaves the previous value.
                    if (eachStickerItemView.hasBaseImageSticker()) AppState.isPremium =
                        eachStickerItemView.mBaseImageSticker.ready
                    else AppState.isPremium = false
                } catch (ignored: Exception) {
                }
                if (eachStickerItemView.isTextSticker() && eachStickerItemView.getEditable()) {
                    // Guarded by isTextSticker, so the text sticker is expected non-null. A null
                    // field throws here and is caught by the outer catch, which skips the options
                    // dialog.
                    val stickerDataModel = StickerDataModel(
                        eachStickerItemView.getTextStickerOrNull()?.getText()
                            .toString(),
                        eachStickerItemView.getTextStickerOrNull()
                            ?.getCurrentTextColor()!!,
                        eachStickerItemView.getTextStickerOrNull()
                            ?.mFontName!!,
                        eachStickerItemView.getTextStickerOrNull()
                            ?.mTextAlignment!!,
                        eachStickerItemView.getTextStickerOrNull()?.bold!!,
                        eachStickerItemView.getTextStickerOrNull()?.italic!!,
                        eachStickerItemView.getTextStickerOrNull()?.getTextSize()!!,
                        eachStickerItemView.getTextStickerOrNull()?.lettersSpacing!!,
                        eachStickerItemView.getTextStickerOrNull()?.lineSpacing!!,
                        eachStickerItemView.getTextStickerOrNull()?.textEffect!!,
                        eachStickerItemView.getTextStickerOrNull()?.mProgress!!,
                        eachStickerItemView.getTextStickerOrNull()?.underLine!!,
                        eachStickerItemView.getTextStickerOrNull()?.calpital!!,
                        eachStickerItemView.getTextStickerOrNull()?.numberList!!,
                        eachStickerItemView.getTextStickerOrNull()?.mTextFormat!!,
                        eachStickerItemView.rotationX,
                        eachStickerItemView.rotationY,
                        eachStickerItemView.getTextStickerOrNull()?.mShader
                    )
                    // Posted to the container's queue, so it runs after this touch handler
                    // returns.
                    binding.storyContent.navHostContainer.post { showTextOptions(stickerDataModel) }
                    Log.d(
                        "addStickerOnVideo",
                        "T " + eachStickerItemView.getX() + " " + eachStickerItemView.getY()
                    )
                    stickerLayerFragment?.refreshStickerState(eachStickerItemView)
                } else if (eachStickerItemView.getEditable()) {
                    Log.d(
                        "addStickerOnVideo",
                        "TC " + eachStickerItemView.getX() + " " + eachStickerItemView.getY() + " "
                    )
                    // Editable non-text stickers are handed to the image edit handler instead of
                    // the text options.
                    adLoader?.invoke(eachStickerItemView)
                    stickerLayerFragment?.refreshStickerState(eachStickerItemView)
                }
            }
        }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createTimestampedCopy(sourceFilePath: String, destFilePath: String): File {
        val originalFile = File(sourceFilePath)

        return try {
            // Strip the extension from the source name
            var baseName = originalFile.name
            // The thrown exception is caught below, so a name with a NUL character also yields
            // File("").
            if (baseName.indexOf('\u0000') >= 0) {
                throw IllegalArgumentException("Null character present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it")
            }
            val extensionIndex = FilenameUtils.indexOfExtension(baseName)
            if (extensionIndex != -1) {
                baseName = baseName.substring(0, extensionIndex)
            }
            // Create a destination file with a timestamped name
            val timestamp = SimpleDateFormat("yyyyMMdd_ss").format(Date())
            // The copy goes into the parent folder of destFilePath, not into destFilePath itself.
            // A source with no extension yields a name ending in a dot.
            val destFile = File(File(destFilePath).parent, "/" +
                    baseName + "_" + timestamp + "." + FilenameUtils.getExtension(originalFile.name)
            )
            Log.d(screenTag, "onResourceReady: " + destFile.absolutePath)
            // Check if it's a directory or a file
            if (originalFile.isDirectory) {
                // Copy the directory and its contents
                originalFile.list().forEach { child ->
                    copyDirectory(File(originalFile, child).path, destFile.path)
                }
            } else {
                // Copy the file
                copyFile(originalFile, destFile)
            }
            destFile
        } catch (e: Exception) {
            e.printStackTrace();
            // An empty File marks failure. Callers must check it rather than expect an exception.
            return File("")
        }
    }
    override fun showEditTextDialog() {
        val editText: Editable? = getCurrentSticker().getTextStickerOrNull()?.getText()
        var str = ""
        if (editText is EditText) {
            str = editText.text.toString()
        } else if (editText is TextView) {
            str = editText.text.toString()
        } else if (editText != null) {
            str = editText.toString()
        }
        val editDialog = EditDialog()
        val bundle = Bundle()
        bundle.putString("text", str)
        editDialog.arguments = bundle
        // Only one edit dialog at a time. If one is already tagged edit_dialog, this call does
        // nothing.
        if (supportFragmentManager.findFragmentByTag("edit_dialog") != null) {
            return
        }
        editDialog.show(supportFragmentManager, "edit_dialog")
        // From main options the dialog is enough. Otherwise screens are popped until text edit
        // options or main options is current, whichever comes first.
        if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
        ) {
            return
        }
        while (true) {
            if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                    .currentBackStackEntry?.destination?.id == ViewIds.textEditOptionFragment
            ) {
                return
            }
            if (NavigationHelper.findNavController(binding.storyContent.navHostContainer)
                    .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
            ) {
                break
            } else this.onBackPressedDispatcher.onBackPressed()
        }

    }

    fun deleteRecursively(file: File) {
        // Children are deleted first because File.delete fails on a non-empty directory. The
        // result of delete is not checked.
        if (file.isDirectory) {
            file.listFiles().forEach { deleteRecursively(it) }
        }
        file.delete()
    }

    override fun onEffectSelected(string: String) {
        // Subscribed users leave the tag untouched. Others get "premium" only for CURVE.
        if (!isSubscribed()) {
            if (string == "CURVE") {
                resources.getDimension(Dimens.square9)
                binding.storyContent.tagView.setTag("premium")
            } else {
                resources.getDimension(Dimens.square9)
                binding.storyContent.tagView.setTag("normal")
            }
        }
    }

    fun startVideoProcessing(){
        // The progress dialog is shown only when launched with isFromVideo set. An existing dialog
        // is reused, and it cannot be cancelled.
        if (intent.extras != null && intent.extras!!.getBoolean(
                "isFromVideo",
                false
            )){
            if(progressDialog != null ) progressDialog!!.show()
            else {
                progressDialog = ProgressDialog(getAppContext())
                progressDialog?.apply {
                    setMessage(resources.getString(StringIds.please_wait))

                    setCancelable(false)
                    show()
                }
            }
        }
        // Story data loads whether or not the dialog was shown.
        lifecycleScope.launch { loadStoryData() }
    }

}
