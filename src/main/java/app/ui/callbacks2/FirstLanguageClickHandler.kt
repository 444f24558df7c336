package app.ui.callbacks2

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import app.ads2.NativeAdManager
import bus.AppBus
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import app.core.dispatch.ViewUtils
import app.util2.setAppLanguage

class FirstLanguageClickHandler(
    val loadAds: Boolean,
    val activity: FirstLanguageAct
) : (Any?) -> Unit {

    /**
     * view is only cast, and a non-View throws. Both branches need at least one language marked
     * selected, because the first match is used and !! throws when there is none.
     */
    override fun invoke(view: Any?) {
        view as View

        // If `loadAds` is true, proceed with the loading dialog creation.
        if (loadAds) {
            ViewUtils.logMessage(activity.selectedLanguageCode)

            // Find the selected language
            val selectedLanguage = activity.languageList.find { it.isSelected }!!

            // Apply the selected language to the app
            activity.setAppLanguage(selectedLanguage.code)

            // Inflate the loading dialog layout
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.wait_preload, null)
            // The dialog cannot be cancelled by the user, so it stays up until code dismisses it.
            // The dismiss listener set below then runs.
            activity.loadingDialog = AlertDialog.Builder(
                activity,
                R.style.CustomDialog
            )
                .setView(dialogView)
                .setCancelable(false)
                .create()

            // Set listeners for when the dialog shows and dismisses
            activity.loadingDialog?.setOnShowListener(FirstLanguageShowListener(activity, 0))

            activity.loadingDialog?.setOnDismissListener(FirstLanguageDismissListener(activity, 0))

            // Shown before the loads start so it covers the whole wait.
            activity.loadingDialog?.show()

            // Counter shared by the ad load callbacks
            val loadCount = kotlin.jvm.internal.Ref.IntRef()

            // Load ads
            NativeAdManager.loadNativeAd(
                activity,
                "native_large_intro_one",
                FirstLanguageAdCallback(loadCount, activity, 0)
            )
            NativeAdManager.loadNativeAd(
                activity,
                "native_full_1",
                FirstLanguageAdCallback(loadCount, activity, 1)
            )
            NativeAdManager.loadNativeAd(
                activity,
                "native_full_2",
                FirstLanguageAdCallback(loadCount, activity, 2)
            )

        } else {
            // If ads are not being loaded, do the following
            ViewUtils.logMessage(activity.selectedLanguageCode)

            // Find the selected language
            val selectedLanguage = activity.languageList.find { it.isSelected }!!

            // Apply the selected language to the app
            activity.setAppLanguage(selectedLanguage.code)

            // Return to the previous screen when opened from the splash screen
            if (!AppBus.appOpened &&
                activity.intent.getStringExtra("AppOpen").equals("SplashScreen", false)
            ) {
                activity.onBackPressed()
            } else {
                // Proceed to the main activity once language selection is done
                ViewUtils.startActivityWithCallback(
                    activity,
                    MainActivity::class.java,
                    FirstLanguageCallback(activity, 3)
                )
            }
        }
    }
}
