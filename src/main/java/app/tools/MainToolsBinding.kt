package app.tools

import android.view.View

/** The QR style tool bar's buttons (fragment_main_tools_qr), set by the tool bar once found. */
class MainToolsBinding(val kind: Int) {
    lateinit var btnBackgroundInQR: View
    lateinit var btnColorInQR: View
    lateinit var btnGradientInQR: View
    lateinit var btnLogoInQR: View
}
