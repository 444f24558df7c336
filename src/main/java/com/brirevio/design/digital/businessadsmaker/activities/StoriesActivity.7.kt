package com.brirevio.design.digital.businessadsmaker.activities;

import A0.b_2;
import app.ui.base.BaseActivity;
import binding.ActivityBinding;
import callbacks.ConversionCallback;
import canvas.CanvasListener;
import commands.CommandList;
import app.util2.AppUtilsKt;
import database.DatabaseProvider;
import editor.EditorConfig;
import editor.InsertRecentImageJob;
import editor.InsertRecentVideoJob;
import editor.PostImageTarget;
import editor.StoriesRunnable;
import events.AppBus;
import ffmpeg.FFmpegRunner;
import listeners.EditorListener;
import media.MediaUtils;
import service.BackgroundService;
import app.sticker.StickerCallback;
import textedit.TextEditListener;
import app.core.dispatch.ViewUtils;
import Kb.m;
import Wb.o_2;
import Zb.H_2;
import Zb.e0_2;
import g2.n_2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.M_2;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment;
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel;
import com.brirevio.design.digital.businessadsmaker.model.ItemModel;
import com.brirevio.design.digital.businessadsmaker.model.Listofdata;
import com.vasundhara.vision.stickerview.AutoResizingTextView;
import com.vasundhara.vision.stickerview.Sticker;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

