/*
 * Applies the saved app language before the activity is created, keeps the activity as its own
 * context, and, once a layout is set, runs the subclass's bindListeners and then initViews. The
 * many accessors return the same two lateinit references under different names, and all of them
 * throw until onCreate has assigned those references. It also reads a stored subscription flag and
 * checks connectivity, showing a toast when there is no connection.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.core.dispatch.debugLog
import prefs.PrefsHelper
import app.util2.isConnected
import app.util2.languageKey
import app.util2.setAppLanguage
import com.brirevio.design.digital.businessadsmaker.R
import java.text.SimpleDateFormat
import java.util.Date

abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    var screenTag: String? = this::class.simpleName
    private lateinit var mActivity: BaseActivity
    private lateinit var mContext: BaseActivity

    fun getAppContext(): Context {
        return mContext
    }

    /**
     * Reads the "subscribe" boolean from the private "MySetting" preferences, and gives false when
     * it was never written.
     */
    fun isSubscribed(): Boolean {
        SimpleDateFormat("dd/MM/yyyy").format(Date())
        val preferences = this.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
        preferences.edit()
        return preferences.getBoolean("subscribe", false)
    }

    fun getHostActivity(): Activity {
        return mActivity
    }

    /** The user has a subscription ([isSubscribed]), under the name the editors' callbacks ask. */
    fun isPremiumUser(): Boolean = isSubscribed()

    // The same context and activity under the other names the screens' callbacks use (the
    // properties keep their own JVM names beside getAppContext/getActivityContext).
    @get:JvmName("appContextValue")
    val appContext: Context get() = mContext

    @get:JvmName("activityContextValue")
    val activityContext: BaseActivity get() = mActivity

    @get:JvmName("hostActivityValue")
    val hostActivity: Activity get() = mActivity

    fun getActivityContext(): BaseActivity = mActivity

    fun activityContext(): BaseActivity = mActivity

    fun getCurrentContext(): Context = mContext

    fun getCurrentActivity(): BaseActivity = mActivity

    /** The screen's log tag (its class name) under the names the callbacks log with. */
    val TAG: String? get() = screenTag

    val logTag: String? get() = screenTag

    /**
     * Returns false and shows a short toast when isConnected reports no connection. A
     * NoSuchMethodException is printed and the method then returns true; any other exception is
     * printed and gives false.
     */
    fun checkInternetConnection(): Boolean {
        try {
            if (!isConnected(this)) {
                Toast.makeText(
                    mContext,
                    this.getString(R.string.please_check_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            return true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The !! throws if no language is stored under languageKey. The language is set before
        // super.onCreate, so it is in place before the superclass creates the activity.
        val language: String = PrefsHelper.getString(languageKey)!!
        setAppLanguage(this, language)
        super.onCreate(savedInstanceState)
        debugLog("Act Name: ${javaClass.simpleName}", "ALLACT")
        // These are the only assignments, and they come after super.onCreate, so every getter
        // above throws if it is called from within super.onCreate.
        mContext = this
        mActivity = this
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        if (view != null) {
            screenTag = this::class.simpleName
            bindListeners()
            initViews()
        }
    }

    /**
     * Final, so subclasses cannot override this path. It also asks the decor view for a light
     * status bar, which gives dark status icons, before the hooks run.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        screenTag = this::class.simpleName
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        bindListeners()
        initViews()
    }

    abstract fun bindListeners()

    abstract fun initViews()
}
