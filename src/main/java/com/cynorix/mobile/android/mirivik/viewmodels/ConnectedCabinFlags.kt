/*
 * Exposes fixed flags: isEnabled always reads true, isDisabled always false.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

class ConnectedCabinFlags {

    val isEnabled: Boolean get() = true
    val isDisabled: Boolean get() = false
}
