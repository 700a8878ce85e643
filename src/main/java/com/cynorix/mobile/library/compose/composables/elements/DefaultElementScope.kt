package com.cynorix.mobile.library.compose.composables.elements

/**
 * A single stateless receiver, visible only inside this module.
 */
internal object DefaultElementScope: ExpandableViewScope {
    /** The one instance, for callers that name it. */
    val Instance: DefaultElementScope get() = this
}
