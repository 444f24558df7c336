/*
 * A fragment that edits one number on the current sticker: opacity, font size, letter spacing,
 * line spacing, image size or blur, chosen by the `option` navigation argument. onViewCreated sets
 * the progress bar's range and seeds the view model's intValue, floatValue and seekProgress from
 * the arguments. For opacity and font size, later intValue changes go to the host's
 * StickerCallback. The done and back buttons both post the current value to AppBus under a key
 * picked from the option and then close the screen. onDetach compares the value with the starting
 * one and, if it differs, refreshes the sticker or fires its onPropertyChanged.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.TextSizeBinding
import bus.AppBus
import app.editor.options.TextSizeViewModel
import app.sticker.StickerCallback
import app.ui.callbacks2.AppState
import android.view.View.OnClickListener

class TextSizeFragment : Fragment(),  OnClickListener  {

    private lateinit var viewModel: TextSizeViewModel
    private lateinit var binding: TextSizeBinding
    lateinit var mStickerCallback: StickerCallback
    /**
     * Set only by the isScaling observer in font size mode, and passed with every forwarded seek
     * value to onSeekBarValueChanged.
     */
    private var hasPendingChange = false
    /**
     * These starting values are captured in onViewCreated and compared in onDetach to decide
     * whether the sticker is notified. Image size and blur compare against settings.value instead.
     */
    private var previousFontSize = 0
    private var previousOpacity = 0
    private var previousLetterSpacing = 0f
    private var previousLineSpacing = 0f
    /**
     * Holds the bitmap decoded back from the WEBP bytes in blur mode, which is then set on the
     * current image sticker.
     */
    private var blurBitmap: Bitmap? = null


    private val tag = "TextSizeFragment"
    private val settings: TextSizeArgs by navArgs()
    /**
     * seekProgress for letter spacing is the spacing times ten, so this maximum covers spacings up
     * to 2.5 on that scale.
     */
    private val maxLetterSpacing = 25

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement StickerCallback, or this cast throws
        // ClassCastException.
        mStickerCallback = context as StickerCallback
    }

    override fun onClick(view: View) {
        // The option picks both the AppBus key and the value type. Opacity and blur use their
        // string resource as the key, font size uses "textSize" and image size "ImgSize", and all
        // four send intValue. Letter spacing and any other option, treated as line spacing, send
        // floatValue.
        if (view == binding.toolbar.ivDone) {
            val selectedOption = viewModel.optionName.value
            if (selectedOption == (getString(R.string.opacity))) {
                AppBus.edit(this, viewModel.intValue.value, getString(R.string.opacity))
            } else if (selectedOption == (getString(R.string.font_size)) ) {
                Log.d(
                    tag,
                    "onClick:Font " + viewModel.intValue.value + " ",
                )
                Log.d(
                    tag,
                    "onClick:Font " + viewModel.seekProgress.value + " ",
                )
                AppBus.edit(this, viewModel.intValue.value, "textSize")
            } else if (selectedOption == ( getString(R.string.letter_spacing))) {
                AppBus.edit(this, viewModel.floatValue.value, "letterSpacing")
            } else if (selectedOption == (getString(R.string.image_size))) {
                AppBus.edit(this, viewModel.intValue.value, "ImgSize")
            } else if (selectedOption == getString(R.string.blur)) {
                AppBus.edit(this, viewModel.intValue.value, getString(R.string.blur))
            } else {
                AppBus.edit(this, viewModel.floatValue.value, "lineSpacing")
            }
            // Closing the screen leads to onDetach, where the change check against the starting
            // values runs.
            requireActivity().onBackPressed()

        } else if (view == binding.toolbar.ivBack) {
            // Back mirrors Done branch for branch, so the edited value is still posted rather than
            // discarded.
            if (viewModel.optionName.value == (getString(R.string.opacity))) {
                AppBus.edit(
                    this,
                    viewModel.intValue.value,
                    getString(R.string.opacity)
                )
            } else if (viewModel.optionName.value == (getString(R.string.font_size))) {
                AppBus.edit(this, viewModel.intValue.value, "textSize")
            } else if (viewModel.optionName.value == ( getString(R.string.letter_spacing))) {
                AppBus.edit(this, viewModel.floatValue.value, "letterSpacing")
            } else if (viewModel.optionName.value == (getString(R.string.image_size))) {
                AppBus.edit(this, viewModel.intValue.value, "ImgSize")
            } else if (viewModel.optionName.value == getString(R.string.blur)) {
                AppBus.edit(this, viewModel.intValue.value, getString(R.string.blur))
            } else {
                AppBus.edit(this, viewModel.floatValue.value, "lineSpacing")
            }
            requireActivity().onBackPressed()

        } else if (view == binding.ivPlus) {

            // The step is 2, and ProgressBar clamps progress to its range. The clamped value is
            // then copied to intValue, e.g. opacity 249 with max 250 becomes 250. For opacity and
            // font size that change reaches the intValue observer.
            binding.progressBar.progress = binding.progressBar.progress + 2
            viewModel.intValue.value = binding.progressBar.progress
        } else if (view == binding.ivMinus) {

            binding.progressBar.progress = binding.progressBar.progress - 2
            viewModel.intValue.value = binding.progressBar.progress

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and created here so onCreateView can bind it.
        viewModel = ViewModelProvider(this)[TextSizeViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<TextSizeBinding>(
            inflater,
            R.layout.text_size_fragment,
            container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's click handlers reach onClick through the view model.
        viewModel.clickListener = this
        // Stored in the field so onClick and onViewCreated can reach the views.
        this.binding = binding

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Any exception in the change checks is printed and swallowed, so detaching always
        // completes.
        try {
            val tasker = settings.option
            if (tasker == getString(R.string.opacity)) {
                // An Int compared with Int?, so a null intValue counts as a change. The !! below
                // would then throw into the catch.
                if (previousOpacity != viewModel.intValue.value) {
                    mStickerCallback.getStickerLayout()
                        .mOldSticker?.setNewAlpha(viewModel.intValue.value!!)
                    mStickerCallback.getStickerLayout().mOldSticker?.getImageSticker()?.onPropertyChanged?.invoke(false, false, null)
                }
            } else if (tasker == getString(R.string.font_size)) {
                if (previousFontSize != viewModel.intValue.value) {
                    mStickerCallback.getStickerLayout().mOldSticker?.invalidateText()
                    mStickerCallback.getStickerLayout().mOldSticker?.getTextSticker()?.onPropertyChanged?.invoke(
                        false
                    )
                }
            } else if (tasker == getString(R.string.letter_spacing)) {
                if (previousLetterSpacing != viewModel.floatValue.value) {
                    mStickerCallback.getStickerLayout()
                        .mOldSticker?.invalidateText()
                    mStickerCallback.getStickerLayout().mOldSticker?.getTextSticker()?.onPropertyChanged?.invoke(false)
                }
            } else if (tasker == getString(R.string.image_size) || tasker == getString(R.string.blur)) {
                // Image size and blur keep no previous field and compare against the original
                // argument value.
                if (settings.value != viewModel.intValue.value) {
                    mStickerCallback.getStickerLayout().mOldSticker?.getImageSticker()?.onPropertyChanged?.invoke(false, false, null)
                }
            } else {
                if (previousLineSpacing != viewModel.floatValue.value) {
                    mStickerCallback.getStickerLayout()
                        .mOldSticker?.invalidateText()
                    mStickerCallback.getStickerLayout().mOldSticker?.getTextSticker()?.onPropertyChanged?.invoke(false)
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // optionName is what onClick reads to choose the AppBus key.
        viewModel.optionName.value = settings.option
        binding.toolbar.ivDone.visibility = View.VISIBLE
        if (settings.option == getString(R.string.blur)) {
            try {
                var loadedBitmap: Bitmap? = null
                // Glide loads asynchronously into this CustomTarget; loadedBitmap is assigned only
                // when onResourceReady runs.
                Glide.with(requireActivity()).asBitmap().load(mStickerCallback.getStickerLayout().getCurrentImageSticker()?.loadedPath)
                    .into(object :
                        CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            loadedBitmap = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

                // Decode the sticker's file first; fall back to the Glide result, then to a fresh Glide load
                val bitmap: Bitmap = try {
                    // decodeFile returns null when the file cannot be decoded, and !! turns that
                    // into an exception so the fallback catch takes over.
                    BitmapFactory.decodeFile(File(mStickerCallback.getStickerLayout().getCurrentImageSticker()?.loadedPath).absolutePath)!!
                } catch (e: java.lang.Exception) {
                    try {
                        loadedBitmap!!
                    } catch (e: java.lang.Exception) {
                        var reloadedBitmap: Bitmap? = null
                        Glide.with(requireActivity()).asBitmap().load(mStickerCallback.getStickerLayout().getCurrentImageSticker()?.loadedPath)
                            .into(object :
                                CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    reloadedBitmap = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                        reloadedBitmap!!
                    }
                }
                // A suffix from 0 to 999 names the cache file.
                val randomNumber = (0 until 1000).random()
                val tempFile =
                    File(requireContext().cacheDir, "sample_blur_${randomNumber}.webp")
                // The stream is opened here and closed at the end of the coroutine, whether
                // compression succeeded or not.
                val fos = FileOutputStream(tempFile)
                lifecycleScope.launch {
                    try {
                        // Compression at quality 100 runs on the IO dispatcher. The same bytes are
                        // written to the cache file and returned, then decoded back on the
                        // lifecycle scope's dispatcher.
                        val webpBytes = withContext(Dispatchers.IO) {
                            val output = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, output)
                            output.toByteArray().also { fos.write(it) }
                        }
                        blurBitmap = BitmapFactory.decodeByteArray(webpBytes, 0, webpBytes.size)
                        mStickerCallback.getStickerLayout().getCurrentImageSticker()?.setImageBitmap(blurBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // A failure to close the stream is ignored.
                        fos.close()
                    } catch (e: Exception) { }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }
        val tasker = settings.option
        if (tasker == getString(R.string.image_size)) {
            try {
                mStickerCallback.getStickerLayout().getCurrentImageSticker()?.scaleType = ImageView.ScaleType.FIT_CENTER
                mStickerCallback.getStickerLayout().getCurrentImageSticker()?.invalidate()
                // Image size spans 0 to 1080. Starting values under 65 show as 0, e.g. 50 gives 0
                // and 300 stays 300. intValue is not seeded in this branch.
                binding.progressBar.max = 1080
                viewModel.seekProgress.value = if (settings.value < 65) {
                    0
                } else {
                    settings.value
                }

                viewModel.intValue.observe(viewLifecycleOwner) {
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (tasker == getString(R.string.blur)) {
            val state = AppState.state
            // Blur spans 0 to 15. Both the value and the bar start at the argument value, which is
            // also passed to setOldBlur.
            binding.progressBar.max = 15
            viewModel.intValue.value = settings.value
            viewModel.seekProgress.value = settings.value
            try {
                mStickerCallback.getStickerLayout().mOldSticker?.setOldBlur(settings.value)
                viewModel.intValue.observe(viewLifecycleOwner) {
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (tasker == getString(R.string.opacity)) {

            // Opacity spans 0 to 250. previousOpacity keeps the starting value for the onDetach
            // check.
            binding.progressBar.max = 250
            viewModel.intValue.value = settings.value
            viewModel.seekProgress.value = settings.value
            previousOpacity = settings.value

            mStickerCallback.getStickerLayout().mOldSticker?.setOldAlpha(settings.value)
            var a = true
            // LiveData hands an observer the current value as soon as it becomes active, which is
            // the emission the flag skips.
            viewModel.intValue.observe(viewLifecycleOwner) { newValue ->
                // The first emission is the initial value set above
                if (a) {
                    a = false
                } else {
                    // Every later change, such as one from the plus or minus buttons, goes to the
                    // host together with hasPendingChange.
                    mStickerCallback.onSeekBarValueChanged(newValue, hasPendingChange)
                }
            }



        } else if (tasker == getString(R.string.font_size)) {
            // The maximum is raised only when the starting size is above 100, e.g. 140 sets it to
            // 140, so the start fits in range.
            if (settings.value > 100) {
                binding.progressBar.max = settings.value
            }
            viewModel.intValue.value = settings.value
            viewModel.seekProgress.value = settings.value
            previousFontSize = settings.value
            var a = true
            try {
                // hasPendingChange follows isScaling and travels with each forwarded font size.
                viewModel.isScaling.observe(viewLifecycleOwner) { newValue ->
                    hasPendingChange = newValue
                }
                Log.d(tag, "onViewCreated: is not scaling")
                viewModel.intValue.observe(viewLifecycleOwner) { newValue ->
                    // The first emission is the initial value set above
                    if (a) {
                        a = false
                    } else {
                        mStickerCallback.onSeekBarValueChanged(newValue, hasPendingChange)
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            // Replaces the sticker layout's scale callback with one that does nothing while this
            // screen is open.
            mStickerCallback.getStickerLayout().mOnStickerScale = { sc ->

            }

        } else if (tasker == getString(R.string.letter_spacing)) {

            binding.progressBar.max = maxLetterSpacing
            // Letter spacing keeps the real value in floatValue and the bar at ten times it, e.g.
            // 1.2 gives progress 12.
            viewModel.floatValue.value = settings.letterSpacing
            viewModel.seekProgress.value = (settings.letterSpacing * 10).toInt()
            binding.tvValue.text = settings.letterSpacing.toString()
            previousLetterSpacing = settings.letterSpacing
            viewModel.floatValue.observe(viewLifecycleOwner) {
            }

        } else {
            // Line spacing uses the same ten-times mapping with a maximum of 50, e.g. 1.5 gives
            // progress 15.
            binding.progressBar.max = 50
            viewModel.floatValue.value = settings.lineSpacing
            viewModel.seekProgress.value = (settings.lineSpacing * 10).toInt()
            previousLineSpacing = settings.lineSpacing
            viewModel.floatValue.observe(viewLifecycleOwner) {
            }
        }
        if (settings.option ==( getString(R.string.font_size)
                    ) ) {
            // A second isScaling observer for font size, registered with an empty body.
            viewModel.isScaling.observe(viewLifecycleOwner) {
            }
        }
    }
}
