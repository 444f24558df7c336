/*
 * Returns one of the activity's ViewModel inputs by type: 0 gives the default factory, 1 gives the
 * ViewModelStore, and anything else gives the default CreationExtras, which are the three pieces
 * androidx ViewModel creation takes.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity

class MoreCategoryStoreSupplier(private val activity: MoreCategoryActivity, private val type: Int) : Function0<Any> {

    override fun invoke(): Any {
        val activity = activity
        return when (type) {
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
