package app.editor.options

import android.content.Intent
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.LogoToolFragment
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import pickerconfig.ImagePickerConfig

/**
 * A storage permission answer. Kind 2 ([target] the QR logo panel): granted, the image picker
 * opens for a logo, whose pick comes back to the QR activity under 103; denied, a toast says why
 * nothing opened. (Kind 3, the poster editor's save, is the editor's to answer.)
 */
class PermissionListener2(private val target: Any, private val kind: Int) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        if (kind == 2) {
            val fragment = target as LogoToolFragment
            if (!fragment.isAdded) return
            val activity = fragment.requireActivity()
            val config = ImagePickerConfig()
            config.requestCode = 103
            val intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtra("ImagePickerConfig", config)
            activity.startActivityForResult(intent, 103)
        }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        if (kind == 2) {
            val fragment = target as LogoToolFragment
            if (!fragment.isAdded) return
            Toast.makeText(fragment.requireContext(), "Storage permission is needed to pick a logo", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
