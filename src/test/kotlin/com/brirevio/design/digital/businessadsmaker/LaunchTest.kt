/*
 * Robolectric tests of the launch path: each one opens SplashActivity and reads the first intent
 * it starts. That intent must carry AppOpen set to "SplashScreen"; its target depends on the isFF
 * and isIntro flags and not on connectivity.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsHelper

/** J00: the launch, from SplashActivity to the screen its code names. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /**
     * Returns the class name of the splash's first started intent, and checks its AppOpen extra
     * along the way.
     */
    private fun launch(): String {
        AppDriver.open(SplashActivity::class.java)
        val next = AppDriver.nextStarted()!!
        assertEquals("SplashScreen", next.getStringExtra("AppOpen"))
        return next.component!!.className
    }

    @Test
    fun firstRunOpensTheLanguageChoice() {
        assertEquals(FirstLanguageAct::class.java.name, launch())
    }

    @Test
    fun afterTheFirstRunAnUnpaidUserIsOfferedTheSubscription() {
        // With both flags set to true, the language and intro screens are passed over and the
        // subscription screen is opened.
        PrefsHelper.putBoolean("isFF", true)
        PrefsHelper.putBoolean("isIntro", true)
        assertEquals(NewForYearSubAct::class.java.name, launch())
    }

    @Test
    fun withoutAConnectionTheSplashStillMovesOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals(FirstLanguageAct::class.java.name, launch())
    }
}
