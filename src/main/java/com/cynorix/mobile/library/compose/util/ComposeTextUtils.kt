package com.cynorix.mobile.library.compose.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/** Texts that carry HTML markup (bold, italics, links), made ready for Compose's Text. */
object ComposeTextUtils {

    /** The text with its markup turned into styles. */
    @JvmStatic
    fun toAnnotatedString(htmlContent: String): AnnotatedString = AnnotatedString.fromHtml(htmlContent)

    /** The text without its markup; null stays null. */
    @JvmStatic
    fun toComposeText(text: String?): String? = text?.let { toAnnotatedString(it).text }
}
