package com.brirevio.design.digital.businessadsmaker.ads.natives

import android.content.Context
import android.util.AttributeSet
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The native ad tile of the image grids (the grid's ad card, ads_in_test): the native ad slot of
 * AdNativeLargeView holding the native ad layout (ads_native_layout), filled the same way.
 */
class AdNativeGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AdNativeLargeView(context, attrs, R.layout.ads_native_layout)
