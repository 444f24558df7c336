/*
 * Shows the bottom bar of style tools with four buttons for logo, color, background and gradient.
 * onCreateView inflates the bar and checks that the bar, buttons, icons and labels are all
 * present, but stores only the four buttons in a MainToolsBinding. onViewCreated then gets a
 * ViewHost for the view and hands each button to ToastHelper.setClickListener with its own
 * MainToolsNavigator. Each navigator receives this fragment, so it can reach navController. Unlike
 * the other tool fragments shown, this one uses no view model.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import host.ViewHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.tools.MainToolsBinding
import common.ViewHosts
import toast.ToastHelper
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.tools.callbacks.MainToolsNavigator
import androidx.viewbinding.ViewBindings

class MainToolsFragment : Fragment()
{
    /**
     * Filled in onCreateView, so it must not be read before the view is created; onViewCreated
     * relies on that order.
     */
    lateinit var binding: MainToolsBinding
    /**
     * Null until onViewCreated sets it from ViewHosts.of for the created view.
     */
    var insetsHelper: ViewHost? = null
    var lastClickTime: Long = 0

    /** The style tools' navigation, which this tool bar opens the tools on. */
    val navController: NavController
        get() = findNavController()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        insetsHelper = ViewHosts.of(view)

        // Read once into a local so the four calls below share one reference.
        val binding = this.binding
        // Each button gets its own MainToolsNavigator, differing only in the integer passed along
        // with this fragment.
        ToastHelper.setClickListener(binding.btnLogoInQR, MainToolsNavigator(this, 0))
        ToastHelper.setClickListener(binding.btnColorInQR, MainToolsNavigator(this, 1))
        ToastHelper.setClickListener(binding.btnBackgroundInQR, MainToolsNavigator(this, 2))
        ToastHelper.setClickListener(binding.btnGradientInQR, MainToolsNavigator(this, 3))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflated with no parent and not attached; the fragment manager adds the returned root to
        // the container itself.
        val view = layoutInflater.inflate(LayoutIds.fragment_main_tools_qr, null, false)

        // Each lookup throws a NullPointerException naming the missing id, so a layout without any
        // of these views fails at creation rather than on first use. Only the four buttons are
        // kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.bottomToolsNavigationBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.bottomToolsNavigationBar))

        val btnBackgroundInQR = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.btnBackgroundInQR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.btnBackgroundInQR))

        val btnColorInQR = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.btnColorInQR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.btnColorInQR))

        val btnGradientInQR = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.btnGradientInQR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.btnGradientInQR))

        val btnLogoInQR = ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.btnLogoInQR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.btnLogoInQR))

        ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivQRCOLOR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivQRCOLOR))

        ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivQREYES)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivQREYES))

        ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivQRGRADIENT)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivQRGRADIENT))

        ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivQRLOGO)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivQRLOGO))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.tvQRCOLOR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvQRCOLOR))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.tvQREYES)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvQREYES))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.tvQRGRADIENT)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvQRGRADIENT))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.tvQRLOGO)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvQRLOGO))

        // A root that is not a ConstraintLayout fails here with a ClassCastException.
        val root = view as ConstraintLayout
        // The binding is built with 0 and its button fields are set one by one; all four must be
        // set before onViewCreated reads them.
        val toolsBinding = MainToolsBinding(0)
        toolsBinding.btnBackgroundInQR = btnBackgroundInQR
        toolsBinding.btnColorInQR = btnColorInQR
        toolsBinding.btnGradientInQR = btnGradientInQR
        toolsBinding.btnLogoInQR = btnLogoInQR


        // Assigned only after all four buttons are set, so the property never holds a half-filled
        // binding.
        binding = toolsBinding

        return root

    }

}
