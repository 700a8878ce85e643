package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlin.math.min

/**
 * Attributed Composable with Clickable link support in-line
 */
//region AttributedText
@Preview
@Composable
fun PreviewAttributedTextContent() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        ),
        content = {
            HtmlLinkFormatExample()
            MarkdownLinkFormatExample()
            AirlineLinkFormatExample()
        },
    )
}

/**
 * Displays [String] set in a [ClickableText] composable and renders links in-line w/ clickable functionality.
 *
 * @param rawText The [String] to display, links can be inserted as Markdown [link text](url), HTML <a href="url">link text</a>
 * or <_link>url|link text</_link>
 * @param onClick The lambda function to execute if the user clicks on a displayed link
 * @param fontStyle The text style for the text
 * @param isOnColoredBackground Determines whether an attributed text is on a primary colored background or not
 * @param linkedFontStyle The optional text style for links
 */
@Composable
fun AttributedText(
    rawText: String,
    onClick: (String) -> Unit,
    fontStyle: TextStyle = AirlineDimens.fonts.defaultStyle(),
    isOnColoredBackground: Boolean = false,
    linkedFontStyle: TextStyle? = null
) {
    // Every supported link format is reduced to Markdown before display, so DisplayInlineLinks
    // only has to parse [text](url).
    val linkText: String = toMarkdownLinks(rawText)
    DisplayInlineLinks(
        rawText = linkText,
        onClick = onClick,
        isOnColoredBackground = isOnColoredBackground,
        fontStyle = fontStyle,
        linkedFontStyle = linkedFontStyle
    )
}

private val dotRadius = 1.dp
private val dotSpacing = 4.dp
private val dotYOffset = 2.dp

/**
 * Parses a [String] for links previously formatted as Markdown [link text](url), stripping the raw URL and displays the link text in line with the rest
 * of the text in a [ClickableText]. When the user taps a link, the onClick action lambda function will be invoked with the url of that link.
 * On a colored background the links are underlined with dotted lines.
 *
 * @param rawText The stripped [String] to display, links should be formatted as Markdown [link text](url)
 * @param onClick The lambda function to execute if the user clicks on a displayed link
 * @param fontStyle The text style for the text
 * @param isOnColoredBackground Determines whether an attributed text is on a primary colored background or not
 * @param linkedFontStyle The optional text style for links
 */
