package session

import android.content.Context

/**
 * The screen whose preferences the purchase check writes to ("user_open"): set by the screen that
 * is in front while purchases are read; null while none has registered, and then nothing is
 * written.
 */
object Session {

    /** The registered screen's context ([Holder.context] is that activity). */
    @JvmField
    var preferences: Holder? = null

    class Holder(@JvmField val context: Context)
}
