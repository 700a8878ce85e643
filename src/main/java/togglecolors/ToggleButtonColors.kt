package togglecolors

import androidx.compose.ui.graphics.Color

/**
 * The colours of a toggle button group: the group's card behind the buttons, the selected
 * button's indicator (enabled or disabled), and the text of selected, unselected and disabled
 * buttons.
 */
interface ToggleButtonColors {
    fun EnabledBackground(): Color
    fun CardBackground(): Color
    fun DisabledBackground(): Color
    fun DisabledText(): Color
    fun UnselectedText(): Color
    fun SelectedText(): Color
}
