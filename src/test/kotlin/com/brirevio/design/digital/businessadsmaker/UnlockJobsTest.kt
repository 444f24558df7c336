package com.brirevio.design.digital.businessadsmaker

import android.view.View
import app.ads2.NativeAdManager
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12: the editor's watermark, tapped by an unpaid user, opens the lock dialog: go Pro, or watch a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class UnlockJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** Taps the watermark and, in the lock dialog it opens, the button [id]. */
    private fun lockDialog(editor: StoriesActivity, id: Int) {
        AppDriver.click(editor, R.id.stories_watermark_view)
        val dialog = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("ads_dialog") as? CustomLockDialog }!!
        assertEquals(editor.getString(R.string.remove_watermark), dialog.binding.txtTitle.text)
        AppDriver.click(dialog.requireView().findViewById(id))
    }

    @Test
    fun goProOpensTheSubscriptionAndAWatchedAdRemovesTheWatermark() {
        val editor = AppDriver.openFreeTemplate()
        val mark = editor.findViewById<View>(R.id.stories_watermark_view)
        lockDialog(editor, R.id.btnPositive)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertEquals(View.VISIBLE, mark.visibility)
        InterstitialAd.fillNextLoad(NativeAdManager.adUnitId5)
        lockDialog(editor, R.id.btnNagative)
        assertEquals(View.GONE, AppDriver.waitFor { mark.visibility.takeIf { it == View.GONE } })
    }

    @Test
    fun withNoAdTheWatermarkStaysAndTheSubscriptionOpens() {
        val editor = AppDriver.openFreeTemplate()
        lockDialog(editor, R.id.btnNagative)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.stories_watermark_view).visibility)
    }
}
