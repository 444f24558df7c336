/*
 * Lets the user snap the selected sticker to an edge or the center of its parent, and sets up four
 * move buttons. The host activity supplies the current sticker through StickerCallback, which is
 * captured in onAttach. onCreate then builds the view model and onCreateView binds the layout, and
 * onViewCreated and onClick both depend on these steps having run. Each align click writes the
 * sticker's x or y, asks the parent StickerView to redraw, and then fires the sticker's
 * property-changed hook with false flags.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.view.View.OnClickListener
import app.editor.options.StickerActivityCallback
import app.editor.options.StickerPositionJob
import app.editor.options.StickerTouchListener
import viewmodel.StickerPositionViewModel
import app.sticker.StickerCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.vasundhara.vision.stickerview.StickerView
import app.ui.binding.StickerPositionFragmentBinding

class StickerPositionFragment : Fragment(), OnClickListener {
    /**
     * Obtained in onCreate, and given a reference back to this fragment in onCreateView.
     */
    lateinit var viewModel: StickerPositionViewModel
    /**
     * Assigned in onCreateView, and onClick compares the clicked view against its members, so it
     * must be set before any click arrives.
     */
    lateinit var binding: StickerPositionFragmentBinding
    /**
     * Set from the host context in onAttach, and every alignment and dismissPropertyChange reads
     * the current sticker through it.
     */
    lateinit var mStickerCallback: StickerCallback
    lateinit var positionJob: Job
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement StickerCallback, or this cast throws.
        mStickerCallback = context as StickerCallback
        // The second argument tells the callback which host it has: 0 for StoriesActivity, 1 for
        // VideoStoryActivity, and any other host fails the cast in the else branch.
        if (context is StoriesActivity) {
            context.itemClickListener = StickerActivityCallback(this, 0)
        } else {
            (context as VideoStoryActivity).itemClickListener = StickerActivityCallback(this, 1)
        }
    }
    override fun onClick(view: View) {
        when (view) {
            // Back and close act the same, both handing off to the activity's back handling.
            binding.toolbar.backButton -> {
                requireActivity().onBackPressed()
            }
            binding.toolbar.closeButton -> {
                requireActivity().onBackPressed()
            }
            binding.alignTop -> {
                // Coordinates are relative to the parent, and the StickerView redraw after each
                // write is what makes the move visible.
                mStickerCallback.getCurrentSticker().y = 0f
                (mStickerCallback.getCurrentSticker().parent as StickerView).invalidateStickers()
                dismissPropertyChange(this)
            }
            // Example: parent height 101 and sticker height 40 give 50 - 20 = 30f, so an odd
            // parent height leaves the sticker half a pixel above true center.
            binding.alignCenterVertical -> {
                // The parent's half height is taken in whole pixels
                mStickerCallback.getCurrentSticker().y =
                    (mStickerCallback.getCurrentSticker().parent as View).height / 2 -
                            mStickerCallback.getCurrentSticker().height / 2f
                (mStickerCallback.getCurrentSticker().parent as StickerView).invalidateStickers()
                dismissPropertyChange(this)
            }
            // Example: parent height 800 and sticker height 120 put the sticker's top at 680f, so
            // its bottom meets the parent's bottom edge.
            binding.alignBottom -> {
                mStickerCallback.getCurrentSticker().y =
                    (mStickerCallback.getCurrentSticker().parent as View).height.toFloat() -
                            mStickerCallback.getCurrentSticker().height
                (mStickerCallback.getCurrentSticker().parent as StickerView).invalidateStickers()
                dismissPropertyChange(this)
            }
            binding.alignLeft -> {
                mStickerCallback.getCurrentSticker().x = 0f
                (mStickerCallback.getCurrentSticker().parent as StickerView).invalidateStickers()
                dismissPropertyChange(this)
            }
            binding.alignCenterHorizontal -> {
                // The parent's half width is taken in whole pixels
                mStickerCallback.getCurrentSticker().x =
                    (mStickerCallback.getCurrentSticker().parent as View).width / 2 -
                            mStickerCallback.getCurrentSticker().width / 2f
                (mStickerCallback.getCurrentSticker().parent as StickerView).invalidateStickers()
                dismissPropertyChange(this)
            }
            // Works like alignBottom on the x axis, so parent width 720 and sticker width 200 give
            // x = 520f.
            binding.alignRight -> {
                mStickerCallback.getCurrentSticker().x =
                    (mStickerCallback.getCurrentSticker().parent as View).width.toFloat() -
                            mStickerCallback.getCurrentSticker().width
                (mStickerCallback.getCurrentSticker().parent as StickerView).invalidateStickers()
                dismissPropertyChange(this)
            }
        }
    }
    companion object {
        /**
         * Text stickers get the one-flag hook and all other stickers get the edit layer's
         * three-argument hook; if the wrapper or its hook is null, nothing runs.
         */
        fun dismissPropertyChange(fragment: StickerPositionFragment) {
            if (fragment.mStickerCallback.getCurrentSticker().isTextSticker()) {
                fragment.mStickerCallback.getCurrentSticker().getTextSticker()
                    ?.onPropertyChanged?.invoke(false)
            } else {
                fragment.mStickerCallback.getCurrentSticker().getEditLayer()
                    ?.onPropertyChanged?.invoke(false, false, null)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's own ViewModelStore, so the view model lives as long as the
        // fragment rather than the activity.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[StickerPositionViewModel::class]
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<StickerPositionFragmentBinding>(
            inflater,
            R.layout.sticker_position_fragment,
            container,
            false
        )
        binding.viewModel = viewModel
        // Using the view lifecycle owner lets bound LiveData, such as the title, stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.fragment = this
        this.binding = binding
        return binding.root
    }
    fun launchPositionJob(position: Int): Job {
        // The job runs on Dispatchers.Default inside the fragment's lifecycleScope, so it is
        // cancelled when the fragment is destroyed, and the returned Job lets the caller cancel it
        // sooner.
        return lifecycleScope.launch(
            Dispatchers.Default,
            block = StickerPositionJob(position, null, this)
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Image stickers get the plain position title, and every other sticker gets the font
        // position title.
        viewModel.titleLiveData.value =
            if (mStickerCallback.getCurrentSticker().isImageSticker()) {
                getString(R.string.position)
            } else {
                getString(R.string.font_position)
            }
        // Each button passes its own direction code to the shared listener class, from 0 for up to
        // 3 for right.
        binding.moveUpButton.setOnTouchListener(StickerTouchListener(this, 0))
        binding.moveDownButton.setOnTouchListener(StickerTouchListener(this, 1))
        binding.moveLeftButton.setOnTouchListener(StickerTouchListener(this, 2))
        binding.moveRightButton.setOnTouchListener(StickerTouchListener(this, 3))
    }
}
