/*
 * Shows a fixed list of ten languages, marks the one whose code matches the saved language
 * preference, and lets the user pick another through ContentAdapter. The adapter's listener only
 * redraws the list, while the Done button's LanguageClickListener acts on the choice. Back leads
 * to MainActivity when the screen was opened from a notification.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import app.adapter.ContentAdapter
import app.ui.callbacks2.LanguageClickListener
import android.os.Bundle
import android.view.View
import com.brirevio.design.digital.businessadsmaker.model.LanguageModel
import java.util.ArrayList
import androidx.appcompat.app.AppCompatActivity
import prefs.PrefsHelper
import app.core.dispatch.ViewUtils as CalendarItemViews
import ui.LanguageBinding
import app.util2.AppUtils as ActivityUtilsKt
import app.util2.AppUtils as AppUtilsKt

@Suppress("DEPRECATION")
class LanguageActivity : AppCompatActivity() {

    companion object {
        /** The screen's lambdas' shared instance marker (the callbacks name it). */
        @JvmField
        val defaultIndex = LanguageActivity::class.java.name
        const val defaultFlag: Int = 0
    }

    lateinit var binding: LanguageBinding
    /**
     * Set from the "isFromNotify" intent extra; when true, back opens MainActivity instead of
     * returning to the previous screen.
     */
    var isFromNotify = false
    val languageList = ArrayList<LanguageModel>()

    override fun onBackPressed() {
        if (isFromNotify) {
            ActivityUtilsKt.launchActivity(this, MainActivity::class.java)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflate = LanguageBinding.inflate(this.getLayoutInflater())
        this.binding = inflate
        setContentView(inflate.root)
        isFromNotify = intent.getBooleanExtra("isFromNotify", false)
        languageList.clear()
        val langBinding = binding
        // Forced left-to-right, so the list keeps the same layout when Arabic is chosen.
        langBinding.root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)

        languageList.add(LanguageModel("Arabic", false, "Ar", "عربي", "#CEE3F7", 0))
        languageList.add(LanguageModel("English", false, "en", "English", "#DBF1DB", 0))
        languageList.add(LanguageModel("French", false, "fr", "Français", "#CFF6E6", 0))
        languageList.add(LanguageModel("German", false, "de", "Deutsch", "#F7DBD2", 0))
        languageList.add(LanguageModel("Japanese", false, "ja", "日本語", "#FDF2D2", 0))
        languageList.add(LanguageModel("Korean", false, "ko", "한국인", "#D7F0F4", 0))
        languageList.add(LanguageModel("Portuguese", false, "pt", "Português", "#E4DBDB", 0))
        languageList.add(LanguageModel("Swedish", false, "sv", "svenska", "#E8D2FD", 0))
        languageList.add(LanguageModel("Hindi", false, "hi", "हिन्दी", "#F7DBD2", 0))
        languageList.add(LanguageModel("Spanish", false, "es", "idioma español", "#F7DBD2", 0))
        // Mark the currently saved language as selected.
        languageList.firstOrNull { it.getCode() == PrefsHelper.getString(AppUtilsKt.languageKey) }!!.setSelected(true)
        val rcadpater = ContentAdapter(5)
        rcadpater.host = this
        rcadpater.items = languageList
        // Each adapter callback redraws the whole list, so the selection shown stays current.
        rcadpater.listener = {
            langBinding.rvlanguageid.adapter?.notifyDataSetChanged()
        }
        langBinding.rvlanguageid.adapter = rcadpater
        // The back arrow goes through onBackPressed, so the notification rule applies to it too.
        CalendarItemViews.onClick(langBinding.ivback) {
            onBackPressed()
        }
        // Done stores and applies the chosen language, then opens MainActivity and closes this
        // screen, whether or not it came from a notification.
        CalendarItemViews.onClick(langBinding.donelanguageid, LanguageClickListener(this, 1))



    }


}
