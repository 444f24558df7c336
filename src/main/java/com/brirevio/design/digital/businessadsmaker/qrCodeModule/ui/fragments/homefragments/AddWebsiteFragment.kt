/*
 * Shows a website-entry screen. onCreateView inflates fragment_add_website, checks every required
 * child in a fixed order and fills the lateinit binding with the views it keeps. onViewCreated
 * relies on that binding. It gives the http, https, www and com TextViews each a
 * WebsiteClickListener built from the binding, the view itself and its own index from 0 to 3, and
 * wires the back and done buttons. It then lets the window draw under a transparent status bar and
 * grows the header by the status-bar height.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import callbacks.WebsiteClickListener
import forms.FormViewModel
import layouts.CustomLockBinding
import app.ui.click.ClickDispatcher
import app.ui.click.LayerLockClickListener
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings

class AddWebsiteFragment : Fragment() {
    /**
     * Assigned only once every required child has been found; onViewCreated casts its fields back
     * to concrete widget types, so those types must match what onCreateView passes in.
     */
    lateinit var binding: CustomLockBinding
    /**
     * Owned by the hosting activity, so it is the same instance other fragments of that activity
     * receive.
     */
    private val editorViewModel: FormViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = LayoutIds.fragment_add_website
        // The parent is null, so the root's XML layout params are not resolved against a
        // container, and the container argument goes unused.
        val view = layoutInflater.inflate(layoutId, null, false)
        // Every required child must exist; otherwise report the first missing id
        var missingId = ViewIds.btnActionBack
        // If the first four lookups succeed and horizontalStart fails, missingId still holds
        // ViewIds.horizontalStart when control falls out, and that name is reported.
        val btnActionBack = ViewBindings.findChildViewById(view, missingId) as ImageButton?
        if (btnActionBack != null) {
            missingId = ViewIds.btnActionDone
            val btnActionDone = ViewBindings.findChildViewById(view, missingId) as ImageButton?
            if (btnActionDone != null) {
                missingId = ViewIds.editTextText
                val editTextText = ViewBindings.findChildViewById(view, missingId) as EditText?
                if (editTextText != null) {
                    missingId = ViewIds.headerConstraint
                    val headerConstraint = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?
                    if (headerConstraint != null) {
                        missingId = ViewIds.horizontalStart
                        if ((ViewBindings.findChildViewById(view, missingId) as Guideline?) != null) {
                            missingId = ViewIds.textViewCom
                            // The four prefix TextViews are kept because onViewCreated attaches
                            // listeners to them.
                            val textViewCom = ViewBindings.findChildViewById(view, missingId) as TextView?
                            if (textViewCom != null) {
                                missingId = ViewIds.textViewHttp
                                val textViewHttp = ViewBindings.findChildViewById(view, missingId) as TextView?
                                if (textViewHttp != null) {
                                    missingId = ViewIds.textViewHttps
                                    val textViewHttps = ViewBindings.findChildViewById(view, missingId) as TextView?
                                    if (textViewHttps != null) {
                                        missingId = ViewIds.textViewWebsite
                                        // textViewWebsite and the guidelines are only checked for
                                        // presence and are not kept in the binding.
                                        if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                            missingId = ViewIds.textViewWww
                                            val textViewWww = ViewBindings.findChildViewById(view, missingId) as TextView?
                                            if (textViewWww != null) {
                                                missingId = ViewIds.verticalEnd
                                                if ((ViewBindings.findChildViewById(view, missingId) as Guideline?) != null) {
                                                    missingId = ViewIds.verticalStart
                                                    if ((ViewBindings.findChildViewById(view, missingId) as Guideline?) != null) {
                                                        missingId = ViewIds.viewShadowTop
                                                        val viewShadowTop = ViewBindings.findChildViewById<View>(view, missingId)
                                                        if (viewShadowTop != null) {
                                                            // The cast requires a ConstraintLayout root; any
                                                            // other root type throws ClassCastException.
                                                            val root = view as ConstraintLayout
                                                            // The views are passed in a fixed order, and
                                                            // onViewCreated reads them back by field, so that
                                                            // order must line up with the binding's constructor.
                                                            binding = CustomLockBinding(
                                                                root, btnActionBack, btnActionDone, editTextText,
                                                                headerConstraint, textViewCom, textViewHttp,
                                                                textViewHttps, textViewWww, viewShadowTop
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id to its full resource name so the error names the first missing view
        // instead of printing a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Public and starting at zero, so code outside the class can read and update it.
     */
    var lastClickTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textViewHttp = binding.textViewHttp as TextView
        // Each listener holds the whole binding as well as its own view, so it can reach other
        // views on the screen, such as the text field; the last argument tells the four listeners
        // apart.
        textViewHttp.setOnClickListener(WebsiteClickListener(binding, textViewHttp, 0))
        val textViewHttps = binding.textViewHttps as TextView
        textViewHttps.setOnClickListener(WebsiteClickListener(binding, textViewHttps, 1))
        val textViewWww = binding.textViewWww as TextView
        textViewWww.setOnClickListener(WebsiteClickListener(binding, textViewWww, 2))
        val textViewCom = binding.textViewCom as TextView
        textViewCom.setOnClickListener(WebsiteClickListener(binding, textViewCom, 3))
        (binding.btnActionBack as ImageButton).setOnClickListener(ClickDispatcher(this, 14))
        val btnActionDone = binding.btnActionDone as ImageButton
        btnActionDone.setOnClickListener(LayerLockClickListener(6, this, btnActionDone))

        // Any exception from the window changes is swallowed, so the header sizing below still
        // runs.
        try {
            requireActivity().window.apply {
                val decorView: View = this.decorView
                // Layout-fullscreen and layout-stable let content draw behind the status bar; the
                // light flags ask for dark status-bar and navigation-bar icons.
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                val attributes = this.attributes
                // Clearing FLAG_TRANSLUCENT_STATUS lets statusBarColor take effect, and the
                // attributes are assigned back because the window applies the change only then.
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                this.attributes = attributes
                this.statusBarColor = Color.TRANSPARENT
            }
        } catch (_: Exception) { }

        // Header height is square44 plus the status bar height
        val layoutParams = (binding.headerConstraint as ConstraintLayout).layoutParams
        // For example, square44 at 132 px plus a 72 px status bar makes the header 204 px tall.
        if (layoutParams != null) {
            // getDimension returns a float, and toInt truncates it toward zero.
            val square44px = resources.getDimension(Dimens.square44).toInt()
            var statusBarHeightPx = 0
            // getIdentifier returns 0 when the platform status_bar_height dimen is absent, and the
            // extra height then stays 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeightPx = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            layoutParams.height = square44px + statusBarHeightPx
        }
        (binding.headerConstraint as ConstraintLayout).requestLayout()
    }

}
