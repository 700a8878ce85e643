package com.cynorix.mobile.library.compose.composables.elements

/**
 * Data class to store information about links in the text.
 *
 * @param text The text content of the link.
 * @param startIndex The starting index of the link in the string.
 * @param endIndex The ending index of the link in the string.
 */
internal data class LinkInfo(
    val text: String,
    val startIndex: Int,
    val endIndex: Int
)
