/*
 * Holds the gradient editing tools. One onClick handles all six buttons by comparing the clicked
 * view with the binding's buttons. Both colour buttons open the same colour selection screen and
 * pass "ComingFrom" as 1 or 2, so that screen can tell which button opened it. Apply, save and
 * random go to the activity-scoped GradientViewModel. Save and random do nothing while the current
 * gradient has isGradientEnabled false. An observer keeps the save button enabled in step with
 * that same flag.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import androidx.navigation.NavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.brirevio.design.digital.businessadsmaker.R
import androidx.navigation.Navigation
import databinding.FragmentGradientToolPaintBinding
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import viewmodels.GradientViewModel
import kotlin.Pair

class GradientToolFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentGradientToolPaintBinding
    private lateinit var navController: NavController
    private val viewModel: GradientViewModel by activityViewModels()
    /**
     * Each branch matches one distinct button, so the order of checks has no effect. A view that
     * matches none is ignored.
     */
    override fun onClick(clickedView: View) {
        if (clickedView == binding.btnBack) {
            requireActivity().onBackPressed()
        } else if (clickedView == binding.btnFirstColor) {
            // The same navigation action is used for both colours; only the "ComingFrom" value (1
            // here, 2 below) differs.
            val bundle = bundleOf(Pair("ComingFrom", 1))
            navController.navigate(R.id.action_gradientToolFragment_to_colorSelectionFragment, bundle)
        } else if (clickedView == binding.btnSecondColor) {
            val bundle = bundleOf(Pair("ComingFrom", 2))
            navController.navigate(R.id.action_gradientToolFragment_to_colorSelectionFragment, bundle)
        } else if (clickedView == binding.btnApplyGradient) {
            viewModel.onAnyChangeGradientColor()
        } else if (clickedView == binding.btnSaveGradient) {
            // If the gradient LiveData has no value yet, the save is skipped.
            viewModel.gradient.value?.let {
                if (it.isGradientEnabled){
                    // The save runs in viewModelScope, not in the fragment's scope. It keeps
                    // running if this view is destroyed and is cancelled only when the view model
                    // is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.saveGradient()
                    }
                }
            }

        } else if(clickedView == binding.btnRandomGradient) {
            if (viewModel.gradient.value!!.isGradientEnabled) {
                viewModel.viewModelScope.launch {
                    viewModel.setRandomGradient()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_gradient_tool_paint, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The NavController comes from the created view. It is ready before any listener below is
        // registered, so onClick can always use it.
        navController = Navigation.findNavController(view)

        binding.btnBack.setOnClickListener(this)
        binding.btnFirstColor.setOnClickListener(this)
        binding.btnSecondColor.setOnClickListener(this)
        binding.btnApplyGradient.setOnClickListener(this)
        binding.btnSaveGradient.setOnClickListener(this)
        binding.btnRandomGradient.setOnClickListener(this)

        // This mirrors the isGradientEnabled check in onClick, so the save button is only
        // clickable when a save would actually happen.
        viewModel.gradient.observe(viewLifecycleOwner) { gradient ->
            binding.btnSaveGradient.isEnabled = gradient.isGradientEnabled
        }

    }
}
