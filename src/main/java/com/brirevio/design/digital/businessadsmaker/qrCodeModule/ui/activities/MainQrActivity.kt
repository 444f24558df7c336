/*
 * Hosts the QR-code screens inside a navigation host and ties the system back button to a
 * discard-confirmation dialog. onCreate must run first, because onBackPressed reads binding.target
 * to find the NavController. A result code of 103 from another activity brings an image path; the
 * image is decoded and handed to the shared QrStyleViewModel. The class also implements
 * Parcelable, writing only hasUnsavedChanges, with CREATOR as the matching reader.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.callbacks3.MultiCallback
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import app.core.dispatch.TypedHolder
import qractivity.QrActivityCreator
import app.ui.util.Utils
import viewmodels.QrStyleViewModel
import app.wrapper.MultiTypeHolder
import java.io.File

class MainQrActivity : AppCompatActivity(), Parcelable {

    private val viewModel: QrStyleViewModel by viewModels()

    lateinit var binding: MultiTypeHolder
    var hasUnsavedChanges: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the returned root is the layout's own ConstraintLayout,
        // which the cast further down depends on.
        val view = layoutInflater.inflate(R.layout.activity_qr_main, null, false)
        val navHostFragmentContainer = R.id.nav_host_fragment_container
        val container = ViewBindings.findChildViewById<FragmentContainerView>(view, navHostFragmentContainer)
        // Fails at once with the resource name of the absent container, before any cast or
        // navigation lookup can use a null view.
        if (container == null) {
            val resourceName = view.resources.getResourceName(navHostFragmentContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as ConstraintLayout
        binding = MultiTypeHolder(19, layout, container)
        setContentView(layout)
    }

    override fun onBackPressed() {
        // Built on every back press, but shown only when the nav host is at homeFragment or has no
        // destination yet; any deeper screen falls through to the default back handling.
        val beforeBackCallbackDialog: DialogFragment =
            CustomDialog(
                getString(R.string.discard_qr_code),
                getString(R.string.are_you_sure_you_want_to_discard_without_saving_the_changes),
                getString(R.string.continue_name),
                getString(R.string.discard),
                R.drawable.ic_draft_dialog,
                MultiCallback(this, 1)
            )
        // Not cancelable, so the user must pick one of the two buttons; pressing back or tapping
        // outside does not close it.
        beforeBackCallbackDialog.isCancelable = false
        val navController = Navigation.findNavController(binding.target as FragmentContainerView)
        if (navController.currentDestination == null || navController.currentDestination?.id == R.id.homeFragment) {
            // onPause finds and dismisses this dialog by the "discard_dialog" tag.
            beforeBackCallbackDialog.show(this.supportFragmentManager, "discard_dialog")
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Utils.logInts(
            resultCode,
            requestCode,
            "onActivityResult: ",
            " ",
            "TAG"
        )
        // Only result code 103 is handled; any other result, including a cancelled one, leaves the
        // view model untouched.
        if (resultCode == 103) {
            val imagePathFromQrResult = data?.getStringExtra("EXTRA_SELECTED_URI")
            Log.d("TAG", "onActivityResult: ${resultCode} $imagePathFromQrResult")
            // When the extra is missing, the let block is skipped and setBitmap receives null.
            viewModel.setBitmap(imagePathFromQrResult?.let { path ->
                val file = File(path)
                val options = BitmapFactory.Options()
                val originalBitmap = BitmapFactory.decodeFile(file.absolutePath, options)!!
                // The target size is the bitmap's own width and height, so the dimensions do not
                // change; a 1080x1080 decode stays 1080x1080.
                val rawBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    originalBitmap.width,
                    originalBitmap.height,
                    true
                )!!
                RectF(0.0f, 0.0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                TypedHolder(rawBitmap, 21)
            })
        }

    }

    companion object {
        @JvmField
        val CREATOR = QrActivityCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single byte, 1 for true and 0 for false, so the reader must consume exactly
        // that one byte.
        parcel.writeByte(if (hasUnsavedChanges) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun onPause() {
        super.onPause()
        // A visible discard dialog is dismissed on pause, so it reappears only if back is pressed
        // again.
        if (this.supportFragmentManager.findFragmentByTag("discard_dialog") != null) {
            val dialog =
                supportFragmentManager.findFragmentByTag("discard_dialog") as CustomDialog?
            dialog!!.dismiss()
        }

    }
}
