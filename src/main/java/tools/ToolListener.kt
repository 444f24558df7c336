package tools

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity

/**
 * A home tool that needs nothing from the page (kind 5, QR maker): opens its screen from the
 * application.
 */
class ToolListener(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            5 -> ViewUtils.openActivity(MyApplicationClass.instance, MainQrActivity::class.java, null)
            else -> throw IllegalArgumentException("ToolListener kind $kind")
        }
        return Unit
    }
}
