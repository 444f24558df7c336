/*
 * Click handler for the language screen, chosen by kind: 0 goes back, and any other value applies
 * the selected language. It then restarts at MainActivity.
 */
package app.ui.callbacks2

import android.view.View
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import app.core.dispatch.ViewUtils
import app.util2.setAppLanguage

class LanguageClickListener(
    private val activity: LanguageActivity,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Any kind other than 0 falls to the confirm branch, so callers must pass 0 only for the
        // back button.
        when (kind) {
            0 -> {
                run {
                    val b = activity
                    b.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                run {
                    val b = activity
                    val key = b.languages.find { it.isSelected }

                    // find already returns only an item with isSelected set, so the toast shows
                    // exactly when no language is selected.
                    if (key == null || !key.isSelected) {
                        ViewUtils.showToast(
                            b,
                            b.getString(R.string.please_select_one_language)
                        )
                    } else {
                        b.languages
                            .find { it.isSelected }!!
                            .let { selected ->
                                ViewUtils.logMessage("Selected Code: ${selected.code}")

                                // The code is read again from the first selected item, which is
                                // the same item logged above.
                                b.setAppLanguage(
                                    b.languages.find { it.isSelected }!!.code
                                )

                                // finish comes before opening MainActivity, so the language screen
                                // is not left on the back stack behind it.
                                b.finish()

                                ViewUtils.openScreen(
                                    b,
                                    MainActivity::class.java,
                                    null
                                )
                            }
                    }
                }
            }
        }
    }
}
