package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState

/**
 * Holds configuration for a top app bar.
 */
class TopAppBarConfig(
    val title: String? = null,
    val subtitle: String? = null,
    val darkEnabled: Boolean = false,
    val overridePadding: Boolean = false,
    val overrideSpacing: Boolean = false,
    val topAppBarState: TopAppBarState?= null,
    val isVerticalScrollLocked: MutableState<Boolean> = mutableStateOf(true),
    val isFooterBackgroundTransparent: Boolean = false,
    val surfaceGradient: MutableState<Boolean> = mutableStateOf(false),
    // Whether the screen asks for a top app bar, and for a back button on it; held for the host
    // that draws the bar, PageView itself draws none.
    val showTopAppBar: Boolean = false,
    val showBackButton: Boolean = false,
    // Whether the bar asks for a close button and for a divider under it; held for the host that
    // draws the bar, like the two above.
    val showCloseButton: Boolean = false,
    val showBottomDivider: Boolean = false,
) : ViewModel()
