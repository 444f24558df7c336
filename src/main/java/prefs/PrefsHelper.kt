package prefs

import android.content.SharedPreferences
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass

/**
 * The app's own flags and counters, kept in the application's shared preferences (the same store
 * that setAppLanguage writes the language code to).
 */
object PrefsHelper {

    private val prefs: SharedPreferences?
        get() = MyApplicationClass.sharedPreferences

    /** The application object, for state that lives as long as the process. */
    @JvmStatic
    fun appInstance() = MyApplicationClass.instance

    /** The stored value as it is, or null when the key was never written. */
    @JvmStatic
    fun get(key: String): Any? = prefs?.all?.get(key)

    /** The stored flag; false when it was never written. */
    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs?.getBoolean(key, false) ?: false

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    /** The stored text, or null when the key was never written. */
    @JvmStatic
    fun getString(key: String): String? = prefs?.getString(key, null)

    /** The stored count; 0 when it was never written. */
    @JvmStatic
    fun getInt(key: String): Int = prefs?.getInt(key, 0) ?: 0

    @JvmStatic
    fun putInt(value: Int, key: String) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun setInt(value: Int, key: String) = putInt(value, key)
}
