/*
 * Returns one of the StoreActivity's view model parts on demand, chosen by kind.
 */
package app.store

import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity

internal class ViewModelSource(private val activity: StoreActivity, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kinds other than 0 and 1 return the creation extras; callers must cast the Any? result.
        return when (kind) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
