package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

/** The scope of an [ExpandableView]'s body: views nested in it take its start padding. */
@Immutable
@LayoutScopeMarker
interface ExpandableViewScope : ElementScope
