/*
 * Reacts to a dialog appearing. Type 0 turns on a FirstLanguageAct's background blur, matching
 * type 0 of the dismiss listener, while any other type treats the target as an EditDialog and
 * animates its note and email views.
 */
package app.ui.callbacks2

import android.content.DialogInterface
import android.util.Log
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.fragments.EditDialog

class DialogShowListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (type) {
            0 -> { (target as FirstLanguageAct).applyBackgroundBlur(true) }
            else -> {
                Log.d("EditDialog","onCreateView: ")
                ((target as EditDialog).binding.note as MotionLayout).transitionToEnd()
                ((target as EditDialog).binding.email as ConstraintLayout).animate()?.alphaBy(1f)?.setDuration(200)?.setStartDelay(400)?.start()
            }
        }
    }
}
