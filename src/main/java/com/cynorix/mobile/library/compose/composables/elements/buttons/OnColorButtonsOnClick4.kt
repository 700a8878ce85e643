/*
 * Empty click handler; calling it changes nothing and returns Unit.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

internal val OnColorButtonsOnClick4: () -> Unit = {}
