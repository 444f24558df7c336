/*
 * Shows a seven-column colour grid whose highlight follows the text colour in the paint view model
 * and the "textColor" navigation result. A tap highlights the colour and writes it back as that
 * navigation result, which this fragment's own observer also receives. When the ComingFrom
 * argument is 1 or 2, the tap also stores the colour into the matching slot of the shared
 * gradient. The host activity must be a PaintMainActivity that implements ToolsListener, and the
 * fragment must be given an arguments bundle.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import adapters.ColorAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import databinding.FragmentColorSelectionBinding as ColorSelectionBinding
import interfaces.ToolsListener
import com.brirevio.design.digital.businessadsmaker.R
import bus.getNavigationResult
import viewmodels.ColorViewModel
import viewmodels.GradientViewModel

class ColorSelectionFragment : Fragment(), View.OnClickListener {
    private lateinit var binding: ColorSelectionBinding
    private lateinit var toolsListener: ToolsListener
    private val viewModel: ColorViewModel by activityViewModels()
    private val gradientViewModel: GradientViewModel by activityViewModels()
    /**
     * Lazy because the adapter needs requireContext(); it is first built in onViewCreated, after
     * attach.
     */
    private val adapter by lazy { initializeAdapter() }
    /**
     * Assigned in onViewCreated; reading navController before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutHelper: NavController

    /** The fragment's NavController (set once its view exists), as its click dispatcher names it. */
    val navController: NavController get() = layoutHelper
    private var selectedIndex = 0
    /**
     * 0 means plain colour selection; 1 and 2 choose gradient slot 0 or 1.
     */
    private var ComingFrom = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolsListener = activity as ToolsListener
    }

    override fun onClick(v: View?) {
        if (v == binding.btnBack) {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() throws without a bundle; a missing key reads as 0.
        ComingFrom = requireArguments().getInt("ComingFrom")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_color_selection,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutHelper = view.findNavController()
        binding.rvColors.let {
            it.layoutManager = GridLayoutManager(requireContext(), 7)
            it.adapter = adapter
        }
        val PaintMainActivity = activity as PaintMainActivity
        // Every paintData emission moves the highlight back to the stored text colour.
        PaintMainActivity.getPaintViewModel().paintData.observe(viewLifecycleOwner) {
            adapter.selectColor(
                it.textColor
            )
        }
        binding.btnBack.setOnClickListener(this)

        // Observes the same key the click handler writes, so a tap updates the highlight twice:
        // directly and through this observer.
        val fontID1 = getNavigationResult<Int>("textColor")
        fontID1?.observe(viewLifecycleOwner) {
            Log.d("TAG", "onViewCreated: color $it")
            // Null results are skipped and leave the highlight as it was.
            it?.also { adapter.selectColor(it) }
        }
    }

    /**
     * A long press does nothing. A tap with ComingFrom 2 writes into gradientColors[1]; if the
     * gradient value is null, nothing is stored.
     */
    private fun initializeAdapter(): ColorAdapter = ColorAdapter(
        requireContext(),
        onLongPressListener = {
        },
        onItemClickListener = { data: Int ->
            adapter.selectColor(data)
            // the gradient colour the gradient tool asked for (ComingFrom 1 or 2), applied with its Apply
            if (ComingFrom in 1..2) gradientViewModel.gradient.value?.gradientColors?.set(ComingFrom - 1, data)

            val fontID1 = getNavigationResult<Int>("textColor")
            fontID1?.value = data
        })
}
