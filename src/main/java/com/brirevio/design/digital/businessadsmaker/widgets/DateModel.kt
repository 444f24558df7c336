/*
 * Pairs a Date with a holiday flag that defaults to false.
 */
package com.brirevio.design.digital.businessadsmaker.widgets

import androidx.annotation.Keep
import java.util.Date

@Keep
data class DateModel(val cells: Date, val isHoliday: Boolean = false)
