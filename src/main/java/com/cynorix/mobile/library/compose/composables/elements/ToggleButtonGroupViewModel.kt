package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import togglecolors.ToggleButtonColors

class ToggleButtonGroupViewModel(
    private val enabled: MutableState<Boolean> = mutableStateOf(true),
    val buttonOptions: List<String>,
    buttonEnabledStates: List<Boolean>? = null,
    val selectedIndex: MutableState<Int> = mutableStateOf(0),
    val toggleButtonGroupType: ToggleButtonGroupType = ToggleButtonGroupType.PAGE,
    val customGroupColors: ToggleButtonColors? = null,
    val onClick: ((Int) -> Unit)? = null
) : ViewModel() {

    /**
     * Normalizes the buttonEnabledStates list to ensure it always matches the size of buttonOptions.
     * If not provided, returns a list of all true values.
     * If provided but has a different size, pads with true values or truncates as needed.
     */
    val buttonEnabledStates: List<Boolean> = normalizeEnabledStates(buttonEnabledStates)

    /**
     * Pads missing entries with true and drops extras. For example, 3 options with [false] give
     * [false, true, true], and 2 options with [true, false, true] give [true, false].
     */
    private fun normalizeEnabledStates(buttonEnabledStates: List<Boolean>?): MutableList<Boolean> {
        val normalized = when {
            buttonEnabledStates == null -> List(buttonOptions.size) { true }
            buttonEnabledStates.size == buttonOptions.size -> buttonEnabledStates
            buttonEnabledStates.size > buttonOptions.size -> buttonEnabledStates.take(buttonOptions.size)
            else -> buttonEnabledStates + List(buttonOptions.size - buttonEnabledStates.size) { true }
        }
        // Copies into a new list, so later changes to the caller's list don't alter the stored
        // states.
        return normalized.toMutableList()
    }

    fun isEnabled():Boolean{
        return enabled.value
    }

    /**
     * Indexes at or past the end of buttonOptions are never enabled. A false group-wide flag turns
     * every button off whatever its own state.
     */
    fun isButtonEnabled(index: Int): Boolean {
        return index < buttonOptions.size && if (buttonEnabledStates.isEmpty()) isEnabled() else
            isEnabled() && buttonEnabledStates[index]
    }
}
