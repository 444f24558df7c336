package app.util2

import android.content.Context
import androidx.lifecycle.MutableLiveData

/*
 * Ad placements switched on and off by remote config (RemoteConfigListener writes them when a fetch
 * succeeds), and other app-wide settings.
 */

var Banner_Search_Top: Boolean = true
var Banner_Home_Bottom: Boolean = true
var Banner_LogoView_Top: Boolean = true
var Interstitial_EditPoster_Save: Boolean = true
var Interstitial_CategoryItem_onBackPress: Boolean = true
var Interstitial_Creation_EditPoster: Boolean = true
var Interstitial_Home_AILogo: Boolean = true
var Interstitial_Splace_Home: Boolean = true
var Interstitial_AILogoView_EditPoster: Boolean = true
var Interstitial_Subcategory_EditPoster: Boolean = true
var Reward_LogoView_WatchVideo: Boolean = true
var Reward_EditPoster_Watermark: Boolean = true
var Reward_Store_Trail: Boolean = true

/** Set by remote config when this app version must be updated before use. */
var forcefully_update_device: Boolean = false

/** The preference key of the chosen language code (the same key as languageKey). */
val LANGUAGE_KEY: String
    get() = languageKey

/** Set once the user has tapped start on the get-started screen; banners show only after that. */
var appStartClick: Boolean = false

/** Gets true each time the subscription screen closes. */
val subscriptionClosed = MutableLiveData<Boolean>()

/** Opens the subscription (pro) screen. */
fun openProScreen(context: Context) = openSubscriptionScreen(context)

/** How a category's item pages are browsed. */
enum class PagerMode {
    SWIPE
}

object AppConfig {

    /** Preference key of the back-press count on the category screen. */
    const val KEY_INTER_BACK_PRESS: String = "key_inter_back_press"

    /** Whether the promotional ad dialog may be offered. */
    val promo: Boolean
        get() = showPromo
}

/** Switches that screens set for each other. */
object AppFlags {

    /** In-app updates run as the immediate (blocking) flow instead of the flexible one. */
    var useImmediateUpdate: Boolean = false

    /** Set while the shape screen is being left, so no new thumbnail loads start. */
    var isBackPressed: Boolean = false

    /** The store loads every item type through the one unfiltered request. */
    var loadAll: Boolean = false

    /** The QR screen's first-run reset is done. */
    var enabled: Boolean = false
}
