/*
 * Holds only a mutable device id, with data-class equality on it.
 */
package com.cynorix.mobile.android.core.domain.authentication.model

data class DeviceRef(
    var id: String
)
