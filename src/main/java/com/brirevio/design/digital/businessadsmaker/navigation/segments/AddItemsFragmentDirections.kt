/*
 * Supplies the argument-free navigation action from the add-items screen to the background images
 * screen, as NavDirections for a NavController to follow.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brirevio.design.digital.businessadsmaker.R

/** The add-items panel's way out to the background pictures. */
class AddItemsFragmentDirections private constructor() {
    companion object {
        @JvmStatic
        fun actionAddItemsFragmentToBackgroundImagesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addItemsFragment_to_backgroundImagesFragment)
    }
}
