package app.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ads.AdsDialogState
import com.brirevio.design.digital.businessadsmaker.R
import com.google.android.gms.ads.nativead.NativeAd

/** The dialogs a screen shows on its own back press. */
object PermissionManager {

    /**
     * The back-press ad dialog: [message] above the native ad [nativeAd] (left out when there is
     * none) and a close button. Closing it by the button, back or a tap outside runs [onClose]
     * once; the dialog is returned so that the screen can dismiss it with itself.
     */
    @JvmStatic
    fun showAdDialog(nativeAd: NativeAd?, activity: Activity, message: String, onClose: () -> Any?): Dialog {
        val dialog = Dialog(activity)
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        column.addView(TextView(activity).apply {
            text = message
            gravity = Gravity.CENTER
            textSize = 18f
        })
        if (nativeAd != null) {
            val adFrame = FrameLayout(activity)
            column.addView(
                adFrame,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            AdsDialogState.bindAd(nativeAd, adFrame)
        }
        column.addView(TextView(activity).apply {
            text = activity.getString(R.string.cancel)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, 0)
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setContentView(column)
        dialog.setOnDismissListener { onClose() }
        if (!activity.isFinishing) dialog.show()
        return dialog
    }
}
