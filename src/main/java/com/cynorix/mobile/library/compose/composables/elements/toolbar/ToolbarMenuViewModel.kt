/*
 * Wraps a toolbar menu, a fixed list of submenu sections, in a ViewModel.
 */
package com.cynorix.mobile.library.compose.composables.elements.toolbar

import androidx.lifecycle.ViewModel

class ToolbarMenuViewModel (val items: List<ToolbarSubMenuItem>): ViewModel()
