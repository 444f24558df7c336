/*
 * Runs the edit panel for a selected image sticker. It inflates a data-bound layout tied to an
 * ImageEditViewModel scoped to this fragment, then shows or hides tools based on replace mode and
 * on the sticker's loaded path. In onClick, each tap either acts on the sticker through the host's
 * StickerCallback or opens a sub-screen, passing the sticker view's current values as arguments.
 * onAttach gives the host a callback that returns the panel to its slider state and leaves this
 * destination. AppState.replaceVideo and AppState.isGif are global flags that this screen both
 * reads and writes.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.view.View.OnClickListener

import app.core.dispatch.ViewUtils

import options.ValueObserver

import viewmodel.ImageEditViewModel

import app.sticker.StickerCallback

import androidx.navigation.fragment.NavHostFragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

import bus.AppBus

import androidx.navigation.Navigation

import app.ui.binding.BaseEditorBinding

import androidx.databinding.DataBindingUtil

import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

import androidx.core.os.bundleOf

import app.ui.callbacks2.AppState

import strings.StringUtils

class ImageEditOptionFragment : Fragment(), OnClickListener {
    /**
     * Assigned in onCreateView, so onViewCreated, onClick and the host callbacks may only touch it
     * after inflation.
     */
    lateinit var binding: BaseEditorBinding
    /**
     * Set in onAttach from the host context; every sticker action goes through it.
     */
    private lateinit var stickerCallback: StickerCallback
    /**
     * Created in onCreate, before onCreateView binds it to the layout.
     */
    lateinit var viewModel: ImageEditViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement StickerCallback, or this cast throws ClassCastException
        // during attach.
        stickerCallback = context as StickerCallback
        Log.d("TAG", "onAttach: ImageEditOptionFragment")


        if (context is StoriesActivity){
            if (!isAdded) return
            // The lambda reads binding only when the host invokes it, so the guard below keeps it
            // from running before the view exists or after this screen is left.
            context.adLoader = {
                // Only while this fragment's view exists and it is still the current destination
                if (isAdded && view != null &&
                    findNavController().currentDestination?.id == ViewIds.imageEditOptionFragment
                ) {
                    // Puts the panel back in slider mode before leaving, the same layout the
                    // non-replace branch of onViewCreated starts with.
                    binding.sliderLayout.visibility = View.VISIBLE
                    binding.controlLayout.visibility = View.GONE
                    // up, never past the main options: a drag runs this on each of its events
                    findNavController().navigateUp()
                }
            }
        } else {
            // Any host that is not a StoriesActivity is cast to VideoStoryActivity, so a third
            // kind of host would throw ClassCastException here.
            if (!isAdded) return
            (context as VideoStoryActivity).stickerCallback = {
                if (isAdded && view != null &&
                    findNavController().currentDestination?.id == ViewIds.imageEditOptionFragment
                ) {
                    binding.sliderLayout.visibility = View.VISIBLE
                    binding.controlLayout.visibility = View.GONE
                    // Same guard and reset as the StoriesActivity branch, but this one pops the
                    // back stack instead of navigating up.
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // iv3d is activated first. The replace and GIF branches below hide it again.
        ViewUtils.setActive(binding.iv3d, true)
        if (AppState.replaceVideo) {
            // Replace mode: only replacing and positioning stay available
            try {
                // The ?. skips clearing firstTime when no sticker is current. Any exception in
                // this block is swallowed, and the toggles after the failing line are not applied.
                stickerCallback.getStickerView().getCurrentSticker()?.firstTime = false
                binding.sliderLayout.visibility = View.GONE
                binding.controlLayout.visibility = View.VISIBLE

                ViewUtils.setActive(binding.flReplaceImage, true)
                ViewUtils.setActive(binding.icPosition, true)

                ViewUtils.gone(binding.icCrop)
                ViewUtils.gone(binding.icColor)
                ViewUtils.gone(binding.iv3d)
                ViewUtils.gone(binding.icFlip)
                ViewUtils.gone(binding.ivEffect)
                ViewUtils.gone(binding.icSize)
                ViewUtils.gone(binding.ivOpacity)

                ViewUtils.invisible(binding.textBrushSection.ibDuplicate)
            } catch (e: Exception) {}
        } else {
            ViewUtils.visible(binding.textBrushSection.ibDuplicate)
            binding.sliderLayout.visibility = View.VISIBLE
            binding.controlLayout.visibility = View.GONE
            try {
                stickerCallback.getStickerView().getCurrentSticker()?.firstTime = false
                // The !! throws when there is no current sticker. The catch below then leaves the
                // label and tool visibility as the layout defines them. Example: a loadedPath
                // ending in "clip.gif" contains ".gif", so the GIF branch runs. The == true test
                // counts a null result as no match.
                if (StringUtils.containsText(
                        stickerCallback.getStickerView().getCurrentSticker()!!.loadedPath,
                        ".gif"
                    ) == true
                ) {
                    // A global flag, so it stays set for other screens after this one closes.
                    AppState.isGif = true
                    binding.labelView.text = getString(StringIds.replace_video)

                    ViewUtils.gone(binding.iv3d)
                    ViewUtils.gone(binding.icCrop)
                    ViewUtils.gone(binding.icColor)
                    ViewUtils.gone(binding.ivEffect)
                    ViewUtils.gone(binding.icFlip)
                    ViewUtils.gone(binding.ivOpacity)
                }  else {
                    AppState.isGif = false
                    binding.labelView.text = getString(StringIds.replace_image)
                    if (StringUtils.containsText(
                            stickerCallback.getStickerView().getCurrentSticker()!!.loadedPath,
                            "qr_"
                        ) == true
                    ) {
                        // Paths containing "qr_" lose even the replace button. icSize stays among
                        // these tools.
                        ViewUtils.gone(binding.icCrop)
                        ViewUtils.gone(binding.iv3d)
                        ViewUtils.gone(binding.ivOpacity)
                        ViewUtils.gone(binding.icFlip)
                        ViewUtils.gone(binding.flReplaceImage)
                        ViewUtils.gone(binding.icColor)
                        ViewUtils.gone(binding.ivEffect)
                    }
                }
            } catch (e: Exception) {}

            // Runs even when the try above failed, so delete and duplicate are always enabled
            // outside replace mode.
            ViewUtils.setActive(binding.textBrushSection.ibDuplicate, true)
            ViewUtils.setActive(binding.textBrushSection.ibDelete, true)
            ViewUtils.visible(binding.textBrushSection.ibDelete)
            ViewUtils.visible(binding.textBrushSection.ibDuplicate)

            ViewUtils.setActive(binding.textBrushSection.ibDuplicate, true)
        }

  // Shown in both modes. In replace mode only duplicate is made invisible.
  ViewUtils.visible(binding.textBrushSection.ibDelete)
        // Each AppBus key gets a ValueObserver with its own index, 0 to 5 in this order. Observers
        // are bound to viewLifecycleOwner and stop when the view is destroyed. A null LiveData
        // leaves that key unobserved.
        getString(StringIds.tempcolor).let { key ->
            AppBus.liveDataFor(this@ImageEditOptionFragment, key)?.let {
                it.observe(viewLifecycleOwner, ValueObserver(this@ImageEditOptionFragment, 0))
            }
        }


        getString(StringIds.opacity).let { key->
            AppBus.liveDataFor(this@ImageEditOptionFragment, key)?.let {
                it.observe(viewLifecycleOwner, ValueObserver(this@ImageEditOptionFragment, 1))
            }
        }

        getString(StringIds.blur).let { key ->
            AppBus.liveDataFor(this@ImageEditOptionFragment, key)?.let {
                it.observe(viewLifecycleOwner, ValueObserver(this@ImageEditOptionFragment, 2))
            }
        }


        getString(StringIds._3dx).let { key ->
            AppBus.liveDataFor(this@ImageEditOptionFragment, key)?.let {
                it.observe(viewLifecycleOwner, ValueObserver(this@ImageEditOptionFragment, 3))
            }
        }


        getString(StringIds._3dy).let { key ->
            AppBus.liveDataFor(this@ImageEditOptionFragment, key)?.let {
                it.observe(viewLifecycleOwner, ValueObserver(this@ImageEditOptionFragment, 4))
            }
        }

        // Index 5 is the last. A new key needs a new index here.
        getString(StringIds.imgsize).let { key ->
            AppBus.liveDataFor(this@ImageEditOptionFragment, key)?.let {
                it.observe(viewLifecycleOwner, ValueObserver(this@ImageEditOptionFragment, 5))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses this fragment's own viewModelStore, so the view model belongs to this fragment
        // instance and not to the activity or nav graph.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[ImageEditViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.image_edit_option_fragment, container, false)
        binding.run {
            item = viewModel
            lifecycleOwner = viewLifecycleOwner
            // Gives the view model a reference back to this fragment. It is set on every view
            // creation.
            viewModel.fragment = this@ImageEditOptionFragment
        }
        return binding.root
    }

    override fun onClick(view: View) {
        // Branches compare the clicked view against this binding's fields. A view matching none of
        // them does nothing.
        if (view == binding.textBrushSection.ibDelete) {
            ViewUtils.logEvent("Clickkk Delete Image Edit", "ADDITEM")
            stickerCallback.getStickerView().deleteCurrentSticker()
        }

        else if (view == binding.textBrushSection.ibDuplicate) {
            // Returns before duplicating when the fragment is not added or has no view.
            if (!isAdded || parentFragmentManager == null || this.view == null) return

            stickerCallback.duplicateSticker()
            try {
                // Navigates to this same destination, pushing a fresh copy of this screen for the
                // duplicate. If navigation fails, the duplicate still exists.
                Navigation.findNavController(view).navigate(ViewIds.imageEditOptionFragment, null)
            } catch (e: Exception) {}
        }

        else if (view == binding.textBrushSection.ibBack) {
            requireActivity().onBackPressed()


        } else if (view == binding.iv3d) {
            // Rotation is read before navigating and passed under "x" and "y" for the rotation
            // screen to start from.
            val x = stickerCallback.getStickerView().rotationX
            val y = stickerCallback.getStickerView().rotationY

            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_rotationFragment,
                Bundle().apply {
                    putFloat("x", x)
                    putFloat("y", y)
                })
            } catch (e: Exception) {}
            // Hides the sticker options even when navigation threw.
            stickerCallback.showOptions(false)

        } else if (view == binding.icSize) {
            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_textSizeFragment,
                Bundle().apply {
                    // The !! throws when there is no sticker or layoutParams; the catch skips
                    // navigation. The text-size screen's keys are reused: "type" marks image size,
                    // and scaleX and scaleY travel as letterSpacing and lineSpacing.
                    putInt("size", stickerCallback.getStickerView().getCurrentSticker()?.layoutParams?.width!!)
                    putString(
                        "type",
                        getString(StringIds.image_size)
                    )
                    putFloat(
                        "letterSpacing",
                        stickerCallback.getStickerView().scaleX
                    )
                    putFloat(
                        "lineSpacing",
                        stickerCallback.getStickerView().scaleY
                    )
                })
            } catch (e: Exception) {}
            stickerCallback.showOptions(false)

        } else if (view == binding.icFlip) {
            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_flipFragment,
                bundleOf())
            } catch (e: Exception) {}
            stickerCallback.showOptions(false)

        } else if (view == binding.ivEffect) {
            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_imageEffectFragment,
                bundleOf())
            } catch (e: Exception) {}
            stickerCallback.showOptions(false)

        } else if (view == binding.icColor) {
            // Both colors are read before navigating and passed to the color screen as ints.
            val textColor = stickerCallback.getStickerView().mColor
            val gradientColor = stickerCallback.getStickerView().mGradientColor
            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_textColorFragment,
                Bundle().apply {
                    putInt("textColor", textColor)
                    putInt("gradientColor", gradientColor)
                })
            } catch (e: Exception) {}
            stickerCallback.showOptions(false)
        }

        else if (view == binding.flReplaceImage) {
            // replaceVideo becomes true only when the label reads replace_video, which
            // onViewCreated sets for paths containing ".gif".
            AppState.replaceVideo = binding.labelView.text == getString(StringIds.replace_video)


            // The button is disabled for 250 ms so a quick second tap cannot start a second
            // replace.
            binding.flReplaceImage.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                binding.flReplaceImage.isEnabled = true
            }, 250)
            // Leaves this screen before asking the host to replace the sticker.
            requireActivity().onBackPressed()
            stickerCallback.onReplace()
        } else if (view == binding.footerLayout) {
            // The footer only disables itself for 250 ms and starts no action.
            binding.footerLayout.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                binding.footerLayout.isEnabled = true
            }, 250)

        } else if (view == binding.icPosition) {
            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_stickerPositionFragment,
                bundleOf())
            } catch (e: Exception) {}
        } else if (view == binding.headerLayout) {
            // Tapping the header opens the same position screen as icPosition.
            try {
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_stickerPositionFragment,
                bundleOf())
            } catch (e: Exception) {}
        }

        else if (view == binding.ivOpacity) {
            try {
            // The alpha goes under "size" with type opacity and zero spacings, on the screen that
            // icSize also uses. Unlike the size branch, this branch and the crop and position
            // branches do not call showOptions(false).
            val opacity = stickerCallback.getStickerView().newAlpha

                NavHostFragment.findNavController(this).navigate(
                    ViewIds.action_imageEditOptionFragment_to_textSizeFragment,
                    Bundle().apply {
                        putInt("size", opacity)
                        putString(
                            "type",
                            getString(StringIds.opacity)
                        )
                        putFloat(
                            "letterSpacing",
                            0F
                        )
                        putFloat(
                            "lineSpacing",
                            0F
                        )
                    })

            }  catch (e: Exception) {}
        }

        else if (view == binding.icCrop) {
            try {
                // Any navigation failure is swallowed, so the tap then has no effect.
                NavHostFragment.findNavController(this).navigate(
                ViewIds.action_imageEditOptionFragment_to_cropFragment,
                bundleOf())
            } catch (e: Exception) {}
        }
    }
}
