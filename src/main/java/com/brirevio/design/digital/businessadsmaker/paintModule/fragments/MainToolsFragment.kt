/*
 * Serves as the top-level tool menu of the paint screen. Each tool button opens one tool fragment
 * through a navigation-graph action. In onCreate the host is cast to ToolsListener, and in
 * onViewCreated it is cast again to PaintMainActivity, so this fragment only works inside that
 * activity. Each time the view is created while the activity reports its tools as hidden, the
 * fragment asks the activity to animate them. Other code can reach the fragment's NavController
 * through getNavController.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import androidx.navigation.NavController
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import androidx.navigation.Navigation
import databinding.FragmentMainToolsBinding
import interfaces.ToolsListener
import androidx.databinding.DataBindingUtil
import app.core.dispatch.ViewUtils

class MainToolsFragment : Fragment(){
    private lateinit var navController: NavController
    private lateinit var binding: FragmentMainToolsBinding
    private var mLastClickTime = 0L
    private lateinit var toolsListener: ToolsListener

     /**
      * navController is lateinit and is set in onViewCreated. Calling this earlier throws
      * UninitializedPropertyAccessException.
      */
     fun getNavController(): NavController {
        return navController
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("MainToolsFragment", "onCreate: MainTools")
        // The activity is attached by onCreate. The cast throws ClassCastException if the host
        // does not implement ToolsListener.
        toolsListener = activity as ToolsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_main_tools, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // This narrower cast needs the host to be PaintMainActivity, because isToolsHidden and
        // animateTools are members of that class.
        val mainActivity = (toolsListener as PaintMainActivity)

        // This check runs on every view creation, including when the user comes back to this menu
        // from a tool screen, so the activity's hidden state decides whether animateTools(1f, 0f)
        // is called again.
        if (mainActivity.isToolsHidden) {
            mainActivity.animateTools(1f, 0f)
        }
        // Every button goes through ViewUtils.setOnSafeClickListener and passes null arguments to
        // its destination.
        ViewUtils.setOnSafeClickListener(binding.btnBrush){
            navController.navigate(R.id.action_mainToolsFragment_to_drawerToolFragment, null)
        }
        ViewUtils.setOnSafeClickListener(binding.btnColor){
            navController.navigate(R.id.action_mainToolsFragment_to_chooseColorFragment, null)
        }
        ViewUtils.setOnSafeClickListener(binding.btnBackground){
            navController.navigate(R.id.action_mainToolsFragment_to_backgroundFragment, null)
        }
        ViewUtils.setOnSafeClickListener(binding.btnGradient){
            navController.navigate(R.id.action_mainToolsFragment_to_gradientToolFragment, null)
        }
        ViewUtils.setOnSafeClickListener(binding.btnGallery){
            navController.navigate(R.id.action_mainToolsFragment_to_galleryFragment, null)
        }
        ViewUtils.setOnSafeClickListener(binding.btnEraser){
            navController.navigate(R.id.action_mainToolsFragment_to_eraserFragment, null)
        }
        ViewUtils.setOnSafeClickListener(binding.btnTextBrush){
            navController.navigate(R.id.action_mainToolsFragment_to_textBrushFragment, null)
        }
    }

}
