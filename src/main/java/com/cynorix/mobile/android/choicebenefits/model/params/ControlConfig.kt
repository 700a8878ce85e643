/*
 * Bundles a control's greyed-out flag, its validation rules and a text-change callback.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import com.cynorix.mobile.android.choicebenefits.model.Validation2

data class ControlConfig(
    val isGreyedOut: Boolean,
    val validation: Validation2,
    val onTextChange: () -> Unit
)
