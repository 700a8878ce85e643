/*
 * A back-press callback, enabled from creation, that runs whatever lambda the state holds at press
 * time.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class StateBackPressedCallback internal constructor(
    private val state: State<() -> Unit>,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        state.value.invoke()
    }
}
