/*
 * Holds a counter control's settings and its current count as a ViewModel, with the count kept in
 * Compose state so readers recompose when it changes.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Limits default to null, and this class itself does not apply stepSize or the limits to
 * currentValue.
 */
class CounterViewModel(
    val enabled: Boolean = true,
    val currentValue: MutableState<Int> = mutableStateOf(0),
    val stepSize: Int = 1,
    val maxValue: Int? = null,
    val minValue: Int? = null,
    val shouldShowCount: Boolean = false
) : ViewModel()
