/*
 * Groups option items under a header that may be null, forming one section of a toolbar menu.
 */
package com.cynorix.mobile.library.compose.composables.elements.toolbar

import androidx.lifecycle.ViewModel

class ToolbarSubMenuItem(
    val itemSubMenuHeader: String?,
    val subOptionItems: List<ToolbarOptionItem>
) : ViewModel()
