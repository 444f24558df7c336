package actions

import app.dialog.DismissListener
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.ProDialog
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import kotlin.jvm.internal.Ref

/**
 * Hears the pro-features dialog that the poster editor shows instead of saving when a free user's
 * design uses premium features ([features]: "format", "curve", "anim", "font"; kind 22). 'Go Pro'
 * opens the premium screen and keeps the design; any other way the dialog goes (its delete button)
 * removes the pro items: the texts the export's check flags (curve, premium font, bullet format)
 * and a pro animation. The save was held back with its button disabled; once the dialog goes, the
 * button works again and the save may be asked for anew.
 */
class MultiAction(
    private val activity: StoriesActivity,
    private val features: ArrayList<*>,
    private val format: Ref.ObjectRef<*>,
    private val kind: Int,
) : DismissListener {

    private var goingPro = false

    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onAction(dialog: ProDialog) {
        goingPro = true
        super.onAction(dialog)
    }

    override fun onDismiss() {
        if (activity.isFinishing) return
        if (!goingPro) {
            activity.stickerView.stickers.filterIsInstance<StickerItemView>().filter { usesProFeature(it) }
                .forEach { activity.stickerView.remove(it) }
            if ("anim" in features) activity.onAnimationSelect(0, false)
        }
        activity.binding.content.btnSave.isEnabled = true
        activity.isCropping2 = false
    }

    private fun usesProFeature(sticker: StickerItemView): Boolean {
        val text = sticker.textStickerOrNull ?: return false
        return sticker.isTextSticker && (text.textEffect == "CURVE" || text.mFontName.contains("kriadl_premium") ||
            text.mTextFormat in (2..9).map { "bullet$it" })
    }
}
