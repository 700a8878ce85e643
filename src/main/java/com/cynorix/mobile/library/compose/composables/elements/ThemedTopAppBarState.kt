/*
 * ViewModel holding a dark-mode flag and an observable top app bar state, which stays null until a
 * caller sets it.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState

class ThemedTopAppBarState(
    val darkEnabled: Boolean = false,
    val topAppBarState: MutableState<TopAppBarState?> = mutableStateOf(null),
) : ViewModel()
