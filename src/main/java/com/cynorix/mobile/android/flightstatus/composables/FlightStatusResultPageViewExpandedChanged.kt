/*
 * Callback that copies the Boolean it receives into the shared isExpanded state, so composables
 * reading that state see the new value.
 */
package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.runtime.MutableState

internal class FlightStatusResultPageViewExpandedChanged(
    private val isExpanded: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        isExpanded.value = it
    }
}
