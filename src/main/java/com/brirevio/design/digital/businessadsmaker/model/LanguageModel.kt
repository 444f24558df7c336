package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

/**
 * A language of the language pickers: its English name [language], locale [code], its own name
 * [centerfont], the row colour [colorcode] and flag [icon] (0: none). [isSelected] marks the
 * chosen row.
 */
@Keep
data class LanguageModel(
    val language: String,
    @set:JvmName("updateSelected")
    var isSelected: Boolean,
    @get:JvmName("codeValue")
    val code: String,
    val centerfont: String,
    val colorcode: String,
    val icon: Int,
) {
    var selected: Boolean
        @JvmName("selectedValue")
        get() = isSelected
        @JvmName("assignSelected")
        set(value) {
            isSelected = value
        }

    fun getCode(): String = code

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
