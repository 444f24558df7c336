package app.editor.options

import android.content.Intent
import app.core.dispatch.ViewUtils
import app.misc.handlers.DualHolder
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import kotlin.jvm.internal.Ref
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
 * nothing opened. Kind 3 ([target] the poster editor, below API 33): granted, the save
 * confirmation opens as it does at once from API 33 on (image post or video); denied, nothing
 * is saved.
 */
class PermissionListener2(private val target: Any, private val kind: Int) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        if (kind == 3) {
            showSaveConfirmation(target as StoriesActivity)
            return
        }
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

    /** The editor's save confirmation, once (hasVideoCodec), with the post images and background ready. */
    private fun showSaveConfirmation(activity: StoriesActivity) {
        try {
            activity.getSharedPreferences("MySetting", 0).edit().putBoolean("ActivityOpen", false).commit()
        } catch (e: Exception) {
        }
        if (!activity.isInitialized || !activity.isBackgroundSet || activity.hasVideoCodec) return
        activity.hasVideoCodec = true
        ViewUtils.hideView(activity.binding.content.btnSave)
        val isImagePost = activity.animationType == 0 && !activity.hasGifSticker
        val dialog = CustomDialog(
            activity.getString(if (isImagePost) R.string.save_design else R.string.save_video),
            activity.getString(
                if (isImagePost) R.string.are_you_sure_want_to_save_this_post
                else R.string.are_you_sure_want_to_save_this_video
            ),
            activity.getString(R.string.save),
            activity.getString(R.string.cancel),
            if (isImagePost) R.drawable.ic_save_dialog else R.drawable.ic_save_video_dialog,
            DualHolder(activity, Ref.BooleanRef())
        )
        dialog.isCancelable = false
        try {
            dialog.show(activity.supportFragmentManager, "save_dialog")
        } catch (e: Exception) {
            activity.hasVideoCodec = false
        }
    }
}
