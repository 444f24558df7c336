package common

import android.view.View
import host.ViewHost

/** Makes the [ViewHost] of a bottom bar. */
object ViewHosts {
    @JvmStatic
    fun of(view: View): ViewHost = ViewHost(view).also { it.attach() }
}