@Composable
private fun DisplayInlineLinks(
    rawText: String,
    onClick: (link: String) -> Unit,
    fontStyle: TextStyle,
    isOnColoredBackground: Boolean,
    linkedFontStyle: TextStyle?

) {
    val density = LocalDensity.current
    val linkTextPattern = """(?<=\[)(.*?)(?=\])""".toRegex()
    val regex = Regex("""\[(.*?)\]\((.*?)\)""")
    // The same regex drives both split and findAll, so there is always one more piece than there
    // are matches. Piece i is followed by match i, and the last piece has no link after it. An
    // empty rawText gives one empty piece and no matches.
    val splitText = regex.split(rawText)
    val matches = regex.findAll(rawText).toList()

    val linkDisplayKeys = ArrayList<String>()
    val linkInfoList = ArrayList<LinkInfo>() // Track link positions for custom rendering

    val textInverse = AirlineDimens.colors.textInverse()

    // Build the annotated string with proper link tracking
    val annotatedString = buildAnnotatedString {
        var currentPosition = 0

        splitText.forEachIndexed { index, normalText ->
            // Add normal text
            val textColor = if (isOnColoredBackground) textInverse else AirlineDimens.colors.textDefault()
            withStyle(
                SpanStyle(
                    color = textColor
                )
            ) {
                append(normalText)
            }
            // currentPosition is the character offset in the annotated string built so far. It
            // must grow by exactly what is appended, or the dotted-underline ranges drift.
            currentPosition += normalText.length

            // Add link if it exists
            if (index < matches.size) {
                val match = matches[index].value
                // Because of the lookarounds, only the text inside the first [] of the match is
                // returned; the URI is the match's second group, so parentheses inside the link
                // text are not taken for it. Empty brackets give "", not null.
                val linkText = linkTextPattern.find(match)?.value
                val linkTextUri = matches[index].groupValues[2]

                // When either part is missing, nothing is appended for this match, so it vanishes
                // from the shown text.
                if (linkText != null && linkTextUri != null) {
                    linkDisplayKeys.add(linkText)

                    // Track link position for custom rendering
                    val linkStartPos = currentPosition
                    // The range is half-open. For example, "See [Go](u)" shows "See Go", and the
                    // link covers 4 until 6.
                    val linkEndPos = currentPosition + linkText.length
                    linkInfoList.add(
                        LinkInfo(
                            linkText,
                            linkStartPos,
                            linkEndPos
                        )
                    )

                    // The tag is the display text and the item is the URL. The click handler finds
                    // a link by looking up each display text as a tag.
                    pushStringAnnotation(tag = linkText, annotation = linkTextUri)

                    // Apply styles based on whether custom styles are provided
                    val linkTextColor =
                        if (isOnColoredBackground) textInverse else AirlineDimens.colors.textLink()
                    // Only font fields are taken from the link style. The link color always comes
                    // from linkTextColor.
                    val customStyle = linkedFontStyle ?: fontStyle
                    withStyle(
                        SpanStyle(
                            color = linkTextColor,
                            fontSize = customStyle.fontSize,
                            fontWeight = customStyle.fontWeight,
                            fontStyle = customStyle.fontStyle,
                            fontFamily = customStyle.fontFamily,
                            letterSpacing = customStyle.letterSpacing
                        )
                    ) {
                        append(linkText)
                    }

                    // The pop ends the annotation after the link text, so the normal text that
                    // follows is not clickable.
                    pop()
                    currentPosition += linkText.length
                }
            }
        }
    }

    // The layout is held in state so the Canvas redraws once it is measured. On the first frame it
    // is null and no dots are drawn.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    Box {
        ClickableText(
            text = annotatedString,
            style = fontStyle,
            onTextLayout = { layoutResult -> textLayoutResult = layoutResult },
            onClick = { offset ->
                linkDisplayKeys.distinct().forEach { linkKey ->
                    annotatedString.getStringAnnotations(tag = linkKey, start = offset, end = offset)
                        .firstOrNull()?.let {
                            onClick(it.item)
                        }
                }
            }
        )

        // Draw dotted lines under links when on colored background
        if (isOnColoredBackground && linkInfoList.isNotEmpty()) {
            // These values are converted from dp to px once per composition. The local names
            // shadow the file-level dp values.
            val yOffset = with(density) { dotYOffset.toPx() }
            val dotRadius = with(density) { dotRadius.toPx() }
            val dotSpacing = with(density) { dotSpacing.toPx() }

            Canvas(
                modifier = Modifier.matchParentSize(),
                onDraw = {
                    val layoutResult = textLayoutResult
                    if (layoutResult != null) {
                        linkInfoList.forEach { linkInfo ->
                            val startIndex = linkInfo.startIndex
                            // The end is clamped to the laid-out text length so getBoundingBox is
                            // never asked for an index past the end. The startIndex < endIndex
                            // test skips links with empty text.
                            val endIndex =
                                min(linkInfo.endIndex, layoutResult.layoutInput.text.length)

                            if (startIndex < endIndex && startIndex < layoutResult.layoutInput.text.length) {
                                val startLine = layoutResult.getLineForOffset(startIndex)
                                val endLine = layoutResult.getLineForOffset(endIndex - 1)
                                for (line in startLine..endLine) {
                                    val segStart = maxOf(startIndex, layoutResult.getLineStart(line))
                                    val segEnd = min(endIndex, layoutResult.getLineEnd(line, visibleEnd = true))
                                    if (segStart < segEnd) {
                                        // Get the bounding boxes for the link text on this line
                                        val startBox = layoutResult.getBoundingBox(segStart)
                                        // segEnd is exclusive, so the last character of the
                                        // segment is segEnd - 1.
                                        val endBox = layoutResult.getBoundingBox(segEnd - 1)

                                        // Draw dotted line under the link text on this line
                                        val y = startBox.bottom + yOffset
                                        var x = startBox.left + dotRadius

                                        // Dots are placed centre to centre every dotSpacing, and each dot
                                        // stays within the link's horizontal bounds. For example, at
                                        // density 2 a link from 0 to 100px has a radius of 2px and spacing
                                        // of 8px, giving centres at 2, 10, ... 90 (12 dots), drawn 4px
                                        // below the glyph bottom.
                                        while (x < endBox.right - dotRadius) {
                                            drawCircle(
                                                color = textInverse,
                                                radius = dotRadius,
                                                center = Offset(x, y)
                                            )
                                            x += dotSpacing
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Attributed Text with Clickable link support in-line in a variety of different formats
 */

@Composable
private fun HtmlLinkFormatExample(

) {
    val linkText1 =
        "This is a link for ${"<a href=\"https://www.airline.example\">Airline.example</a>"} and it should appear in-line"
    val uriHandler = LocalUriHandler.current
    val onClick: (String) -> Unit = {
        uriHandler.openUri(it)
    }
    primaryCard(
        header = CardHeaderModel(
            title = "HTML Links",
            subtitle = "<a href></a>"
        ),
        content = {
            AttributedText(
                rawText = linkText1,
                onClick = onClick
            )
        }
    )

}

@Composable
private fun MarkdownLinkFormatExample(

) {
    val linkText4 =
        "This line doesn't have any linked content and should appear normal."

    val linkText1 =
        "This is a link for [Airline.example](https://www.airline.example/) and it should appear in-line."

    val linkText2 =
        "This link is for [Google](https://www.google.com/) is inline and so is [Amazon](https://www.amazon.com/)"

    val linkText3 =
        "First link [Airline.example](https://www.airline.example/) and another link [Google](https://www.google.com/) followed by [Amazon](https://www.amazon.com/) and more text at the end."


    val uriHandler = LocalUriHandler.current
    val onClick: (String) -> Unit = {
        uriHandler.openUri(it)
    }
    primaryCard(
        header = CardHeaderModel(
            title = "Markdown Links",
            subtitle = "[displayText](url)"
        ),
        content = {
            AttributedText(
                rawText = linkText1,
                onClick = onClick
            )
            AttributedText(
                rawText = linkText2,
                onClick = onClick
            )
            AttributedText(
                rawText = linkText3,
                onClick = onClick
            )
            AttributedText(
                rawText = linkText4,
                onClick = onClick

            )
        }
    )

}

@Composable
private fun AirlineLinkFormatExample(

) {
    val linkText1 =
        "A secure connection protects your <_link>https://www.airline.example/|Privacy and Security</_link>"

    val linkText2 =
        "By completing purchase, I agree to the <_link>https://www.airline.example/|Privacy Policy</_link>" +
                " as well as all <_link>https://www.google.com/|Terms and Conditions</_link>"

    val linkText3 =
        "There are not enough miles in your <_link>https://www.airline.example/|loyalty account</_link> to redeem this award ticket, " +
                "visit our <_link>https://www.google.com/|buy & transfer miles</_link> page to get the <_link>https://www.amazon.com/|extra miles</_link> you need."

    val linkText4 =
        "This line doesn't have any linked content and should appear normal."

    val linkText5 =
        "This is custom font styling, has custom font styling. has custom font styling.is " +
                "<_link>https://www.airline.example/|link</_link> shows text with dotted lines."

    val linkText6 =
        "This <_link>https://www.airline.example/|Terms Apply</_link> has custom font styling.has custom font styling. "
    val uriHandler = LocalUriHandler.current

    val onClick: (String) -> Unit = {
        uriHandler.openUri(it)
    }
    primaryCard(
        header = CardHeaderModel(
            title = "Regular Links",
            subtitle = "<_link> default styling"
        ),
        content = {
            AttributedText(
                rawText = linkText1,
                onClick = onClick
            )
            AttributedText(
                rawText = linkText2,
                onClick = onClick
            )
            AttributedText(
                rawText = linkText3,
                onClick = onClick,
                fontStyle = AirlineDimens.fonts.secondaryStyle()
            )
            AttributedText(
                rawText = linkText4,
                onClick = onClick
            )
        }
    )
    gradientCard(
        backgroundColors = listOf(AirlineDimens.colors.gradientColor(), AirlineDimens.colors.gradientColor()),
        content = {
            AttributedText(
                rawText = linkText5,
                onClick = onClick,
                isOnColoredBackground = true,
            )
        }
    )
    gradientCard(
        backgroundColors = listOf(AirlineDimens.colors.gradientColor(), AirlineDimens.colors.gradientColor()),
        content = {
            AttributedText(
                rawText = linkText6,
                onClick = onClick,
                isOnColoredBackground = true,
                linkedFontStyle = AirlineDimens.fonts.linkStyle()
            )
        }
    )

}

// Helper functions to convert in-line links to Markdown

fun toMarkdownLinks(rawText: String): String {
    // Order matters here. HTML and airline links are turned into Markdown first, and stripTags
    // runs last to remove any other remaining tags. Run earlier, it would erase the <a> and
    // <_link> tags before they were converted. For example, "<b>Hi</b> <a href=\"u\">Go</a>"
    // becomes "Hi [Go](u)".
    return rawText.convertHtmlLinks().convertAirlineLinks().stripTags()
}


private fun String.convertAirlineLinks(): String {
    val linkPattern =
        "<_link>(.+?)\\|(.+?)</_link>" // Matches <_link> link |Title Text</_link> format

    return replaceLinkMatches(linkPattern)
}

private fun String.replaceLinkMatches(linkPattern: String): String {
    var result = this
    // Matches are found in the unchanged string. replace changes every identical occurrence at
    // once, so a repeated tag is converted on its first pass and later passes change nothing.
    Regex(linkPattern).findAll(this).toList().forEach { matchResult ->

        if (matchResult.groups.size >= 3) {
            val url =
                matchResult.groups[1]?.value // Extracts URL
            val title =
                matchResult.groups[2]?.value// Extracts display text
            val markdownLink =
                String.format("[%s](%s)", title, url) // Convert to Markdown [title](url)
            result =
                result.replace(matchResult.value, markdownLink) //Update the newly formatted string
        }
    }
    return result
}


// Regular expression to match HTML link tags.
private fun String.convertHtmlLinks(): String {
    // href must be double-quoted. Group 1 is the URL and group 2 is the link text.
    val linkPattern = "<a[^>]+href=\"(.*?)\"[^>]*>(.*?)</a>"
    // Convert to Markdown
    return replaceLinkMatches(linkPattern)
}

private fun String.stripTags(): String {
    // This removes any "<...>" run, including one made from a literal "<" and ">" in plain text.
    val regex = Regex("<[^>]+>")
    var result = this
    regex.findAll(this).toList().forEach {
        result = result.replace(it.value, "")
    }
    return result
}
//endregion
