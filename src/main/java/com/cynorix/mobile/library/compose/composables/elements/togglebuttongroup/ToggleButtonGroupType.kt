/*
 * Enumerates two toggle button group kinds, PAGE and CARD, with no further data.
 */
package com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup

enum class ToggleButtonGroupType {
    PAGE,
    CARD
}
