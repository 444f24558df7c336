/*
 * Fills navigation extras for the first-language screen from the hosting activity's flags, or
 * handles back navigation. The mode fixed at construction picks the branch. Modes 0 to 4 expect a
 * Bundle, and each writes the same screen-state booleans, the keyword and an AppOpen marker. These
 * modes differ only in how isFromNotify is set and in whether the activity intent is also touched.
 * Any other mode expects a View and triggers back navigation. Every branch ends in a
 * Unit-returning call, so invoke always returns Unit.
 */
package app.ui.callbacks2

import android.os.Bundle
import android.view.View
import app.util2.AppUtils as AppUtilsKt
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct

/**
 * mode selects the branch in invoke and does not change after construction; activity supplies
 * every value copied into the bundle.
 */
class FirstLanguageClickListener(private val activity: FirstLanguageAct, private val mode:Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (mode) {
            0 -> {
                // Mode 0 writes isFromNotify as false; this cast throws ClassCastException if the
                // caller passes anything but a Bundle.
                val extras = it as Bundle
                extras.putString("AppOpen", "SplashScreen")
                extras.putBoolean(
                    "isVideoActOpen",
                    activity.isVideoActOpen
                )
                extras.putBoolean("isOpenSearchAct", activity.isOpenSearchAct)
                extras.putBoolean("isHomeActOpen", activity.isHomeActOpen)
                // In every bundle branch the isAllCatActOpen key is filled from
                // isHomeActOpenExtra.
                extras.putBoolean("isAllCatActOpen", activity.isHomeActOpenExtra)
                extras.putBoolean("isOpenLogoAct", activity.isOpenLogoAct)
                extras.putString("keyword", activity.keyword)
                // Unlike the other modes, this stores the current-screen marker on the activity's
                // own intent rather than in the bundle.
                activity.intent.putExtra(AppUtilsKt.currentScreen, "Language")
                extras.putBoolean("isFromNotify", false)
            }

            1 -> {
                val extras2 = it as Bundle
                extras2.putString("AppOpen", "SplashScreen")
                extras2.putBoolean(
                    "isVideoActOpen",
                    activity.isVideoActOpen
                )
                extras2.putBoolean("isOpenSearchAct", activity.isOpenSearchAct)
                extras2.putBoolean("isHomeActOpen", activity.isHomeActOpen)
                extras2.putBoolean("isAllCatActOpen", activity.isHomeActOpenExtra)
                extras2.putBoolean("isOpenLogoAct", activity.isOpenLogoAct)
                extras2.putString("keyword", activity.keyword)
                // Mode 1, like modes 3 and 4, forces isFromNotify to true.
                extras2.putBoolean("isFromNotify", true)
            }

            2 -> {
                val extra3 = it as Bundle
                extra3.putString("AppOpen", "SplashScreen")
                extra3.putBoolean(
                    "isVideoActOpen",
                    activity.isVideoActOpen
                )
                extra3.putBoolean("isOpenSearchAct", activity.isOpenSearchAct)
                extra3.putBoolean("isHomeActOpen", activity.isHomeActOpen)
                extra3.putBoolean("isAllCatActOpen", activity.isHomeActOpenExtra)
                extra3.putBoolean("isOpenLogoAct", activity.isOpenLogoAct)
                extra3.putString("keyword", activity.keyword)
                // Mode 2 is the only branch that copies isFromNotify from the activity instead of
                // fixing it.
                extra3.putBoolean("isFromNotify", activity.isFromNotify)
            }

            3 -> {
                val extra4 = it as Bundle
                extra4.putString("AppOpen", "SplashScreen")
                extra4.putBoolean(
                    "isVideoActOpen",
                    activity.isVideoActOpen
                )
                extra4.putBoolean("isOpenSearchAct", activity.isOpenSearchAct)
                extra4.putBoolean("isHomeActOpen", activity.isHomeActOpen)
                extra4.putBoolean("isAllCatActOpen", activity.isHomeActOpenExtra)
                extra4.putBoolean("isOpenLogoAct", activity.isOpenLogoAct)
                extra4.putString("keyword", activity.keyword)
                extra4.putBoolean("isFromNotify", true)
            }

            4 -> {
                val extra5 = it as Bundle
                extra5.putString("AppOpen", "SplashScreen")
                extra5.putBoolean(
                    "isVideoActOpen",
                    activity.isVideoActOpen
                )
                extra5.putBoolean("isOpenSearchAct", activity.isOpenSearchAct)
                extra5.putBoolean("isHomeActOpen", activity.isHomeActOpen)
                extra5.putBoolean("isAllCatActOpen", activity.isHomeActOpenExtra)
                extra5.putBoolean("isOpenLogoAct", activity.isOpenLogoAct)
                extra5.putString("keyword", activity.keyword)
                extra5.putBoolean("isFromNotify", true)
            }

            else -> {
                val view = it as View
                // Any mode outside 0 to 4 expects a View argument and only triggers the activity's
                // back handling.
                activity.onBackPressed()
            }
        }
    }
}
