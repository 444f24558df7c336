/*
 * A panel that changes the stacking order of the selected sticker inside its StickerView and shows
 * only the layer buttons that can still move it. onAttach takes the host as the StickerCallback
 * and registers this fragment on either editor activity. The host's currentSticker is the sticker
 * every click works on. Each move removes the sticker, re-adds it at the target index and calls
 * refreshStickerState so the sticker's onPropertyChanged hook runs. The four layer buttons are
 * ViewGroups, so their children are shown or hidden together with them.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.vasundhara.vision.stickerview.StickerView
import databinding.StickerLayerBinding
import android.view.View.OnClickListener
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import app.core.dispatch.ViewUtils
import app.ui.util.Utils
import viewmodel.StickerLayerViewModel

/**
 * Works only inside a host that implements StickerCallback. onAttach, onCreate and onCreateView
 * must run before any click or refresh, because those fill the three lateinit fields.
 */
class StickerLayerFragment : Fragment(), OnClickListener {
    /**
     * Scoped to this fragment through ViewModelProvider(this). It survives configuration changes
     * while the fragment stays in place.
     */
    lateinit var viewModel: StickerLayerViewModel
    /**
     * The host activity, set in onAttach. Its currentSticker is read afresh on every click, so
     * selecting another sticker changes what the buttons move.
     */
    lateinit var mStickerCallback: StickerCallback
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why the public refresh checks view first.
     */
    lateinit var binding: StickerLayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before onCreateView hands it to the binding and gives it a back
        // reference to this fragment.
        viewModel = ViewModelProvider(this)[StickerLayerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.sticker_layer_fragment, container, false)
        binding.viewModel = viewModel
        // Ties LiveData-backed layout expressions to the view's lifecycle, not the fragment's, so
        // the old view stops updating after onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the view model a reference back to this fragment for calls it makes into the
        // panel.
        viewModel.stickerLayerFragment = this
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets either editor activity find this panel. Any other host is not registered here but
        // is still cast below.
        when (context) {
            is StoriesActivity -> {
                context.stickerLayerFragment = this
            }

            is VideoStoryActivity -> {
                context.stickerLayerFragment = this
            }
        }
        // Throws ClassCastException if the host does not implement StickerCallback, so attaching
        // fails at once rather than on the first click.
        mStickerCallback = context as StickerCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the first button state from the sticker that is current when the panel opens. For
        // example, a sticker at index 0 starts with the backward buttons hidden.
        updateLayerButtons(mStickerCallback.currentSticker)
    }

    /**
     * Runs after each move so the moved sticker reports a change. The argument shapes differ by
     * kind: one boolean for text stickers, and (true, false, null) for image stickers.
     */
    fun refreshStickerState() {
        // Text stickers go through textStickerOrNull; if it is null, nothing is invoked.
        if (mStickerCallback.currentSticker.isTextSticker) {
            mStickerCallback.currentSticker.textStickerOrNull?.run {
                onPropertyChanged?.invoke(true)
            }
        } else {
            // Prefers the nullable baseImageSticker when hasBaseImageSticker() reports one.
            // Otherwise it falls back to mBaseImageSticker.
            if (mStickerCallback.currentSticker.hasBaseImageSticker()) {
                mStickerCallback.currentSticker.baseImageSticker?.run {
                    onPropertyChanged?.invoke(true, false, null)
                }
            } else {
                mStickerCallback.currentSticker.mBaseImageSticker.run {
                    onPropertyChanged?.invoke(true, false, null)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view) {
            // Back and close both go through the activity's back handling, which closes this panel
            // the same way.
            binding.toolbar.backButton -> {
                requireActivity().onBackPressed()
            }

            binding.toolbar.closeButton -> {
                requireActivity().onBackPressed()
            }

            // Moves the sticker to the bottom, index 0. It does nothing if it is already there,
            // and then the buttons are left unchanged.
            binding.tvToBack -> {
                val parent = mStickerCallback.currentSticker.parent as StickerView
                val childIndex = parent.indexOfChild(mStickerCallback.currentSticker)
                if (childIndex != 0) {
                    // The sticker must be removed before addView, because a view that still has a
                    // parent cannot be added again. setIndex and setNewIndex receive the old and
                    // new positions.
                    parent.removeView(mStickerCallback.currentSticker)
                    mStickerCallback.currentSticker.setIndex(childIndex)
                    mStickerCallback.currentSticker.setNewIndex(0)
                    parent.addView(mStickerCallback.currentSticker, 0)
                    refreshStickerState()

                    // At the bottom, the sticker can only move up, so the forward pair is shown
                    // and the backward pair hidden.
                    ViewUtils.setVisible(binding.tvForwards, true)
                    ViewUtils.setVisible(binding.tvToFront, true)

                    // getChildAt returns null only outside 0 until childCount, so these loops
                    // never reach the throw. They make each button's icon and label follow the
                    // button.
                    for (childPosition in 0..<binding.tvForwards.childCount) {
                        val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }

                    for (childPosition in 0..<binding.tvToFront.childCount) {
                        val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }

                    ViewUtils.hide(binding.tvBackwards)
                    ViewUtils.hide(binding.tvToBack)

                    for (childPosition in 0..<binding.tvBackwards.childCount) {
                        val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.hide(child)
                    }

                    for (childPosition in 0..<binding.tvToBack.childCount) {
                        val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.hide(child)
                    }
                }
            }

            // Moves the sticker to the last index of the StickerView. It does nothing if it is
            // already the last child.
            binding.tvToFront -> {
                val parent = mStickerCallback.currentSticker.parent as StickerView
                val childIndex = parent.indexOfChild(mStickerCallback.currentSticker)
                // With 5 children and the sticker at 2, the check is 2 != 4. After removal
                // childCount is 4, so setNewIndex(4) and addView appends at 4.
                if (childIndex != parent.childCount - 1) {
                    parent.removeView(mStickerCallback.currentSticker)
                    mStickerCallback.currentSticker.setIndex(childIndex)
                    // parent.childCount is read after removeView, so it is the index that addView
                    // appends at.
                    mStickerCallback.currentSticker.setNewIndex(parent.childCount)
                    parent.addView(mStickerCallback.currentSticker)
                    refreshStickerState()

                    // After this move, the forward pair is hidden and the backward pair shown, the
                    // mirror of the to-back case.
                    ViewUtils.hide(binding.tvForwards)
                    ViewUtils.hide(binding.tvToFront)

                    for (childPosition in 0..<binding.tvForwards.childCount) {
                        val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.hide(child)
                    }

                    for (childPosition in 0..<binding.tvToFront.childCount) {
                        val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.hide(child)
                    }

                    ViewUtils.setVisible(binding.tvBackwards, true)
                    ViewUtils.setVisible(binding.tvToBack, true)

                    for (childPosition in 0..<binding.tvBackwards.childCount) {
                        val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }

                    for (childPosition in 0..<binding.tvToBack.childCount) {
                        val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }
                }
            }

            // Moves the sticker up one place, but never onto the last index. The move needs
            // newIndex < childCount - 1, so the highest it reaches is childCount - 2.
            binding.tvForwards -> {
                val parent = mStickerCallback.currentSticker.parent as StickerView
                val childIndex = parent.indexOfChild(mStickerCallback.currentSticker)
                val newIndex = childIndex + 1
                // With 5 children: from 2, newIndex 3 < 4 passes. From 3, newIndex 4 fails,
                // nothing moves and the buttons keep their state.
                if (newIndex < parent.childCount - 1) {
                    parent.removeView(mStickerCallback.currentSticker)
                    mStickerCallback.currentSticker.setIndex(childIndex)
                    mStickerCallback.currentSticker.setNewIndex(newIndex)
                    parent.addView(mStickerCallback.currentSticker, newIndex)
                    refreshStickerState()

                    // childCount is the same after remove and add, so with 5 children, landing on
                    // 3 means the sticker now sits at the highest position this button allows. The
                    // forward pair is then hidden.
                    if (newIndex == parent.childCount - 2) {
                        ViewUtils.hide(binding.tvForwards)
                        ViewUtils.hide(binding.tvToFront)

                        for (childPosition in 0..<binding.tvForwards.childCount) {
                            val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                            ViewUtils.hide(child)
                        }

                        for (childPosition in 0..<binding.tvToFront.childCount) {
                            val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                            ViewUtils.hide(child)
                        }

                        ViewUtils.setVisible(binding.tvBackwards, true)
                        ViewUtils.setVisible(binding.tvToBack, true)

                        for (childPosition in 0..<binding.tvBackwards.childCount) {
                            val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                            ViewUtils.setVisible(child, true)
                        }

                        for (childPosition in 0..<binding.tvToBack.childCount) {
                            val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                            ViewUtils.setVisible(child, true)
                        }
                    } else {
                        // Any upward move leaves at least one sticker below, so the backward pair
                        // is shown again.
                        ViewUtils.setVisible(binding.tvBackwards, true)
                        ViewUtils.setVisible(binding.tvToBack, true)
                        for (childPosition in 0..<binding.tvBackwards.childCount) {
                            val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                            ViewUtils.setVisible(child, true)
                        }

                        for (childPosition in 0..<binding.tvToBack.childCount) {
                            val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                            ViewUtils.setVisible(child, true)
                        }
                    }
                }
            }

            // Moves the sticker down one place, if it is not already at index 0.
            binding.tvBackwards -> {
                val parent = mStickerCallback.currentSticker.parent as StickerView
                val childIndex = parent.indexOfChild(mStickerCallback.currentSticker)
                val newIndex = childIndex - 1
                // From index 0, newIndex is -1, so nothing moves. The visibility code below still
                // runs, reaching the else branch.
                if (newIndex >= 0) {
                    parent.removeView(mStickerCallback.currentSticker)
                    mStickerCallback.currentSticker.setIndex(childIndex)
                    mStickerCallback.currentSticker.setNewIndex(newIndex)
                    parent.addView(mStickerCallback.currentSticker, newIndex)
                    refreshStickerState()
                }

                // Runs whether or not a move happened. With the sticker moved from 1 to 0, the
                // backward pair is hidden and the forward pair shown.
                if (newIndex == 0) {
                    ViewUtils.hide(binding.tvBackwards)
                    ViewUtils.hide(binding.tvToBack)

                    for (childPosition in 0..<binding.tvBackwards.childCount) {
                        val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.hide(child)
                    }

                    for (childPosition in 0..<binding.tvToBack.childCount) {
                        val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.hide(child)
                    }

                    ViewUtils.setVisible(binding.tvForwards, true)
                    ViewUtils.setVisible(binding.tvToFront, true)

                    for (childPosition in 0..<binding.tvForwards.childCount) {
                        val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }

                    for (childPosition in 0..<binding.tvToFront.childCount) {
                        val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }

                } else {
                    // Covers both a move that stays above 0 and the -1 case. Only the forward pair
                    // is shown here; the backward pair keeps whatever state it had.
                    ViewUtils.setVisible(binding.tvForwards, true)
                    ViewUtils.setVisible(binding.tvToFront, true)
                    for (childPosition in 0..<binding.tvForwards.childCount) {
                        val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }

                    for (childPosition in 0..<binding.tvToFront.childCount) {
                        val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                        ViewUtils.setVisible(child, true)
                    }
                }
            }
        }
    }

    /** Another sticker was touched while the layer panel is open: its layer buttons show. */
    fun refreshStickerState(sticker: StickerItemView) {
        // view is null before onCreateView and after onDestroyView. Skipping then avoids touching
        // a binding that is missing or belongs to a discarded view.
        if (view != null) updateLayerButtons(sticker)
    }

    /** The same, as the video editor calls it. */
    fun selectSticker(sticker: StickerItemView) = refreshStickerState(sticker)

    /**
     * Derives the button state from the sticker's position alone. childCount - 2 is treated as the
     * top position here, matching the limit of the forward button.
     */
    fun updateLayerButtons(sticker: StickerItemView) {
        // The parent is cast to ViewGroup, so this needs the sticker to be attached; a detached
        // sticker has no parent and the cast fails.
        val childIndex = (sticker.parent as ViewGroup).indexOfChild(sticker)
        val totalChildCount = (sticker.parent as ViewGroup).childCount

        // Logs the sticker's index and the last index of its parent. It has no effect on the
        // buttons.
        Utils.logInts(
            childIndex,
            totalChildCount - 1,
            "onStickerTouch: ",
            " ",
            "ATSGS"
        )

        // All layer buttons start visible; the branches below hide those that do not apply.
        for (button in listOf<ViewGroup>(binding.tvBackwards, binding.tvForwards, binding.tvToFront, binding.tvToBack)) {
            // Resetting every button first means a branch only has to hide what does not apply. A
            // position that matches no branch, such as the last index childCount - 1, keeps all
            // four buttons visible.
            ViewUtils.setVisible(button, true)
            for (childPosition in 0..<button.childCount) {
                val child = button.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.setVisible(child, true)
            }
        }

        // Both conditions hold only when the parent has exactly 2 children and the sticker is at
        // 0. Then no button applies and all four are hidden.
        if (childIndex == 0 && childIndex == totalChildCount - 2) {
            ViewUtils.hide(binding.tvBackwards)
            ViewUtils.hide(binding.tvForwards)
            ViewUtils.hide(binding.tvToFront)
            ViewUtils.hide(binding.tvToBack)

            for (childPosition in 0..<binding.tvBackwards.childCount) {
                val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }

            for (childPosition in 0..<binding.tvToBack.childCount) {
                val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }

            for (childPosition in 0..<binding.tvForwards.childCount) {
                val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }

            for (childPosition in 0..<binding.tvToFront.childCount) {
                val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }
        } else if (childIndex == 0) {
            // At the bottom with more stickers above it, for example index 0 of 4, only the
            // backward pair is hidden.
            ViewUtils.hide(binding.tvBackwards)
            ViewUtils.hide(binding.tvToBack)

            for (childPosition in 0..<binding.tvBackwards.childCount) {
                val child = binding.tvBackwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }

            for (childPosition in 0..<binding.tvToBack.childCount) {
                val child = binding.tvToBack.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }
        } else if ((totalChildCount - 2) == childIndex) {
            // At childCount - 2, for example index 2 of 4, only the forward pair is hidden.
            ViewUtils.hide(binding.tvForwards)
            ViewUtils.hide(binding.tvToFront)

            for (childPosition in 0..<binding.tvForwards.childCount) {
                val child = binding.tvForwards.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }

            for (childPosition in 0..<binding.tvToFront.childCount) {
                val child = binding.tvToFront.getChildAt(childPosition) ?: throw IndexOutOfBoundsException()
                ViewUtils.hide(child)
            }
        }
    }
}
