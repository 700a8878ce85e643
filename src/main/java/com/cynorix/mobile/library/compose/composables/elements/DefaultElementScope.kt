package com.cynorix.mobile.library.compose.composables.elements

/**
 * A single stateless receiver, visible only inside this module.
 */
internal object DefaultElementScope: ElementScope {
}
