/*
 * A panel with seek bars for eraser size and opacity. When its view is created it fills both bars
 * from the paint view model's current data. A new value is sent only when the user lifts a finger,
 * through a coroutine in the view model's scope. onStart moves a pending reset flag from the paint
 * settings into the shared companion flag shouldReset. The host must be a PaintMainActivity that
 * implements ToolsListener, and paintData must already hold a value, or the !! checks throw.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import databinding.EraserToolBinding
import interfaces.ToolsListener
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import models.PaintUiData
import com.brirevio.design.digital.businessadsmaker.R

class EraserToolFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private lateinit var binding: EraserToolBinding
    private lateinit var toolsListener: ToolsListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolsListener = activity as ToolsListener
    }

    override fun onClick(v: View?) {
        // A null view throws here rather than being ignored.
        if (v!!.id == binding.btnBack.id) {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_eraser_tool, container, false)
        return binding.root
    }

    /**
     * Progress while dragging is ignored; only the final value is sent.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }

    override fun onStart() {
        super.onStart()

        Log.d("EraserToolFragment", "onStart: Called")
        val PaintMainActivity = activity as PaintMainActivity
        val takeIf = PaintMainActivity.getPaintViewModel().paintData.value!!
        val paintUiData = takeIf.settings
        // The flag is consumed: it is cleared in settings so a later onStart does not see it
        // again, while shouldReset stays true until other code clears it.
        if (paintUiData.resetPending) {
            shouldReset = true
            paintUiData.resetPending = false
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) { }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The two bars are told apart by identity; a null seekBar throws.
        if (seekBar!! == binding.seekBarSize) {
            val progress = seekBar.progress
            val viewModel = (toolsListener as PaintMainActivity).getPaintViewModel()
            // viewModelScope is tied to the view model, not to this fragment, so the update
            // finishes even if the panel closes.
            viewModel.viewModelScope.launch {
                viewModel.setEraserSize(progress)
            }
        } else if (seekBar == binding.seekBarOpacity) {
            val progress = seekBar.progress
            val viewModel = (toolsListener as PaintMainActivity).getPaintViewModel()
            viewModel.viewModelScope.launch {
                // The progress goes to the view model unscaled, although setSeekbarValues
                // multiplies the stored opacity by 100.
                viewModel.setEraserOpacity(progress)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBarSize.setOnSeekBarChangeListener(this)
        binding.seekBarOpacity.setOnSeekBarChangeListener(this)
        binding.btnBack.setOnClickListener(this)
        val PaintMainActivity = activity as PaintMainActivity
        val takeIf = PaintMainActivity.getPaintViewModel().paintData.value!!
        setSeekbarValues(takeIf)
    }

    private fun setSeekbarValues(paintUiData: PaintUiData) {
        Log.d("EraserToolFragment", "setSeekbarValues: CALLED" + paintUiData.eraserSize)
        // Rounds to the nearest step, for example 12.6 becomes 13.
        binding.seekBarSize.progress = paintUiData.eraserSize.roundToInt()
        // A stored opacity of 0.456 becomes 45.6, which rounds to 46 on the bar.
        binding.seekBarOpacity.progress = (paintUiData.eraserOpacity * 100.0).roundToInt()
    }

    companion object {
        /**
         * One value for the whole process, shared by every instance and kept after the fragment is
         * gone.
         */
        var shouldReset: Boolean = false
    }
}
