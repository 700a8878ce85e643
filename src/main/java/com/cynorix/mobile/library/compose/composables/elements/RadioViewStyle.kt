/*
 * Holds optional color, icon and layout overrides for a radio element and resolves each color or
 * icon at use time, falling back to an AirlineDimens theme value or a Material icon when the
 * override is null. Every resolver is @Composable because its default reads theme colors, so it
 * must be called during composition. An unset border color falls back through backgroundColor()
 * rather than straight to the theme.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Each nullable private value is read only through its same-named resolver, while the padding,
 * spacing, shadow and select-all settings are public and used as given;
 * selectedStateImageTopPadding is a var and can change after construction.
 */
class RadioViewStyle(
    private val backgroundColor: Color? = null,
    private val selectedBackgroundColor: Color? = null,
    private val pressedBackgroundColor: Color? = null,
    private val disabledBackgroundColor: Color? = null,
    private val borderColor: Color? = null,
    private val selectedBorderColor: Color? = null,
    private val contentColor: Color? = null,
    private val disabledContentColor: Color? = null,
    private val selectedImage: ImageVector? = null,
    private val selectedImageColor: Color? = null,
    val showShadow: Boolean = true,
    var selectedStateImageTopPadding: Dp = 0.dp,
    val selectedStateImageEndPadding: Dp = 0.dp,
    val overridePadding: Boolean = false,
    val spacing: Dp = AirlineDimens.smallIconSize,
    val showSelectAll: Boolean = true,
) {

    // Primary color at 10% alpha, used when no pressed background color is given.
    @Composable
    private fun defaultBackgroundColor(): Color =
        AirlineDimens.colors.primary.copy(alpha = 0.1f)

    @Composable
    fun backgroundColor(): Color =
        backgroundColor ?: AirlineDimens.colors.background

    /**
     * With neither borderColor nor backgroundColor set, this resolves to
     * AirlineDimens.colors.background, matching the unselected background.
     */
    @Composable
    fun borderColor(): Color =
        borderColor ?: backgroundColor()

    @Composable
    fun contentColor(): Color =
        contentColor ?: AirlineDimens.colors.content

    @Composable
    fun disabledBackgroundColor(): Color =
        disabledBackgroundColor ?: AirlineDimens.colors.disabledBackground

    @Composable
    fun disabledContentColor(): Color =
        disabledContentColor ?: AirlineDimens.colors.disabledContent

    /**
     * Unlike the other backgrounds, this falls back to the primary color at 10% alpha, not to a
     * theme background color.
     */
    @Composable
    fun pressedBackgroundColor(): Color =
        pressedBackgroundColor ?: defaultBackgroundColor()

    /**
     * Shares its default with backgroundColor(), so without overrides the selected and unselected
     * backgrounds are the same.
     */
    @Composable
    fun selectedBackgroundColor(): Color =
        selectedBackgroundColor ?: AirlineDimens.colors.background

    @Composable
    fun selectedBorderColor(): Color =
        selectedBorderColor ?: AirlineDimens.colors.selectedBorder

    @Composable
    fun selectedImage(): ImageVector = selectedImage ?: Icons.Filled.Check

    @Composable
    fun selectedImageColor(): Color =
        selectedImageColor ?: AirlineDimens.colors.content
}
