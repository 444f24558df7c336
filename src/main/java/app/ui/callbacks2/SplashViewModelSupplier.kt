/*
 * Returns one of SplashActivity's ViewModel parts by action: 0 the default factory, 1 the
 * ViewModelStore, any other code the default creation extras.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity

class SplashViewModelSupplier(
    val activity: SplashActivity,
    val action: Int
) : () -> Any {

    override fun invoke(): Any = when (action) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
