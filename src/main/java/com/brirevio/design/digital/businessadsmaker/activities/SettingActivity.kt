package com.brirevio.design.digital.businessadsmaker.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import app.core.dispatch.ViewUtils
import app.dispatch2.DispatchFunction
import app.ui.base.BaseActivity
import app.ui.binding.SettingBinding
import app.util2.AppUtils
import app.util2.openSubscriptionScreen
import com.brirevio.design.digital.businessadsmaker.R
import prefs.PrefsHelper
import java.util.Locale

/**
 * The settings screen: the premium card (hidden for a subscriber) opens the subscription screen,
 * and the rows open the language choice, rate or update the app on its store page, or share it;
 * the last row shows where posters are saved. Opened from a notification, back leads home.
 */
class SettingActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    lateinit var binding: SettingBinding
    var isFromNotify = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromNotify = intent.getBooleanExtra("isFromNotify", false)
        binding = DispatchFunction(this, 26).invoke() as SettingBinding
        setContentView(binding.root)
        ViewUtils.setupStatusBar(this, binding.mainSettingCon, binding.vAnd15StatusBar, true)
    }

    override fun onResume() {
        super.onResume()
        if (!::binding.isInitialized) return
        ViewUtils.hide(binding.procardid, isSubscribed())
        // The language chosen on the language screen, by its own name.
        val code = PrefsHelper.getString(AppUtils.languageKey) ?: "en"
        val locale = Locale(code)
        binding.tvlanguageid.text = locale.getDisplayLanguage(locale)
    }

    override fun bindListeners() {
        ViewUtils.onClick(binding.backicon) { onBackPressed() }
        ViewUtils.onClick(binding.procardid) { openSubscriptionScreen(this) }
        ViewUtils.onClick(binding.continuebtnid) { openSubscriptionScreen(this) }
        ViewUtils.onClick(binding.languageid) {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        ViewUtils.onClick(binding.rateid) { openStorePage() }
        ViewUtils.onClick(binding.updateid) { openStorePage() }
        ViewUtils.onClick(binding.shareid) {
            val share = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
            startActivity(Intent.createChooser(share, null))
        }
    }

    override fun initViews() {
        // Where the editors save posters (Pictures/<app name>).
        findViewById<TextView>(R.id.tvfilepathid).text = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isFromNotify) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }
}

/** Opens the app's page in the store app, or on the web when no store app is there. */
fun Activity.openStorePage() {
    val page = "details?id=$packageName"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
    }
}
