/*
 * Holds one toolbar option: a primary label, secondary lines, an optional id and pill, and a plain
 * mutable selection flag that callers set directly, with no observable state around it.
 */
package com.cynorix.mobile.library.compose.composables.elements.toolbar

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel

class ToolbarOptionItem(
    val primaryText: String,
    val secondaryText: List<String>,
    val uniqueId: String? = null,
    var isSelected: Boolean,
    val pillViewModel: PillViewModel? = null
) : ViewModel()
