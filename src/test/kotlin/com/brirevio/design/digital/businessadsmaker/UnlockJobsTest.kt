/*
 * Drives the editor's watermark lock dialog through AppDriver: each test opens a free template
 * editor, taps the watermark, waits for the CustomLockDialog tagged "ads_dialog" and taps one of
 * its buttons. The positive button starts NewForYearSubAct and leaves the watermark visible. The
 * negative button hides the watermark only after an interstitial fill has been queued for
 * NativeAdManager.adUnitId5; with no fill queued, it starts NewForYearSubAct instead. The last
 * test recreates the editor while the dialog is open and expects no "ads_dialog" fragment in the
 * new activity.
 */
package com.brirevio.design.digital.businessadsmaker

import android.view.View
import app.ads2.NativeAdManager
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // The as? cast gives null until a CustomLockDialog sits under the tag "ads_dialog", so
        // waitFor keeps polling until the fragment has been added; the !! then fails the test if
        // it never appears.
        val dialog = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("ads_dialog") as? CustomLockDialog }!!
        // The title tells the watermark lock apart from any other content of the same dialog
        // class.
        assertEquals(editor.getString(R.string.remove_watermark), dialog.binding.txtTitle.text)
        AppDriver.click(dialog.requireView().findViewById(id))
    }

    @Test
    fun goProOpensTheSubscriptionAndAWatchedAdRemovesTheWatermark() {
        val editor = AppDriver.openFreeTemplate()
        val mark = editor.findViewById<View>(R.id.stories_watermark_view)
        lockDialog(editor, R.id.btnPositive)
        // btnPositive is the Pro answer: it opens the subscription screen and must not touch the
        // watermark, as the next line checks.
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertEquals(View.VISIBLE, mark.visibility)
        // Queues one interstitial fill for this ad unit, so the negative button that follows gets
        // an ad and ends by hiding the watermark.
        InterstitialAd.fillNextLoad(NativeAdManager.adUnitId5)
        lockDialog(editor, R.id.btnNagative)
        // waitFor returns the visibility only once takeIf lets GONE through, so this passes only
        // if the watermark is hidden before waitFor gives up.
        assertEquals(View.GONE, AppDriver.waitFor { mark.visibility.takeIf { it == View.GONE } })
    }

    @Test
    fun withNoAdTheWatermarkStaysAndTheSubscriptionOpens() {
        val editor = AppDriver.openFreeTemplate()
        // Nothing is queued with fillNextLoad here, so the ad answer gets no ad and falls back to
        // the subscription screen.
        lockDialog(editor, R.id.btnNagative)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.stories_watermark_view).visibility)
    }

    @Test
    fun aTurnedScreenClosesTheLockDialog() {
        AppDriver.tapTemplate(SubscriptionType.FREE)
        // A controller is used rather than openFreeTemplate so that the activity can be recreated
        // below.
        val screen = AppDriver.controller(AppDriver.nextStarted()!!)
        // Waits up to 60000 ms until the editor holds exactly three stickers, that is until the
        // template has loaded, before the watermark is tapped.
        AppDriver.waitFor(60_000) { AppDriver.stickers(screen.get()).stickers.takeIf { it.size == 3 } }!!
        AppDriver.click(screen.get(), R.id.stories_watermark_view)
        AppDriver.waitFor { (screen.get() as StoriesActivity).supportFragmentManager.findFragmentByTag("ads_dialog") }!!
        // the dialog lost its words and answers with the old screen: the new screen closes it
        val turned = screen.recreate().get() as StoriesActivity
        AppDriver.idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("ads_dialog"))
    }
}
