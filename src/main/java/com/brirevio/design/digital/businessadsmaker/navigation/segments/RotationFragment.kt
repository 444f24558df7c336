/*
 * Edits the 3D X and Y rotation of the selected sticker. Starting angles come from navigation
 * arguments and go into a fragment-scoped RotationViewModel, whose LiveData the data-bound layout
 * and the plus/minus buttons both change. Observers attached in onViewCreated pass each change on,
 * with a code that picks the axis and whether an image or a text sticker is targeted. Done hands
 * both final angles back as navigation results, then leaves the screen.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import bindings.BaseRotationBinding
import android.view.View.OnClickListener
import options.RotationObserver
import options.RotationSharedViewModel
import bus.setNavigationResult
import com.vasundhara.vision.stickerview.OnStickerOperations
import viewmodel.RotationViewModel

class RotationFragment : Fragment(), OnClickListener {

    private lateinit var binding: BaseRotationBinding
    private lateinit var viewModel: RotationViewModel
    private val sharedViewModel: RotationSharedViewModel by navArgs()
    private lateinit var mStickerCallback: OnStickerOperations

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnStickerOperations, otherwise this cast throws
        // ClassCastException as soon as the fragment attaches.
        mStickerCallback = context as OnStickerOperations
    }
    override fun onClick(view: View) {
        if (view == binding.header.done) {
            // The Y angle goes out under "3dY" and the X angle under "3dX". Both are set before
            // going back, so the previous destination can read them when it returns.
            setNavigationResult(viewModel.rotationY.value, "3dY")
            setNavigationResult(viewModel.rotationX.value, "3dX")
            requireActivity().onBackPressed()
        }
        else if (view == binding.plusX) {
            // Each tap moves the bar by 2, and the SeekBar clamps at its bounds. From progress 10
            // the X angle becomes 12f, while at a limit the progress stays put and the same value
            // is pushed again.
            binding.xSeekBar.progress += 2
            viewModel.rotationX.setValue(binding.xSeekBar.progress.toFloat())
        }
        else if (view == binding.minusX) {
            binding.xSeekBar.progress -= 2
            viewModel.rotationX.setValue(binding.xSeekBar.progress.toFloat())
        }
        else if (view == binding.plusY) {
            binding.ySeekBar.progress += 2
            viewModel.rotationY.setValue(binding.ySeekBar.progress.toFloat())
        }
        else if (view == binding.minusY) {
            binding.ySeekBar.progress -= 2
            viewModel.rotationY.setValue(binding.ySeekBar.progress.toFloat())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment rather than to the activity.
        viewModel = ViewModelProvider(this)[RotationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseRotationBinding.inflate(inflater,container,false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The float angles seed the rotation values, while the progress values take the truncated
        // integer, so 12.7 becomes 12.
        viewModel.rotationX.setValue(sharedViewModel.rotationX)
        viewModel.rotationY.setValue(sharedViewModel.rotationY)

        viewModel.progressX.setValue(sharedViewModel.rotationX.toInt())
        viewModel.progressY.setValue(sharedViewModel.rotationY.toInt())

        mStickerCallback = requireActivity() as OnStickerOperations

        // With neither sticker type present no observer is attached, so later slider changes stay
        // inside the view model.
        if (!mStickerCallback.stickerView().hasTextSticker() && !mStickerCallback.stickerView().hasImageSticker()) {
            return
        }

        // Image stickers and text stickers are rotated by different observers
        if(mStickerCallback.stickerView().hasImageSticker()){
            // Image stickers take priority: when both kinds exist, codes 2 and 3 are used and the
            // text codes 0 and 1 are not.
            viewModel.rotationX.observe(viewLifecycleOwner, RotationObserver(this, 2))
            viewModel.rotationY.observe(viewLifecycleOwner, RotationObserver(this, 3))
        }else{
            viewModel.rotationX.observe(viewLifecycleOwner, RotationObserver(this, 0))
            viewModel.rotationY.observe(viewLifecycleOwner, RotationObserver(this, 1))
        }
    }
}
