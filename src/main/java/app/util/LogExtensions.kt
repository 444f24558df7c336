package app.util

import app.ui.util.Utils

/** Logs "<prefix><this>" under [tag], e.g. list.size.logInt("searchData: ", tag). */
fun Int.logInt(prefix: String, tag: String) = Utils.logInt(this, prefix, tag)
