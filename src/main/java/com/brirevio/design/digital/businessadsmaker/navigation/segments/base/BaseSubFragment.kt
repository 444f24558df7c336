package com.brirevio.design.digital.businessadsmaker.navigation.segments.base

import androidx.fragment.app.Fragment

/**
 * Base of the editor's option panels that gate premium choices (colours, fonts, animations): the
 * subscription flag is the "subscribe" entry of the "MySetting" preferences, as the app's other
 * screens read it.
 */
abstract class BaseSubFragment : Fragment() {

    /** Whether the user has a subscription (false when unset). Needs the panel attached. */
    fun isSubscribed(): Boolean =
        requireContext().getSharedPreferences("MySetting", 0).getBoolean("subscribe", false)

    /** The same flag, as the font panel asks it. */
    fun isProUser(): Boolean = isSubscribed()

    /** Whether the animation rows show their premium mark: only for users without a subscription. */
    fun isAutoPlay(): Boolean = !isSubscribed()
}
