package database

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase

/**
 * Gives the app's database, and holds a few process-wide values the screens share: the crop
 * screen's [mode], the app-open ad guards [isPaused], [isBusy] and [isLocked], and small helpers
 * for connectivity and short messages.
 */
object DatabaseProvider {
    /** "Crop" for a free crop, "Shape" for a square shape crop; set before the crop starts. */
    @JvmField
    var mode: String = ""

    /** While true no app-open ad is shown or loaded (a full-screen ad is already on screen). */
    @JvmField
    var isPaused: Boolean = false

    /** While true no app-open ad is shown or loaded (the user is in a flow that must not be covered). */
    @JvmField
    var isBusy: Boolean = false

    /** While true no app-open ad is loaded. */
    @JvmField
    var isLocked: Boolean = false

    /** Position of the sticker whose image is being replaced, for the log; -1 when none. */
    @JvmField
    var positionTag: Int = -1

    @JvmStatic
    fun getDatabase(context: Context): AppDatabase = AppDatabase.getInstance(context)

    @JvmStatic
    fun getInstance(context: Context): AppDatabase = getDatabase(context)

    /** True when the device has a network that reaches the internet. */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** An ad can only be requested online. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean = isOnline(context)

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
