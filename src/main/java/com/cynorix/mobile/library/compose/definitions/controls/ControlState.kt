package com.cynorix.mobile.library.compose.definitions.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

enum class ControlState {
    NORMAL,
    ERROR,
    DISABLED;

    /**
     * The color getters read LocalAirlineColors, so they throw unless an AirlineTheme or
     * ProvideAirlineThemeValues is above the caller in composition.
     */
    companion object {
        /** The border and text colour of a control in the state. */
        val ControlState.color: Color
            @Composable
            get() = when (this) {
                NORMAL -> AirlineDimens.getColors().normalColor()
                ERROR -> AirlineDimens.getColors().errorColor()
                DISABLED -> AirlineDimens.getColors().disabledColor()
            }

        @Composable
        fun getColorForTextField(controlState: ControlState): Color {
            return when (controlState) {
                NORMAL -> AirlineDimens.getColors().textFieldColor()
                ERROR -> AirlineDimens.getColors().errorColor()
                // DISABLED gets the same text field color as NORMAL, so only ERROR changes a text
                // field's color.
                DISABLED -> AirlineDimens.getColors().textFieldColor()
            }
        }

        /** The colour of a field's text and messages in the state. */
        @Composable
        fun textColor(controlState: ControlState): Color {
            return when (controlState) {
                NORMAL -> AirlineDimens.getColors().paletteTextPrimary
                ERROR -> AirlineDimens.getColors().errorColor()
                DISABLED -> AirlineDimens.getColors().disabledColor()
            }
        }

        /** The border width of a control in the state: NORMAL draws 1 dp; ERROR and DISABLED 2 dp. */
        val ControlState.width: Dp
            get() = if (this == NORMAL) 1.dp else 2.dp
    }
}
