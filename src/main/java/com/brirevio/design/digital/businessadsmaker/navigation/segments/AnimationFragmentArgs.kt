package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.os.Bundle
import androidx.navigation.NavArgs

/** The animation panel's argument: the design's present animation index ("anim"), 0 for none. */
class AnimationFragmentArgs(val selectedIndex: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnimationFragmentArgs {
            bundle.classLoader = AnimationFragmentArgs::class.java.classLoader
            return AnimationFragmentArgs(bundle.getInt("anim", 0))
        }
    }
}
