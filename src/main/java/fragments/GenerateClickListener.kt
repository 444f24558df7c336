package fragments

import android.os.SystemClock
import android.view.View
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment

/** The QR preview's buttons: kind 0 goes back to the forms, kind 1 asks to save the code. */
class GenerateClickListener(private val fragment: GenerateFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 1000) return
        lastClick = now
        if (kind == 0) {
            fragment.requireActivity().onBackPressed()
        } else {
            fragment.showSaveDialog()
        }
    }

    companion object {
        private var lastClick = 0L
    }
}
