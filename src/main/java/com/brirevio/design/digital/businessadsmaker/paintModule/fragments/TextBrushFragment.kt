/*
 * Holds the text brush tool: a horizontal font list, size and opacity seekbars, and back, black,
 * colour and font buttons. Brush state lives in a BrushViewModel taken from PaintMainActivity on
 * each call, so the host must be that activity. The seekbars are set from the brush LiveData, and
 * the user's value is only sent back when a drag ends, through suspend updates launched in
 * viewModelScope. A short tap on a font sets the typeface only if every font in the list is
 * loaded; otherwise it falls back to font 0. A long press asks the activity for a popup. The font
 * button adds a FontSelectionFragment straight into the activity's container, outside the
 * navigation graph.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import androidx.navigation.NavController
import adapters.FontAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import androidx.navigation.Navigation
import app.ui.binding.BaseTextToolBinding as FragmentTextBrushBinding
import interfaces.ToolsListener
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch
import models.BrushModel
import viewmodels.BrushViewModel
import kotlin.math.roundToInt

class TextBrushFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private lateinit var binding: FragmentTextBrushBinding

    private lateinit var toolsListener: ToolsListener

    /**
     * toolsListener is set in onAttach, before onViewCreated first touches the lazy font adapter
     * whose callback uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolsListener = activity as ToolsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_text_brush, container, false)
        return binding.root
    }

    /**
     * The adapter is created lazily on first use in onViewCreated, when requireContext is valid.
     * The callback refers to mViewFontAdapter, which works because it only runs on a click, after
     * the lazy value exists.
     */
    private val mViewFontAdapter: FontAdapter by lazy {
        FontAdapter { clickedPos, isLongClick ->
            if (isLongClick) {
                toolsListener.openPopup(true)
            } else {
                selectedFont = clickedPos
                // The typeface is looked up before the load check. If any font is not yet loaded,
                // the choice is replaced by index 0 and the adapter's selection is reset to match.
                val selectedTypeFace = getFontList(requireContext())[selectedFont]
                if (checkAllFontsLoaded(requireContext())) {
                    getViewModel().setTypeFace(selectedTypeFace)
                } else {
                    selectedFont = 0
                    getViewModel().setTypeFace(getFontList(requireContext())[selectedFont])
                    mViewFontAdapter.selectedFont = selectedFont
                }
            }
        }
    }

    private lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        with(binding.rvFonts) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mViewFontAdapter
        }
        with(binding) {
            this.sbSize.setOnSeekBarChangeListener(this@TextBrushFragment)
            this.sbOpacity.setOnSeekBarChangeListener(this@TextBrushFragment)
        }
        // This sets the seekbars at once from the current brush, which must already hold a value.
        // The observer below then keeps them in step.
        setSeekbarValues(getViewModel().brush.value!!)

        getViewModel().brush.observe(viewLifecycleOwner) { brush ->
            brush.apply {
                setSeekbarValues(this)
            }
        }
        with(binding) {
            btnBack.setOnClickListener(this@TextBrushFragment)
            btnBlack.setOnClickListener(this@TextBrushFragment)
            btnColor.setOnClickListener(this@TextBrushFragment)
            btnFont.setOnClickListener(this@TextBrushFragment)
        }
    }

    private fun setSeekbarValues(brush: BrushModel) {
        Log.d("CHECKING_LOG", "setSeekbarValues: ${brush.size}")
        // Size is rounded to the nearest whole step; for example, 12.6 gives progress 13.
        binding.sbSize.progress = brush.size.roundToInt()
        // Opacity is scaled by 100 and rounded; for example, 0.456 gives progress 46.
        binding.sbOpacity.progress = (brush.opacity.toDouble() * 100).roundToInt()
    }


    /**
     * The activity is cast on each call. It throws if the fragment is detached or the host is a
     * different activity.
     */
    fun getViewModel(): BrushViewModel {
        return (activity as PaintMainActivity).getBrushViewModel()
    }


    override fun onClick(clickedView: View) {
        if (clickedView == binding.btnBack) {
            requireActivity().onBackPressed()
        } else if (clickedView == binding.btnBlack) {
            // Sets the brush colour straight from this constant, with no colour screen involved.
            getViewModel().setBrushColor(-16777216)
        } else if (clickedView == binding.btnFont) {
            val mainActivity = toolsListener as PaintMainActivity
            val fontFragment = FontSelectionFragment()
            // The panel is added with add, not replace, on top of whatever is already in
            // fragmentContainer, and it is tagged "FontsSelectionFragment". The container is made
            // clickable first.
            val container = mainActivity.binding.fragmentContainer
            container.isClickable = true
            mainActivity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_up_enter, R.anim.pop_slide_down_exit)
                .add(container.id, fontFragment, "FontsSelectionFragment")
                .commit()
        } else if (clickedView == binding.btnColor) {
            navController.navigate(R.id.action_textBrushFragment_to_colorFragment, null)
        }
    }

    /**
     * Index into the font list of the last tapped font. It is reset to 0 when the fonts are not
     * all loaded.
     */
    var selectedFont = 0
    /**
     * Returns false at the first unloaded font. An empty list returns true.
     */
    private fun checkAllFontsLoaded(context: Context): Boolean {
        val allFonts = getFontList(context)
        for (i in allFonts.indices) {
            if (!allFonts[i].isLoaded) {
                return false
            }
        }
        return true
    }

    /**
     * Progress while dragging is ignored; only the value when the drag ends is applied, in
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
    }

    /**
     * The progress is read into a local before launching, so each coroutine uses the value from
     * the moment of release. The viewModelScope work keeps running after this view is gone.
     */
    override fun onStopTrackingTouch(bar: SeekBar) {
        when (bar) {
            binding.sbSize -> {
                Log.d("CHECKING_LOG", "onProgressChanged: SIZE CHANGEd")
                val viewModel = getViewModel()
                val progress = bar.progress
                viewModel.viewModelScope.launch {
                    viewModel.updateStrokeWidth(progress)
                }
            }
            binding.sbOpacity -> {
                val viewModel = getViewModel()
                val progress = bar.progress
                viewModel.viewModelScope.launch {
                    viewModel.updateAlpha(progress)
                }
            }
        }
    }


}
