/*
 * A mutable animation entry that holds a type code with a float duration and delay.
 */
package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

@Keep
data class Anim(var type: Int, var duration: Float, var delay: Float)
