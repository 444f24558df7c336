package app.navigation

import android.content.Context
import android.os.Bundle
import app.core.dispatch.ViewUtils

/** Opens a screen, see [ViewUtils.openActivity]. */
object ActivityLauncher {
    /** Opens [target] from [context], with the extras [extras] puts in (none when null). */
    @JvmStatic
    fun launch(context: Context, target: Class<*>, extras: ((Bundle) -> Any?)?) =
        ViewUtils.openActivity(context, target, extras)
}
