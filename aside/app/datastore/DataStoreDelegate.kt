/*
 * Property delegate that builds its value on the first read and returns the same cached object on
 * every later read. The owner must be a Context, and its application context feeds the file
 * producer and the migrations callback. The constructor's handler, scope and migration list go
 * into the built object.
 */
package app.datastore

import android.content.Context
import Zb.E_2
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val corruptionHandler: app.callbacks3.A_2?,
    val produceMigrations: (Context) -> List<Any?>,
    val scope: E_2,
) {

    /**
     * Volatile, so a thread that reads it outside the lock sees an object that another thread has
     * fully assigned.
     */
    @Volatile
    var dataStore: q0.d_2? = null
    val lock = Any()

    operator fun getValue(thisRef: Any, property: KProperty<*>): Any {
        // On any owner that is not a Context, this cast throws ClassCastException.
        val context = thisRef as Context
        // Double-checked locking: the fast path skips the lock once the value is set, and the
        // re-check inside the lock stops two racing first reads from building it twice.
        return dataStore ?: synchronized(lock) {
            if (dataStore == null) {
                // The application context is used so the cached object does not hold the calling
                // activity or service.
                val applicationContext = context.applicationContext
                val handler: n0.b_2? = corruptionHandler
                val migrations = produceMigrations(applicationContext)
                val scope = scope
                val produceFile = E1.a(6, applicationContext, this)
                val checkedProduceFile = D1.e_2(produceFile, 7)

                val handlerOrDefault: n0.b_2 = handler ?: O6.b_2(29)

                val finalMigrations = listOf(n0.d_2(migrations, null))

                val dataStoreImpl = n0.E_2(
                    checkedProduceFile,
                    finalMigrations,
                    handlerOrDefault,
                    scope,
                )
                dataStore = q0.d_2(dataStoreImpl)
            }
            dataStore!!
        }
    }
}
