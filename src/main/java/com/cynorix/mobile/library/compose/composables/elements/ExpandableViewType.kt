/*
 * Selects one of two visual styles, PAGE or CARD, for an expandable view.
 */
package com.cynorix.mobile.library.compose.composables.elements

enum class ExpandableViewType {
    PAGE,
    CARD
}
