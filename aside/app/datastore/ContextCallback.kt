/*
 * Function from a context that always returns an empty list.
 */
package app.datastore

import android.content.Context

object ContextCallback : (Context) -> List<Any?> {
    override fun invoke(context: Context): List<Any?> {
        return emptyList()
    }
}
