/*
 * Draws a bordered row with an icon, a caption-styled label and a link-colored source name, and
 * reports taps on the source name through a callback. The text is one annotated string in which
 * only the link span carries a string annotation. The click handler looks up annotations at the
 * tapped character offset, so only taps on the link text reach the callback. A preview shows the
 * view inside PageView with the default callback.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.DrawableIds
import ColorResources.StringIds

/**
 * The default empty lambda lets callers leave out the callback, as the preview does, and the link
 * then does nothing when tapped.
 */
@Composable
fun SourceCitationView(
    onClickNavigationLink: () -> Unit = { },
) {
    Box(
        modifier = Modifier.border(
            width = AirlineDimens.hairlineWidth,
            color = AirlineDimens.colors.borderColor(),
            shape = RoundedCornerShape(AirlineDimens.smallSpacing)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallMargin),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = AirlineDimens.smallMargin),
        ) {
            // This spacer and the one at the end are Row children, so spacedBy adds a smallMargin
            // gap after this one and before the last one, insetting the icon and the text from the
            // border.
            Spacer(modifier = Modifier.padding(horizontal = AirlineDimens.noMargin))
            PrimaryImage(model = IconItem(drawableRes = DrawableIds.sourceCitationIcon, contentDescription = ""))

            val primaryText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontFamily = AirlineDimens.fonts.captionStyle().fontFamily,
                        fontSize = AirlineDimens.fonts.captionStyle().fontSize,
                        fontWeight = AirlineDimens.fonts.captionStyle().fontWeight,
                    )
                ) {
                    append(text = stringResource(StringIds.sourceCitationLabel))
                }
                // The tag must match the one queried in onClick, or taps on the link will never
                // call the callback.
                pushStringAnnotation(
                    tag = "SOURCE_CITATION_ANNOTATION",
                    annotation = "SOURCE_CITATION_ANNOTATION"
                )
                withStyle(
                    style = SpanStyle(
                        color = AirlineDimens.colors.linkColor(),
                        fontFamily = AirlineDimens.fonts.captionStyle().fontFamily,
                        fontSize = AirlineDimens.fonts.captionStyle().fontSize,
                        fontWeight = AirlineDimens.fonts.captionStyle().fontWeight,
                    )
                ) {
                    append("Million Miler® - airline.example")
                }
                // Closing the annotation here makes it cover only the link text and not the label
                // before it.
                pop()
            }

            // ClickableText passes the tapped character offset. Querying the range it..it returns
            // the annotation only when that offset falls inside the link span. A tap on the label
            // gives an empty list, and firstOrNull then skips the callback.
            ClickableText(
                text = primaryText,
                onClick = {
                    primaryText.getStringAnnotations("SOURCE_CITATION_ANNOTATION", it, it).firstOrNull()?.let {
                        onClickNavigationLink.invoke()
                    }
                },
            )

            Spacer(modifier = Modifier.padding(horizontal = AirlineDimens.noMargin))
        }
    }
}

@Preview
@Composable
fun SourceCitationViewPreview() {
    PageView {
        SourceCitationView()
    }
}
