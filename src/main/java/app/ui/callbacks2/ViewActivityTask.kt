/*
 * Runs one of several steps on a ViewActivity, chosen by the type code. Types 1, 2, 4 and 6
 * re-enable a navigation button, and 0 loads an ad unless the activity is finishing. Types 3, 5
 * and any other value store NeedToOpenScreen as false in MySetting and then open or close the
 * screen.
 */
package app.ui.callbacks2

import android.content.Context
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import java.text.SimpleDateFormat
import java.util.Date

class ViewActivityTask(
    private val activity: ViewActivity,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> { if (!activity.isFinishing) activity.loadAd() }
            1 -> { activity.binding.nextButton.isEnabled = true }
            2 -> { activity.binding.backButton!!.isEnabled = true }
            3 -> {
                val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
                val rt = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                rt.putBoolean("NeedToOpenScreen", false)
                // commit writes synchronously, so the flag is stored before openScreen runs.
                rt.commit()
                activity.openScreen(false)
            }
            4 -> { activity.binding.backButton!!.isEnabled = true }
            5 -> {
                val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
                val rt = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                rt.putBoolean("NeedToOpenScreen", false)
                rt.commit()
                // Type 5 opens the screen with true and then closes it, type 3 only opens it with
                // false, and other values only close it.
                activity.openScreen(true)
                activity.closeScreen()
            }
            6 -> { activity.binding.backButton!!.isEnabled = true }
            else -> {
                val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
                val rt = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()
                rt.putBoolean("NeedToOpenScreen", false)
                rt.commit()
                activity.closeScreen()
            }
        }
    }
}
