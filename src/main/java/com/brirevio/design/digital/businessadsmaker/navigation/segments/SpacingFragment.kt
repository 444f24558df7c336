/*
 * Edits the letter and line spacing of the selected text sticker. Navigation arguments seed a
 * fragment-scoped SpacingViewModel. The data-bound seek bars and the plus/minus buttons write to
 * its LiveData, and SpacingObserver instances with codes 0, 1 and 2 react to letter spacing, line
 * spacing and the spacingChanged signal. Done returns both spacings as navigation results. On
 * detach, the last sticker is laid out again and its change callback is fired with false.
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
import bindings.BaseSpacingBinding
import app.core.dispatch.setViewState
import android.view.View.OnClickListener
import options.SpacingObserver
import options.SpacingSharedViewModel
import bus.setNavigationResult
import com.vasundhara.vision.stickerview.OnStickerOperations
import viewmodel.SpacingViewModel

class SpacingFragment : Fragment(), OnClickListener {

    private lateinit var viewModel: SpacingViewModel
    private lateinit var binding: BaseSpacingBinding
    private lateinit var mStickerCallback: OnStickerOperations
    /**
     * Letter spacing is the progress divided by 10, so this max of 25 caps it at 2.5.
     */
    private val seekBarMax = 25
    private val spacingArgs: SpacingSharedViewModel by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement OnStickerOperations; onDetach
        // and onViewCreated both rely on this reference.
        mStickerCallback = context as OnStickerOperations
    }

    override fun onClick(view: View) {
        if (view == binding.header.done) {
            // The keys "letterSpacing" and "lineSpacing" carry the floats back to the previous
            // destination before the back press pops this screen.
            setNavigationResult(viewModel.letterSpacing.value, "letterSpacing")
            setNavigationResult(viewModel.lineSpacing.value, "lineSpacing")
            requireActivity().onBackPressed()
        }
        else if (view == binding.plusProgress) {
            // This pair drives lineSeekBar and seekProgress, which are separate from the
            // seekBarLine and lineSpacing handled further down.
            binding.lineSeekBar.progress += 2
            viewModel.seekProgress.setValue(binding.lineSeekBar.progress)
        }
        else if (view == binding.minusProgress) {
            binding.lineSeekBar.progress -= 2
            viewModel.seekProgress.setValue(binding.lineSeekBar.progress)
        }        else if (view == binding.plusLatter) {
            binding.seekBar.progress += 2
            // Progress maps to tenths: a tap from 10 gives 12, so letter spacing becomes 1.2f. At
            // the bar's limits the clamped progress is written again unchanged.
            viewModel.letterSpacing.setValue(binding.seekBar.progress/10.0f)
        }
        else if (view == binding.minusLatter) {
            binding.seekBar.progress -= 2
            viewModel.letterSpacing.setValue(binding.seekBar.progress/10.0f)
        }
        else if (view == binding.plusLine) {
            binding.seekBarLine.progress += 2
            viewModel.lineSpacing.setValue(binding.seekBarLine.progress/10.0f)
        }
        else if (view == binding.minusLine) {
            binding.seekBarLine.progress -= 2
            viewModel.lineSpacing.setValue(binding.seekBarLine.progress/10.0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SpacingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseSpacingBinding.inflate(inflater,container,false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.fragment = this
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Any exception while refreshing the sticker is printed and swallowed, so detaching never
        // fails because of it.
        try {
            // mOldSticker may be null, in which case both calls are skipped. Otherwise the text is
            // laid out again before listeners hear of the change.
            mStickerCallback.stickerView().mOldSticker?.relayoutTextSticker()
            mStickerCallback.stickerView().mOldSticker?.getTextStickerOrNull()?.onPropertyChanged?.invoke(false)
        }catch (th: Exception){
            th.printStackTrace()
        }
    }
    private fun getSharedViewModel(): SpacingSharedViewModel {
        return spacingArgs
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a text sticker the method returns before any max, value or observer is set, so
        // the controls change nothing on a sticker.
        if (!mStickerCallback.stickerView().hasTextSticker()) {
            return
        }

        binding.seekBarLine.setViewState(true)
        binding.seekBar.setViewState(true)
        binding.plusLatter.setViewState(true)
        binding.minusLatter.setViewState(true)
        binding.plusLine.setViewState(true)
        binding.minusLine.setViewState(true)

        binding.seekBar.max = seekBarMax
        viewModel.letterSpacing.setValue(getSharedViewModel().letterSpacing)
        // Progress is the spacing times 10, truncated, so 1.25 becomes 12 while the stored spacing
        // stays 1.25.
        viewModel.letterProgress.setValue((getSharedViewModel().letterSpacing*10).toInt())
        viewModel.letterSpacing.observe(viewLifecycleOwner, SpacingObserver(this,0))

        // Line spacing also uses tenths, so this max of 50 caps it at 5.0.
        binding.seekBarLine.max = 50
        viewModel.lineSpacing.setValue(getSharedViewModel().lineSpacing)
        viewModel.lineProgress.setValue((getSharedViewModel().lineSpacing*10).toInt())
        viewModel.lineSpacing.observe(viewLifecycleOwner, SpacingObserver(this, 1))
        // Code 2 observes spacingChanged on top of the two observers for the individual values.
        viewModel.spacingChanged.observe(viewLifecycleOwner, SpacingObserver(this, 2))
    }
}
