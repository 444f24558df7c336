package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment

/**
 * Passes the current photo list to the fragment's listener and runs its optional callback.
 */
suspend fun refreshCreation(fragment: CreationFragment) {
    // Throws if extraItems is null.
    fragment.creationListener.invoke(false, fragment.extraItems!!)
    fragment.settingsCallback?.invoke()
}
