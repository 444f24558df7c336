package com.brirevio.design.digital.businessadsmaker.navigation.segments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** `provider[Model::class]`, as the option panels write it: the provider's model of that class. */
operator fun <T : ViewModel> ViewModelProvider.get(modelClass: KClass<T>): T = get(modelClass.java)
