/*
 * Holds an optional test tag and voice-over text, both null by default.
 */
package com.cynorix.mobile.library.compose.composables

data class SemanticsProperties(
    val testTag: String? = null,
    val semanticsVoiceOverText: String? = null,
)
