package com.cynorix.mobile.android.core.commons.concierge

/**
 * Base class for component models that require shared configuration properties.
 *
 * @property showCloseButton Whether to display a close button in the UI.
 */
abstract class SharedComponentModel(
    val showCloseButton: Boolean = false,
)
