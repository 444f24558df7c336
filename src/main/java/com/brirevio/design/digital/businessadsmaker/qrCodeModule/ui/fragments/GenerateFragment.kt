/*
 * Builds the QR generation screen. It binds the header, buttons and preview image, starts
 * background observation jobs in QrToolViewModel, and asks QrStyleViewModel to load a QR of the
 * type given in the navigation arguments. Bitmap and status updates come back through two LiveData
 * observers tied to the view lifecycle. The Done button opens a save confirmation that carries the
 * current qrCode bitmap, and onDestroy detaches the observers and starts the style view model's
 * resource release. Both view models are scoped to the activity, so their state and coroutines
 * outlive this fragment.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import fragments.GenerateArgs
import fragments.GenerateClickListener
import app.fragments.GenerateObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layoutbinding.FragmentGenerateBinding
import qrcode.QrCodeResult
import viewmodels.QrStyleViewModel
import viewmodels.QrToolViewModel

class GenerateFragment : Fragment() {
    val viewModel: QrStyleViewModel by activityViewModels()
    private val qrViewModel: QrToolViewModel by activityViewModels()
    lateinit var binding: FragmentGenerateBinding
    /**
     * Read by showSaveDialog; while it is null, the save dialog is given a null bitmap.
     */
    var qrCode: QrCodeResult? = null
    private val args by navArgs<GenerateArgs>()

    private var lastUpdateTime = 0L


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_generate, null, false)
        // missingId always holds the id being looked up. When a lookup returns null, return@run
        // leaves the block and the exception after it names exactly that view.
        var missingId = R.id.btnActionBack
        run {
            val btnActionBack = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.btnActionDone
            val btnActionDone = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.headerConstraint
            val headerConstraint = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.mainQRImageView
            val mainQRImageView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.toolsNavHostController
            // Checked for presence only; onViewCreated finds the nested nav host again by id.
            ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) ?: return@run
            missingId = R.id.verticalEnd
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.verticalStart
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.viewShadowBottom
            val viewShadowBottom = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.viewShadowTop
            val viewShadowTop = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            binding = FragmentGenerateBinding(
                view as ConstraintLayout,
                btnActionBack,
                btnActionDone,
                headerConstraint,
                mainQRImageView,
                viewShadowBottom,
                viewShadowTop
            )
            // Start the tool view model's background jobs
            val toolViewModel = qrViewModel
            // All four jobs run in the view model's own scope on the IO dispatcher, so they keep
            // running after this view is destroyed, and each call of onCreateView starts four
            // more.
            toolViewModel.viewModelScope.launch(Dispatchers.IO) {
                toolViewModel.observeBitmap()
            }
            toolViewModel.viewModelScope.launch(Dispatchers.IO) {
                toolViewModel.observeStatus()
            }
            toolViewModel.viewModelScope.launch(Dispatchers.IO) {
                toolViewModel.observeTools()
            }
            toolViewModel.viewModelScope.launch(Dispatchers.IO) {
                toolViewModel.observeSettings()
            }
            // Returning here skips the throw below; it is reached only when all nine lookups
            // succeed.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.findNavController(view.findViewById<View>(R.id.toolsNavHostController))
        val styleViewModel = viewModel
        // The navigation argument selects what loadQr loads. The load runs on IO, so results
        // arrive later through the LiveData observed below.
        val isOpenAction = args.qrType
        styleViewModel.viewModelScope.launch(Dispatchers.IO) {
            styleViewModel.loadQr(isOpenAction)
        }
        binding.apply {
            // Back button
            btnActionBack.setOnClickListener(GenerateClickListener(this@GenerateFragment, 0))

            // Done button
            btnActionDone.setOnClickListener(GenerateClickListener(this@GenerateFragment, 1))
        }
        // Tied to viewLifecycleOwner, so LiveData stops delivering to these observers when the
        // view is destroyed, even if the fragment instance lives on.
        viewModel.bitmapLiveData.observe(viewLifecycleOwner, bitmapObserver)
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)

        // Any exception while styling the window is swallowed, so the header sizing below still
        // runs.
        try {

            // The layout flags let content draw under the status bar, and the light flags request
            // dark status-bar and navigation-bar icons.
            requireActivity().window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            requireActivity().window?.let {
                val winParams = it.attributes
                // Clears only the translucent-status bit and keeps every other window flag, so the
                // transparent status-bar colour set next takes effect.
                winParams.flags = winParams.flags and
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                it.attributes = winParams
                it.statusBarColor = Color.TRANSPARENT
            }
        } catch (e: Exception) {
        }
        val dimension = resources.getDimension(R.dimen.square44)
        // getIdentifier returns 0 when the platform has no such dimen; the header then gets only
        // the square44 height.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // If square44 resolves to 132 px and the status bar is 72 px, the header becomes 204 px
        // tall; toInt drops any fraction of the float dimension.
        val statusBarHeight: Int =
            (dimension + (if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0)).toInt()
        binding.headerConstraint.layoutParams.height = statusBarHeight
        binding.headerConstraint.requestLayout()
    }


    /**
     * Property initializers run when the fragment is constructed, so both observers exist before
     * onViewCreated registers them and are the same instances that onDestroy removes.
     */
    private val bitmapObserver = GenerateObserver(this, 0)

    private val statusObserver = GenerateObserver(this, 1)

    override fun onDestroy() {
        super.onDestroy()
        Log.d("Generate_Fragment", "onDestroy: ")
        viewModel.statusLiveData.removeObserver(statusObserver)
        viewModel.bitmapLiveData.removeObserver(bitmapObserver)
        val styleViewModel = viewModel
        // Launched in the activity-scoped view model's own scope, so the release still runs after
        // this fragment is gone.
        styleViewModel.viewModelScope.launch(Dispatchers.IO) {
            styleViewModel.releaseResources()
        }
    }

    // ------------------------------------------------------------------
    //  Save dialog
    // ------------------------------------------------------------------
    fun showSaveDialog() {
        // Null when qrCode has not been assigned yet.
        val updatedBitmap = qrCode?.bitmap
        // BooleanRef is a mutable boolean box, so the callback holder and this call share one
        // flag.
        val saveState = kotlin.jvm.internal.Ref.BooleanRef()
        val beforeBackCallbackDialog: DialogFragment = CustomDialog(
            "Save QR Code",
            "Are you sure want to save this QR Code?",
            "Save",
            "Cancel",
            R.drawable.ic_save_dialog,
            app.custombinding.MultiHolder(this, updatedBitmap, saveState, 18, false)
        )

        // Disabled before the dialog appears, so repeated taps cannot stack several save dialogs.
        binding.btnActionDone.isEnabled = false
        beforeBackCallbackDialog.isCancelable = false
        beforeBackCallbackDialog.show(childFragmentManager, "save_dialog")
    }


    override fun onPause() {
        super.onPause()
        // Both tags are looked up in childFragmentManager, the same manager showSaveDialog uses to
        // show its dialog.
        if (this.childFragmentManager.findFragmentByTag("save_dialog") != null) {
            val dialog =
                this.childFragmentManager.findFragmentByTag("save_dialog") as CustomDialog?
            dialog!!.dismiss()
        }
        if (this.childFragmentManager.findFragmentByTag("discard_dialog") != null) {
            val dialog =
                this.childFragmentManager.findFragmentByTag("discard_dialog") as CustomDialog?
            dialog!!.dismiss()
        }

    }
}
