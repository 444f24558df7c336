/*
 * Covers the language screen reached from settings, the subscription screen from the home and from
 * the splash, the settings rows, push messages given to the messaging service, and the in-app
 * update check. Each test starts the server and grants INTERNET first. Afterwards the default
 * locale is restored and the process's Purchases instance is closed and cleared, since both
 * outlive one test. Screens are reached by clicks through AppDriver, and the tests inspect the
 * activity or intent started next. Notifications are checked through the intents posted to the
 * shadow NotificationManager. The update test swaps in a shadow AppUpdateManagerFactory whose
 * manager reports an update.
 */
package com.brirevio.design.digital.businessadsmaker

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.brirevio.design.digital.businessadsmaker.activities.TermsConditionActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.utility.MyFirebaseMessagingService
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.messaging.RemoteMessage
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHelper
import java.util.Locale

/** J04, J32-J35: the language later, the subscription, the settings, a notification, the in-app update. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Read on each access, so it follows the application Robolectric creates for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when JUnit creates the test instance, which happens before the test body changes
     * the default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun server() {
        AppDriver.startServer()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET) // granted at install
    }

    @After
    fun restore() {
        Locale.setDefault(locale) // the language choice sets the process's default
        // The restore sets RevenueCat up for the process: the next test starts without it, as a new run does.
        if (Purchases.isConfigured) Purchases.sharedInstance.close()
        // Sets the static field behind sharedInstance to null through reflection, after the close
        // above. The field name has to match the library's own.
        Purchases::class.java.getDeclaredField("backingFieldSharedInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun offline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /** The settings screen, from the home page's settings icon. */
    private fun settings(): SettingActivity {
        // Finds the home's CategoryFragment among its attached fragments; first throws if none is
        // attached.
        val page = AppDriver.home().supportFragmentManager.fragments.first { it is CategoryFragment }
        AppDriver.click(page.requireView().findViewById(R.id.ivSetting))
        // The cast fails at once if the click started any other screen.
        return AppDriver.follow() as SettingActivity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun languageChosenLaterIsStoredAndLeadsHome() {
        AppDriver.click(settings(), R.id.languageid)
        val screen = AppDriver.follow() as LanguageActivity
        val list = screen.findViewById<RecyclerView>(R.id.rvlanguageid)
        // Ten languages are listed. The pick at position 2 must then be stored as "fr".
        assertEquals(10, AppDriver.count(list))
        AppDriver.click(AppDriver.item(list, 2)) // French
        AppDriver.click(screen, R.id.donelanguageid)
        // Done starts the home and finishes the language screen.
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertEquals("fr", PrefsHelper.getString(AppUtils.languageKey))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun subscriptionShowsPlansAndAnswersUnpaid() {
        AppDriver.click(AppDriver.home(), R.id.ivPremium)
        val screen = AppDriver.follow() as NewForYearSubAct
        // The home passes its own name as the source_screen extra.
        assertEquals("MainActivity", screen.intent.getStringExtra("source_screen"))
        // Both plan prices must show the fallback strings.
        assertEquals(screen.getString(R.string.fallback_week_price), text(screen, R.id.priserid))
        assertEquals(screen.getString(R.string.fallback_lifetime_price), text(screen, R.id.lifetimepriceid))
        AppDriver.click(screen, R.id.startbtnid) // the weekly plan
        // Buying the weekly plan answers with the purchase_unavailable toast.
        assertEquals(screen.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast())
        AppDriver.click(screen, R.id.tvrestoreid)
        val answers = listOf(R.string.restore_failed, R.string.restore_nothing_found).map { screen.getString(it) }
        // Either restore answer is accepted. The wait ends once the latest toast is one of them,
        // for up to 20 seconds.
        assertTrue(AppDriver.waitFor(20_000) { ShadowToast.getTextOfLatestToast().takeIf { it in answers } } != null)
        // After the answer the restoring indicator is hidden again.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.restoringid).visibility)
        assertFalse(screen.isSubscribed())
        AppDriver.click(screen, R.id.termconditionid)
        val terms = AppDriver.follow() as TermsConditionActivity
        assertEquals(terms.getString(R.string.terms_condition_text), text(terms, R.id.tvTermsText))
        AppDriver.click(terms, R.id.ivTermsBack)
        assertTrue(terms.isFinishing)
    }

    @Test
    fun offlineRestoreSaysSoAndBackFromTheSplashLeadsHome() {
        // With isFF and isIntro both true, the splash must start NewForYearSubAct next.
        PrefsHelper.putBoolean("isFF", true)
        PrefsHelper.putBoolean("isIntro", true)
        AppDriver.open(SplashActivity::class.java)
        val screen = AppDriver.follow() as NewForYearSubAct
        // The network goes away only after the screen is up, so the restore is what meets it.
        offline()
        AppDriver.click(screen, R.id.tvrestoreid)
        // Offline, the restore answers with please_connect_internet, without a wait.
        assertEquals(screen.getString(R.string.please_connect_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.restoringid).visibility)
        // Back from the offer that the splash opened starts the home.
        screen.onBackPressed()
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun settingsRowsLeadOn() {
        val screen = settings()
        // The pro card shows, since no subscription is active.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.procardid).visibility) // unpaid
        // The file path row shows Pictures/ followed by the app name.
        assertEquals("Pictures/" + screen.getString(R.string.app_name), text(screen, R.id.tvfilepathid))
        AppDriver.click(screen, R.id.languageid)
        assertEquals(LanguageActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        AppDriver.click(screen, R.id.shareid)
        // The started intent carries the share intent in its EXTRA_INTENT, as a chooser does; the
        // share text ends with the package name.
        val share = AppDriver.nextStarted()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(screen.packageName))
        // The rate row and the update row both open the app's store page through a market URI.
        for (row in listOf(R.id.rateid, R.id.updateid)) {
            AppDriver.click(screen, row)
            assertEquals("market://details?id=" + screen.packageName, AppDriver.nextStarted()!!.dataString)
        }
        // The continue button leads to the subscription offer.
        AppDriver.click(screen, R.id.continuebtnid)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    /** One running service takes every message of a test, as the system keeps it between messages. */
    private val service by lazy { Robolectric.setupService(MyFirebaseMessagingService::class.java) }

    /**
     * Builds the message bundle. activity_name names the screen to open. With notification true
     * the bundle also gets the notification fields, with title Offer and body New templates;
     * without them the message is data only. The message goes straight to the service's
     * onMessageReceived.
     */
    private fun receive(name: String, notification: Boolean) {
        val message = Bundle().apply {
            putString("activity_name", name)
            if (notification) {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "Offer")
                putString("gcm.n.body", "New templates")
            }
        }
        service.onMessageReceived(RemoteMessage(message))
    }

    /**
     * Read on each access, so it lists every notification posted so far; the tests take the last
     * one.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aNotificationOpensTheScreenItNames() {
        // Each message name is paired with the screen its notification must start. The linked map
        // keeps this order, so HomeOpen is received after VideoOpen, and bread ends the run.
        val screens = linkedMapOf(
            "VideoOpen" to MainActivity::class.java, "HomeOpen" to MainActivity::class.java,
            "LogoDetailAct" to LogoDetailAct::class.java, "SettingActivity" to SettingActivity::class.java,
            "LanguageActivity" to FirstLanguageAct::class.java, "bread" to SearchDataActivity::class.java
        )
        for ((name, screen) in screens) {
            receive(name, true)
            // The PendingIntent's saved intent shows which screen a tap would open, without
            // sending it.
            val intent = shadowOf(notifications.last().contentIntent).savedIntent
            assertEquals(screen.name, intent.component!!.className)
            assertTrue(intent.getBooleanExtra("isFromNotify", false))
            if (screen == LogoDetailAct::class.java) continue // opened by the logo maker's own jobs
            val opened = AppDriver.open(intent)
            assertEquals(screen, opened.javaClass)
            // Only the home's two entries go on to the video check.
            if (opened !is MainActivity) continue
            // VideoOpen shows the video templates, as the Video tab does; HomeOpen, after it, the home's pages
            val videos = AppDriver.waitFor(if (name == "VideoOpen") 15_000 else 1_000) {
                opened.videoFragment?._binding?.includeHomePager?.recyclerView?.takeIf { AppDriver.count(it) == 2 }
            }
            // So only VideoOpen may show the two video templates.
            assertEquals(name == "VideoOpen", videos != null)
        }
        // The bread message passes its name on to the search as keyword.
        assertEquals("bread", shadowOf(notifications.last().contentIntent).savedIntent.getStringExtra("keyword"))
    }

    @Test
    fun aVideoNotificationAfterTheVideoTabWasUsedOpensTheVideos() {
        AppDriver.click(AppDriver.home(), R.id.imageView13) // the Video tab: the thumbnail no longer flashes
        // The message arrives after the tab was used, and the same two-item video list must still
        // show.
        receive("VideoOpen", true)
        val opened = AppDriver.open(shadowOf(notifications.last().contentIntent).savedIntent) as MainActivity
        assertTrue(AppDriver.waitFor {
            opened.videoFragment?._binding?.includeHomePager?.recyclerView?.takeIf { AppDriver.count(it) == 2 }
        } != null)
    }

    @Test
    fun aDataOnlyMessagePostsNoNotification() {
        // With notification false the bundle holds only activity_name, and the service must post
        // nothing.
        receive("HomeOpen", false)
        assertTrue(notifications.isEmpty())
    }

    /** The Play Store's update service, as a test's stand-in: Play's own fake manager, with an update waiting. */
    @Implements(AppUpdateManagerFactory::class)
    class UpdateStore {
        companion object {
            /**
             * Set by create, so the test can reach the manager the app asked for. As a companion
             * field it keeps its value from one test to the next.
             */
            var manager: FakeAppUpdateManager? = null

            /**
             * Replaces AppUpdateManagerFactory.create in any test that lists this shadow. Each
             * call makes a FakeAppUpdateManager with an update available and keeps it in manager.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager =
                FakeAppUpdateManager(context).apply { setUpdateAvailable(2) }.also { manager = it }
        }
    }

    @Test
    @Config(shadows = [UpdateStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun anAvailableUpdateStartsItsPromptAndInstalls() {
        val main = AppDriver.home()
        // The home's update check has called create by now; the !! fails the test if it never did.
        val store = UpdateStore.manager!!
        // The home has started the update flow, so the manager's confirmation dialog is up.
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        // The accepted prompt comes back to the home as an OK activity result, with request code
        // 500.
        shadowOf(main).callOnActivityResult(500, Activity.RESULT_OK, null)
        // The download runs from start to finish, and idle then lets the home react to the
        // completed state.
        store.downloadStarts()
        store.downloadCompletes()
        AppDriver.idle()
        assertTrue(store.isInstallSplashScreenVisible) // the downloaded update is installed
        // No failure is logged under the InAppUpdate tag during the flow.
        assertTrue(ShadowLog.getLogsForTag("InAppUpdate").none { it.msg.startsWith("Update flow failed") })
    }

    @Test
    fun withoutThePlayStoreNoUpdateIsShown() {
        // The real factory is used here, and its check must log a failure under InAppUpdate.
        AppDriver.home()
        AppDriver.waitFor(500) { null }
        assertTrue(ShadowLog.getLogsForTag("InAppUpdate").any { it.msg.startsWith("Failed to check for app update") })
        // No screen is started within half a second.
        assertNull(AppDriver.nextStarted(500))
    }
}
