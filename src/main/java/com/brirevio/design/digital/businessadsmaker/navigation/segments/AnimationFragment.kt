/*
 * Lists every AnimationType as a selectable row and passes the chosen position to the host
 * StoriesActivity through OnStickerOperations. onAttach sets three host callbacks: they toggle
 * this screen's enabled state and move the highlighted row after undo or redo. onDetach clears
 * them and reports position -1. onItemClick updates the adapter and the view model, then blocks
 * the back button for a fixed delay while a non-zero animation plays.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import selection.SelectionSource
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import app.ui.binding.RecyclerLayoutBinding as AnimationFragmentBinding
import com.brirevio.design.digital.businessadsmaker.navigation.segments.base.BaseSubFragment
import com.vasundhara.vision.stickerview.OnStickerOperations
import enums.AnimationType
import android.view.View.OnClickListener
import viewmodel.AnimationViewModel

class AnimationFragment : BaseSubFragment(), OnClickListener, SelectionSource {

    /**
     * Supplies the selected row index passed in through navigation.
     */
    private val args: AnimationFragmentArgs by navArgs()
    private lateinit var viewModel: AnimationViewModel
    private lateinit var binding: AnimationFragmentBinding
    private lateinit var mStickerOperation: OnStickerOperations
    /**
     * True while a chosen animation plays; onClick ignores the back button until the delayed reset
     * clears it.
     */
    var animationRunning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AnimationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AnimationFragmentBinding.inflate(
            inflater, container, false
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The view model gets this fragment, whose onItemClick implements SelectionSource.
        viewModel.fragmentRef = this
        viewModel.activity = requireActivity()
        viewModel.stickerHost = this

        this.binding = binding

        return binding.root
    }

    override fun onClick(v: View) {

        if (v == binding.toolbarBinding.backButton) {

            if (!animationRunning) {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val array_list: ArrayList<String> = ArrayList()

        viewModel.adapter.autoPlay = isAutoPlay()

        // Rows follow AnimationType declaration order, so a row's position equals the constant's
        // ordinal.
        for (value in AnimationType.values()) {
            array_list.add(value.name)
        }

        // The passed selection is set before the items so the adapter highlights it on first bind.
        viewModel.selectedIndex = args.selectedIndex

        viewModel.adapter.selectedPosition = viewModel.selectedIndex

        viewModel.adapter.setItems(array_list)
    }

    /**
     * Installed as the host's onAnimationChanged; the host passes whether this screen's root
     * should be enabled.
     */
    private val backPressedListener: (Boolean) -> Unit = {
        Log.d("TAG", "AnimationFragment:  ${binding.root.isEnabled}")
        binding.root.isEnabled = it
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be a StoriesActivity that implements OnStickerOperations; otherwise these
        // casts throw.
        mStickerOperation = context as OnStickerOperations
        (context as StoriesActivity).onDismiss = {
            binding.root.isEnabled = it
        }
        (context as StoriesActivity).onAnimationChanged = backPressedListener
        // An undo or redo that puts an animation back selects its row here.
        (context as StoriesActivity).onAnimationPositionChanged = { position ->
            viewModel.adapter.selectedPosition = position
            viewModel.selectedIndex = position
        }
    }

    /**
     * Replaces the host callbacks with no-ops or null so the host stops reaching this fragment's
     * binding, then reports position -1.
     */
    override fun onDetach() {
        super.onDetach()
        (requireActivity() as StoriesActivity).onAnimationPositionChanged = null
        (requireActivity() as StoriesActivity).onDismiss = { }
        (requireActivity() as StoriesActivity).onAnimationChanged = { }

        Log.d("TAG", "onAnimationSelect: onDetach")
        mStickerOperation.onAnimationSelect(-1, false)
    }

    override fun onItemClick(position: Int, item: Any?) {
        val name = item as String

        Log.d("AnimationFragment", "AnimationFragment: onItemClick  $position")
        // Position 0 leaves showItems alone and starts no back-button lock.
        if (position != 0) viewModel.adapter.showItems = true

        viewModel.adapter.selectedPosition = position

        viewModel.selectedIndex = position
        if (position != 0) {
            // For example, position 5 blocks back for 2000 ms and any other non-zero position for
            // 1500 ms. Each tap posts its own reset on the main thread.
            animationRunning = true

            // Block back navigation until the selected animation has played
            Handler(Looper.getMainLooper()).postDelayed(
                { animationRunning = false }, if (position == 5) 2000L else 1500L
            )
        }

        Log.d("TAG", "onAnimationSelect: onItemClick")
        mStickerOperation.onAnimationSelect(position, false)
    }

}
