/*
 * Builds a preview column of navigation links that embed icons in their text. A title, description
 * and divider come first, then six AnnotatedNavigationLink calls. Each call gets an annotated
 * string with inline-content placeholders keyed by ids. Its inlineIcons map ties each id to a
 * Material icon, and in five calls actionIcons ties the same id to a string. The ids in each
 * string match the keys of its maps, and every click handler is empty.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.outlined.ZoomIn
import androidx.compose.material.icons.outlined.ZoomOut
import androidx.compose.material.icons.rounded.ZoomOut as RoundedZoomOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun NavigationLinkIconsPreview() {
    // The gap between every child reuses the small icon size dimension.
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize)
    ) {
        Text(
            text = "NavigationLink - Icons",
            style = AirlineDimens.fonts.sectionTitle
        )
        Text(
            text = "Can append icons to the navigation link",
            style = AirlineDimens.fonts.sectionDescription
        )
        PrimaryDivider()

        // The placeholder id "imageId" is the key both icon maps below use, and the leading space
        // separates the icon from the words.
        val text = buildAnnotatedString {
            appendInlineContent("imageId")
            append(" Add New Card - Body B")
        }

        // Passes only inlineIcons, so actionIcons keeps whatever default AnnotatedNavigationLink
        // gives it; the next call reuses this same text with actionIcons added.
        AnnotatedNavigationLink(
            text = text,
            style = AirlineDimens.fonts.bodyB,
            inlineIcons = mapOf("imageId" to Icons.Default.AddCircle)
        ) { }

        // Same text and icon as above, but with a string mapped to the same id and
        // accessibilityLabel set to false.
        AnnotatedNavigationLink(
            text = text,
            style = AirlineDimens.fonts.bodyB,
            inlineIcons = mapOf("imageId" to Icons.Default.AddCircle),
            actionIcons = mapOf("imageId" to "First Icon"),
            accessibilityLabel = false
        ) { }

        // Two placeholders, so both maps below carry an entry for "imageId" and one for
        // "imageId2"; the trailing space keeps the second icon apart from the words.
        val text1 = buildAnnotatedString {
            appendInlineContent("imageId")
            append(" Add New Card - Body B ")
            appendInlineContent("imageId2")
        }
        AnnotatedNavigationLink(
            text = text1,
            style = AirlineDimens.fonts.bodyB,
            inlineIcons = mapOf("imageId" to Icons.Default.AddCircle, "imageId2" to Icons.Default.Verified),
            actionIcons = mapOf("imageId" to "First Icon", "imageId2" to "Second Icon")
        ) { }

        val text2 = buildAnnotatedString {
            appendInlineContent("imageId")
            append(" Headline A")
        }
        // This and the next three links repeat the one-placeholder pattern, varying only the text
        // style and the icon.
        AnnotatedNavigationLink(
            text = text2,
            style = AirlineDimens.fonts.headlineA,
            inlineIcons = mapOf("imageId" to Icons.Outlined.ZoomIn),
            actionIcons = mapOf("imageId" to "First Icon")
        ) { }

        val text3 = buildAnnotatedString {
            appendInlineContent("imageId")
            append(" Callout B")
        }
        AnnotatedNavigationLink(
            text = text3,
            style = AirlineDimens.fonts.calloutB,
            inlineIcons = mapOf("imageId" to Icons.Outlined.ZoomIn),
            actionIcons = mapOf("imageId" to "First Icon")
        ) { }

        val text4 = buildAnnotatedString {
            appendInlineContent("imageId")
            append(" SubHeadline B")
        }
        AnnotatedNavigationLink(
            text = text4,
            style = AirlineDimens.fonts.subHeadlineB,
            inlineIcons = mapOf("imageId" to Icons.Outlined.ZoomOut),
            actionIcons = mapOf("imageId" to "First Icon")
        ) { }

        val text5 = buildAnnotatedString {
            appendInlineContent("imageId")
            append(" Footnote B")
        }
        // Reaches the rounded ZoomOut through its aliased import, next to the outlined ZoomOut
        // used above.
        AnnotatedNavigationLink(
            text = text5,
            style = AirlineDimens.fonts.footnoteB,
            inlineIcons = mapOf("imageId" to Icons.Rounded.RoundedZoomOut),
            actionIcons = mapOf("imageId" to "First Icon")
        ) { }
    }
}