class StoriesActivity : BaseActivity(),
    StickerCallback,
    EditorListener,
    TextEditListener,
    CanvasListener {
    /**
     * Prefers mSticker, then mTempSticker. The !! on mTempSticker throws when both are null, and
     * that exception is what sends control into the fallback below.
     */
    override fun getCurrentSticker(): Sticker {
        var mySticker: Sticker? = null
        try {
            Log.d("TAG = getCurrentSticker", "getCurrentSticker: try")
            mySticker = getStickerView().mSticker
            if (mySticker == null) mySticker = getStickerView().mTempSticker!!
        } catch (e: Exception) {

            if (getStickerView().getChildAt(0) != null) {
                Log.d("TAG = getCurrentSticker", "getCurrentSticker: if")
                // Child 1 is tried rather than child 0. If it is missing or not a Sticker, a new
                // Sticker(this) is returned that is not attached to the sticker view.
                mySticker = try {
                    Log.d("TAG = getCurrentSticker", "getCurrentSticker: catch try")
                    getStickerView().getChildAt(1) as Sticker
                } catch (ex: Exception) {
                    Log.d("TAG = getCurrentSticker", "getCurrentSticker: catch catch")
                    Sticker(this)
                }

            } else {
                Log.d("TAG = getCurrentSticker", "getCurrentSticker: else")
                mySticker = getStickerView().getChildAt(0) as Sticker
            }
        }

        return mySticker!!
    }
    var overlayView: View? = null
    var isLocked = false
    var itemModel: ItemModel? = null
    lateinit var adapter: b_2

    lateinit var errorState: M_2

    var isGalleryMode = false
    var isEditing = false

    var currentBackground: Any? = null

    var hasPendingUpdate = false
    var baseWidth = 0
    var baseHeight = 0

    var isBackgroundSet = false

    var isMirrored = false

    val layerList = ArrayList<Any>()

    var  clipIndex = 0

    var currentText: String? = null

    var isBlank = false
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0


    var isCropping2 = false
    var aspectRatio="1:1"
    var hasGifSticker: Boolean = false
    var isSaving2: Boolean = false
    var isCancelled: Boolean = false
    lateinit var binding: ActivityBinding

    var awaitingGalleryResult = false

    var wakeLock: PowerManager.WakeLock? = null
    var hasDuplicatedSticker: Boolean = false
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var isAnimationEnabled: Boolean = false
    lateinit var prefs: SharedPreferences
    var draftId: Any? = null

    var isFirstLaunch = true

    var imageData: ImageDataModel? = null


    /**
     * Every result first goes to the fragment tagged "edit_dialog" and then to all attached
     * fragments. A fragment with that tag is also in the list, so it sees the same result twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("FATZ", "-- onActivityResult:$resultCode $requestCode  69")
        val fragment3 = supportFragmentManager.findFragmentByTag("edit_dialog")
        fragment3?.onActivityResult(requestCode, resultCode, data)

        // These two flags are cleared for every result, whatever the request code.
        isLocked = false
        isMirrored = false

        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {

            fragment.onActivityResult(requestCode, resultCode, data)
        }


        // This check ignores requestCode. The flag is cleared before resultCode is tested, so a
        // cancelled pick still consumes it.
        if (awaitingGalleryResult) {
            awaitingGalleryResult = false

            if (resultCode == 103) {
                ViewUtils.logTagged("Heree 130","STORYLOGGGGG")
                val selectedUriString = data?.getStringExtra("EXTRA_SELECTED_URI")
                Log.d(screenTag, "onActivityResult: 123456789")



                val item = itemModel
                if (item != null) {
                    val draftImagesForItem = item.postImage
                    if (draftImagesForItem != null) {
                        for (postItem in draftImagesForItem) {
                            val view = overlayView
                            // Only the post image whose imageId matches overlayView's id gets the
                            // new icon. While overlayView is null nothing is changed.
                            if (view != null && postItem.imageId == view.id) {
                                postItem.icon = selectedUriString
                            }
                        }
                    }
                    // Every post image is reloaded, not just the changed one. Each makes two Glide
                    // loads: the shape into target slot 0 and the icon into slot 1.
                    val draftImages = item.postImage
                    if (draftImages != null) {
                        for (postItem in draftImages) {
                            hasPendingUpdate = false
                            Glide.with(appContext)
                                .load(EditorConfig.assetBaseUrl + "/" + postItem.shape)
                                .into(PostImageTarget(this, postItem, 0))


                            Glide.with(appContext)
                                .load(postItem.icon)
                                .f(n_2.e)
                                .t()
                                .into(PostImageTarget(this, postItem, 1))
                        }


                    }
                }
            }
        }



        if (requestCode == 1000) {
            ViewUtils.logTagged("1000 Code is hereee","STORYLOGGGGG")
            val selectedMediaUri = data!!.dataString!!
            ViewUtils.log("Here 1000 Code Fom Video Selected: $selectedMediaUri")


        }
        else if (requestCode == EditorConfig.textListRequestCode) {
            if (data != null) {
                val listOfString: ArrayList<Listofdata> = Gson().fromJson(
                    data.getStringExtra("from"),
                    object : TypeToken<ArrayList<Listofdata>>() {}.type
                )


                val stickers = getStickerView().stickers

                // only the stickers that hold text receive the new texts
                val timerIndexes = stickers.filter { (it as Sticker).isTextSticker() }

                try {


                    // Texts are matched to text stickers by position. If there are more texts than
                    // text stickers, the index fails and the empty catch ends the loop, leaving
                    // the earlier texts applied and the rest dropped.
                    for (x in listOfString.indices) {
                        ViewUtils.log(listOfString[x].text)
                        val textView = (timerIndexes[x] as Sticker).getTextView()

                        if (textView != null) {
                            textView.text = listOfString[x].text

                        }


                        val textView1 = (timerIndexes[x] as Sticker).getTextView()
                        (textView1 as AutoResizingTextView).resizeText()
                    }
                } catch (e: Exception) {
                }
            }
        }
        else if (requestCode == 100) {
            ViewUtils.log("--- onActivityResult: $resultCode | ${AppUtilsKt.rateShown}")
            // For request 100, only result 103 is handled.
            if (resultCode == 103) {
                hasDuplicatedSticker = true

                val selectedUriString = data?.getStringExtra("EXTRA_SELECTED_URI")!!
                Log.d("FATZ", "onActivityResultonActivityResult: $selectedUriString")
                Log.d("FATZ", "onActivityResult: 123456789")
                // With rateShown false, the pick is only stored as a recent image and the
                // recent-art list is shown. No sticker is placed in this branch.
                if (!AppUtilsKt.rateShown) {

                    AppUtilsKt.subscribed=true
                    (appContext as StoriesActivity).getContainerCard().visibility = View.VISIBLE
                    (appContext as StoriesActivity).supportFragmentManager.beginTransaction()
                        .replace((appContext as StoriesActivity).getFragmentContainer().id, RecentArtFragment())
                        .commit()

                    (appContext as StoriesActivity).getContainerCard().visibility = android.view.View.VISIBLE
                    (appContext as StoriesActivity).supportFragmentManager.beginTransaction()
                        .replace((appContext as StoriesActivity).getFragmentContainer().id, RecentArtFragment())
                        .commit()

                    val database = DatabaseProvider.getDatabase(appContext)
                    H_2.u(e0_2.a, null,null, InsertRecentImageJob(database, selectedUriString, null),3)



                } else {
                    // rateShown is cleared before the pick is stored as a recent video and added
                    // as a sticker.
                    AppUtilsKt.rateShown = false
                    ViewUtils.logTagged("Heree Adding a videos","STORYLOGGGGG")
                    val database = DatabaseProvider.getDatabase(appContext)
                    H_2.u(e0_2.a, null,null, InsertRecentVideoJob(database, selectedUriString, null),3)



                    addMediaSticker(
                        selectedUriString,
                        EditorConfig.actionMode == "replace"
                    )



                    // When closeAfterAdd is set, the screen is left right after the sticker is
                    // added.
                    if (EditorConfig.closeAfterAdd) {
                        onBackPressed()
                    }
                }
            }
        } else if (requestCode == 2022) {
            // This path comes from AppBus.pendingMediaPath, not from the result intent.
            if (resultCode == RESULT_OK) {
                addMediaSticker(AppBus.pendingMediaPath, true, "")
            }
        } else if (requestCode == 5001) {
            ViewUtils.refreshView(binding.editorLayout.contentView)


            // Every path through this block ends in break or return, so it runs once. The return
            // below skips the tag reset and the delayed runnable that follow the loop.
            do {
                if (resultCode != RESULT_OK) break
                hasDuplicatedSticker = true

                val path = data?.getStringExtra("path")

                var isGalleryImportedStickerImage: Boolean? = data?.getBooleanExtra("fromGallery", false)
                Log.d(screenTag, "onActivityResult12212:  -1 $isGalleryImportedStickerImage")
                Log.d("FATZ", "onActivityResult12212: $path")
                // data may be null, so the extra is nullable. A null is treated as not imported
                // from the gallery.
                if (isGalleryImportedStickerImage == null) isGalleryImportedStickerImage = false
                try {
                    // A null path throws at the !!, and the empty catch swallows it, leaving
                    // hasGifSticker unchanged.
                    if (o_2.h0(path!!, ".gif")) {
                        hasGifSticker = true
                    }
                } catch (e: Exception) {
                }




                try {
                    ViewUtils.takeUriPermission(this@StoriesActivity, Uri.parse(path))
                } catch (e1: Exception) {
                }


                // Gallery-imported clips go to TrimActivity first. Its result comes back as
                // request 550.
                if (isGalleryImportedStickerImage && o_2.h0(path!!, ".mp4")) {

                    Log.d(screenTag, "onActivityResult: ")

                    // An empty path opens nothing, but the block still ends at the break.
                    if (path != "") {

                        ViewUtils.log("Width: $canvasWidth | Height$canvasHeight")

                        val intent = Intent(this@StoriesActivity, TrimActivity::class.java)
                        intent.putExtra("videoPath", path)
                        intent.putExtra("mWidth", canvasWidth)
                        intent.putExtra("mHeight", canvasHeight)
                        startActivityForResult(intent, 550)
                    }


                    break
                } else if (EditorConfig.selectedCategory == "Graphics" || EditorConfig.selectedCategory == "Video" || EditorConfig.isStickerMode) {
                    Log.d("STORYLOG", "undoredo state--->1-- " + EditorConfig.isStickerMode)
                    if (path != null) {
                        // All three branches call placeSticker with the same arguments.
                        // shapePosition defaults to 0 and category_name to an empty string.
                        if (o_2.h0(path, "qr")) {
                            placeSticker(
                                data!!.getIntExtra("shapePosition", 0),
                                path,
                                data.getStringExtra("category_name") ?: "",
                                EditorConfig.actionMode == "replace"
                            )
                        } else if (isGalleryImportedStickerImage != true) {
                            ViewUtils.logTagged("is here getting","STORYLOGGGGG")
                            placeSticker(
                                data!!.getIntExtra("shapePosition", 0),
                                path,
                                data.getStringExtra("category_name") ?: "",
                                EditorConfig.actionMode == "replace"
                            )
                        } else {
                            val category = data!!.getStringExtra("category_name") ?: ""
                            val pos = data.getIntExtra("shapePosition", 0)
                            Log.d(screenTag, "shapePosition:shapePosition $pos")
                            placeSticker(pos,path,category
                                , EditorConfig.actionMode == "replace")
                        }

                    }
                } else {
                    try {
                        // With no path, the background comes from the "color" extra, which
                        // defaults to -1.
                        if (path == null) {
                            Log.d("STORYLOG", "undoredo state--->2-- $path")
                            applyBackground(data?.getIntExtra("color", -1) ?: -1)
                            return
                        }
                        applyBackground(path)
                        Log.d("STORYLOG", "undoredo state--->3-- " + EditorConfig.isStickerMode)
                    } catch (e: Exception) {
                    }
                }
                break
            } while (true)
            if (isActivityRunning()) {
                binding.editorLayout.contentView.setTag("normal")
            }


            // Posted two seconds later on the main looper after every 5001 result, including
            // non-OK ones, unless the color branch returned early.
            Handler(Looper.getMainLooper()).postDelayed(StoriesRunnable(this, 1), 2000)
        } else if (requestCode == 203) {
            // For request 203, only result 204 is handled as an error. Other non-OK codes are
            // ignored.
            if (resultCode != RESULT_OK) {
                if (resultCode == 204) {
                    handleCropError(data!!)
                }
            } else {
                handleCropResult(data!!)
            }
        } else if (requestCode == 69) {
            Log.d("FATZ", "UCrop onActivityResult: $resultCode")
            when (resultCode) {
                RESULT_OK -> {
                    handleCropResult(data!!)
                }

                96 -> {
                    handleCropError(data!!)
                }

                // Clearing actionMode means later results no longer compare equal to "replace".
                RESULT_CANCELED -> {
                    EditorConfig.actionMode = ""
                }
            }
        } else if (requestCode == 6001) {
            if (resultCode == RESULT_OK) {
                resources.getDimension(R.dimen.square9)

                binding.editorLayout.contentView.setTag("normal")
            }
            // Cropping state is cleared and the content view re-enabled whatever the result.
            isCropping2 = false
            binding.editorLayout.contentView.setEnabled(true)
        } else if (requestCode == 550) {
            if (data == null) {
                return
            }
            val filepath =
                File(data.getStringExtra("outputPath")!!).absolutePath
            if (filepath != "") {
                val icon = data.getStringExtra("category_name") ?: ""

                if (o_2.h0(filepath, ".gif")) {
                    addMediaSticker(
                        filepath,
                        EditorConfig.actionMode == "replace",
                        icon
                    )
                }
            }
        } else if (requestCode == 3030) {
            // The screen restarts itself with the same intent, and both transitions are
            // suppressed.
            if (resultCode == 4303) {
                Log.d(screenTag, "onActivityResult: 1")
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(0, 0)
                return
            }
        }


    }

    fun convertToGif(filepath: String) {
        val file = File(filepath)
        if (!file.exists()) file.mkdirs()
        // The output sits in the input's parent directory with a .gif extension. currentText holds
        // this path, and it is what the command and the service use.
        val filename = file.absoluteFile.parent + File.separator + m.A(file) + ".gif"
        if (!file.exists()) file.mkdirs()

        try {
            currentText = filename
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d(screenTag, "handleCropStart: $filepath")

        var command = CommandList()

        // ffmpeg command that turns the first five seconds of the clip into a GIF
        val startMs = 0
        // The window is 0 to 5000 ms. The fraction is appended unpadded: 5000 % 1000 = 0 gives
        // ".0", and 5 ms would give ".5", not ".005".
        val endMs = 5000

        val stringBuilder =
            StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        val startSeconds: String = q3.e_2.c(
            stringBuilder,
            formatter,
            startMs.toLong()
        )
        val endSeconds: String = q3.e_2.c(stringBuilder, formatter, endMs.toLong())
        val startM = "$startSeconds.${(startMs % 1000)}"
        val endM = "$endSeconds.${(endMs % 1000)}"
        // The codec is "gif" for any non-empty path and "mpeg4" only for an empty one. The command
        // list is cleared and rebuilt below either way.
        val codec = if (filepath.length > 0) {
            command.clear()
            command.add("ffmpeg")
            command.add("-y")
            command.add("-ss")
            command.add(startM)
            command.add("-t")
            command.add("5")
            command.add("-i")
            command.add(filepath)
            command.add("-f")
            command.add(currentText!!)

            "gif"
        } else {
            "mpeg4"
        }

        // -y overwrites the output, -ss seeks to startM, and -t is a duration, so endM caps the
        // length. The video is re-encoded at 25 fps and 10320K while the audio stream is copied.
        command.clear()
        command.add("ffmpeg")
        command.add("-y")
        command.add("-ss")
        command.add(startM)
        command.add("-i")
        command.add(filepath)
        command.add("-t")
        command.add(endM)
        command.add("-c:v")
        command.add(codec)
        command.add("-r")
        command.add("25")
        command.add("-b:v")
        command.add("10320K")
        command.add("-c:a")
        command.add("copy")
        command.add("-preset")
        command.add("ultrafast")
        command.add(currentText!!)


        Log.d(screenTag, "handleCropStart: $currentText")



        // A partial wake lock keeps the CPU running with the screen off. It is acquired without a
        // timeout, and a failure is only logged, so conversion still starts.
        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                StoriesActivity::class.java.getName()
            )
            wakeLock!!.acquire()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d(screenTag, "handleCropStart: " + e.message)
        }


        // The foreground service gets the output path and the type "convert" before ffmpeg is
        // launched.
        val xi = Intent(
            this@StoriesActivity,
            BackgroundService::class.java
        )
        xi.putExtra("path", currentText)
        xi.putExtra("type", "convert")
        ContextCompat.startForegroundService(this@StoriesActivity, xi)



        // The duration passed is that of the whole input, not of the five-second window.
        FFmpegRunner.execute(command, MediaUtils.getDuration(filepath), ConversionCallback(this, 9))
    }

}
