/*
 * Shows a list of gradients and lets the user pick one. The pick goes into a GradientViewModel
 * that belongs to the activity, so the gradient tool screen sees the same choice. The view binding
 * is made once in onCreate, and onCreateView returns that same root every time. Once the view
 * exists, a change to the view model's gradient or a "textColor" navigation result redraws the
 * adapter. Each click goes through onGradientClick.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import androidx.navigation.NavController
import adapters.GradientAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brirevio.design.digital.businessadsmaker.paintModule.datamodel.GradientModel
import androidx.navigation.Navigation
import databinding.FragmentColorSelectionBinding
import bus.AppBus as NavigationResults
import viewmodels.GradientViewModel

class GradientSelectionFragment : Fragment() {

    private lateinit var navController: NavController
    /**
     * activityViewModels gives every fragment of the host activity the same instance, so
     * GradientToolFragment reads the gradient set here.
     */
    private val viewModel: GradientViewModel by activityViewModels()
    private lateinit var binding: FragmentColorSelectionBinding
    private lateinit var gradientAdapter: GradientAdapter
    private val allGradients: MutableList<GradientModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentColorSelectionBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        Thread.sleep(100)
        binding.tvTitle.text = "Gradient"
        // The adapter gets a function reference, so a tapped row calls onGradientClick with its
        // GradientModel.
        gradientAdapter = GradientAdapter(this, ::onGradientClick)
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.rvColors.adapter = gradientAdapter
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Any
        // change to the gradient redraws every row.
        viewModel.gradient.observe(viewLifecycleOwner) {
            gradientAdapter.notifyDataSetChanged()
        }
        // getNavigationResult may return null, and then no observer is attached.
        NavigationResults.getNavigationResult(this, "textColor")?.observe(viewLifecycleOwner) {
            gradientAdapter.notifyDataSetChanged()
        }
        NavigationResults.getNavigationResult(this, "anyChanges")?.observe(viewLifecycleOwner) { }
    }

    /**
     * Sets the gradient in the shared view model; this fragment's gradient observer then redraws
     * the list.
     */
    private fun onGradientClick(gradient: GradientModel) {
        viewModel.setGradient(gradient)
    }


}
