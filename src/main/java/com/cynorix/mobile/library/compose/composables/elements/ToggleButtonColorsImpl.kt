/*
 * Supplies toggle button colors from the AirlineDimens palette, looked up through the Composer
 * passed in. Selected swaps the unselected pair, so it has brand primary behind surface-colored
 * content, while disabled keeps the surface background with disabled-text content.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composer
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import togglebutton.ToggleButtonColors

class ToggleButtonColorsImpl(
    composer: Composer
) : ToggleButtonColors{
    /**
     * Each color is read once, during construction, so the getters return these stored values and
     * do not follow later theme changes until a new instance is built.
     */
    private val unselectedBackground = AirlineDimens.colors(composer).surface()
    private val unselectedContent = AirlineDimens.colors(composer).brand().primary()
    private val disabledBackground = AirlineDimens.colors(composer).surface()
    private val disabledContent = AirlineDimens.colors(composer).disabledText()
    private val selectedContent = AirlineDimens.colors(composer).surface()
    private val selectedBackground = AirlineDimens.colors(composer).brand().primary()

    override fun selectedBackgroundColor(): Long = selectedBackground
    override fun disabledBackgroundColor(): Long = disabledBackground
    override fun disabledContentColor(): Long = disabledContent
    override fun unselectedBackgroundColor(): Long = unselectedBackground
    override fun unselectedContentColor(): Long = unselectedContent
    override fun selectedContentColor(): Long = selectedContent
}
