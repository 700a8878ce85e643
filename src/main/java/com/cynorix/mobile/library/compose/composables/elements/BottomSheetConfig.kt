package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState

/**
 * Holds configuration for a bottom sheet scaffold.
 */
class BottomSheetConfig(
    val darkEnabled: Boolean = false,
    val overridePadding: Boolean = false,
    val shouldShowDragIndicator: Boolean = true,
    val bottomSheetScaffoldSheetContentTestTag: String = "BOTTOM SHEET SCAFFOLD",
    val isBottomSheetContentClickToToggleEnabled: Boolean = true,
    val topAppBarState: MutableState<TopAppBarState?> = mutableStateOf(null),
)
