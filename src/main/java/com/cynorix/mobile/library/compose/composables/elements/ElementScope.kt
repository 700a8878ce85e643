/*
 * Empty layout scope; its marker blocks implicit access to outer marked receivers.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

@Immutable
@LayoutScopeMarker
interface ElementScope {

}
