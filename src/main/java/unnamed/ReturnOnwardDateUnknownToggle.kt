/*
 * Callback that sets the unknown-date flag to false and sets the given date picker control state
 * back to NORMAL.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

private class ReturnOnwardDateUnknownToggle(
    private val isReturnOnwardDateUnknown: MutableState<Boolean>,
    private val datePickerModelState: MutableState<ControlState>
) : () -> Unit {
    override fun invoke() {
        // This always writes false, whatever the current value is.
        isReturnOnwardDateUnknown.value = false
        datePickerModelState.value = ControlState.NORMAL
    }
}
