package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.cynorix.mobile.library.compose.util.withTestTag

/**
 * Shows that NavigationLink takes a text style. Each link applies a different theme font, and
 * every onClick is a no-op. Column spacing applies between all children, including the divider.
 */
val firstLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = "NavigationLink - New",
                style = AirlineDimens.fonts.body
            )
            PrimaryDivider()
            Text(
                text = "You can now set the font of a navigation button using `style`.",
                style = AirlineDimens.fonts.body
            )
            Text(
                text = "You will set the font based on standard Figma font names.",
                style = AirlineDimens.fonts.body
            )
            NavigationLink(
                buttonText = "Callout B",
                style = AirlineDimens.fonts.calloutB,
                onClick = {}
            )
            NavigationLink(
                buttonText = "Subheadline A",
                style = AirlineDimens.fonts.subheadlineA,
                onClick = {}
            )
            NavigationLink(
                buttonText = "Footnote C",
                style = AirlineDimens.fonts.footnoteC,
                onClick = {}
            )
        }
    )
}

/**
 * Shows the dotted underline. The link sets isUnderlined and shouldShowDottedUnderline together
 * and overrides the colour with the theme's navigation link colour. Unlike firstLambda, this
 * sample is internal, so it is visible only within its module.
 */
internal val secondLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = "NavigationLink - With Dotted Underline",
                style = AirlineDimens.fonts.body
            )
            PrimaryDivider()
            Text(
                text = "You can add dotted underline by using 'shouldShowDottedUnderline' to true",
                style = AirlineDimens.fonts.caption
            )

            NavigationLink(
                buttonText = "NavigationLink - With Dotted Underline",
                style = AirlineDimens.fonts.link,
                linkColor = AirlineDimens.colors.navigationLink,
                isUnderlined = true,
                shouldShowDottedUnderline = true,
                onClick = {}
            )

        }
    )
}

/**
 * The 2dp offset leaves room below the text for the lower half of a 1dp-radius dot.
 */
private val underlineOffset = 2.dp
private val dotRadius = 1.dp
private val dotSpacing = 2.dp

/**
 * Navigation link implementation.
 *
 * @param buttonText String expected to be show as the link.
 * @param style Font style expected to be used for the link. Default preset value is fonts.linkRegular().
 * @param linkColor Color expected to be used for the link. Default preset value is colors.link().
 * @param textAlign Alignment expected to be used for the link. Default preset value is TextAlign.Start.
 * @param accessibilityId String containing the accessibility id value to be read by the screen readers.
 * @param enabled Flag indicating if the link button should be clickable or not. By default buttons are enabled.
 * @param shouldShowDottedUnderline Flag that determines whether a dotted underline is added under the text, default preset value is false.
 * @param onClick Code to execute when the user interacts with the link button.
 *
 */
@Composable
fun NavigationLink(
  buttonText: String = "",
  style: TextStyle? = null,
  linkColor: Color = AppTheme.colors.link(),
  textAlign: TextAlign = TextAlign.Start,
  accessibilityId: String? = null,
  enabled: Boolean = true,
  shouldShowDottedUnderline: Boolean = false,
  testTag: String? = null,
  isUnderlined: Boolean = false,
  onClick: () -> Unit = {}
) {
  // When disabled, the disabled colour replaces linkColor for both the text and the dotted
  // underline.
  val color = if (enabled) linkColor else AppTheme.colors.disabled()

  val modifier = Modifier
    .semantics {
      // Screen readers fall back to reading the visible text when no accessibilityId is given.
      this.contentDescription = accessibilityId ?: buttonText
    }
    .withTestTag(testTag)
    .drawDottedUnderline(color, shouldShowDottedUnderline)

  Text(
    text = buttonText,
    modifier = modifier.clickable(enabled = enabled, onClick = onClick),
    color = color,
    textAlign = textAlign,
    // A solid underline unless the dotted one is drawn.
    textDecoration = if (isUnderlined && !shouldShowDottedUnderline) TextDecoration.Underline else null,
    style = style ?: AppTheme.fonts.linkRegular()
  )
}

/**
 * Annotated Navigation link implementation.
 *
 * @param annotatedString AnnotatedString expected to be show as the link.
 * @param style Font style expected to be used for the link. Default preset value is fonts.linkRegular().
 * @param linkColor Color expected to be used for the link. Default preset value is colors.link().
 * @param textAlign Alignment expected to be used for the link. Default preset value is TextAlign.Start.
 * @param accessibilityId String containing the accessibility id value to be read by the screen readers.
 * @param inlineContentMap Map with the placeholders names to replace in the annotatedString text and it's corresponding ImageVector to draw.
 * @param contentDescriptionMap Map with the same placeholders names as in inlineContentMap and it's corresponding contentDescription
 * @param enabled Flag indicating if the link button should be clickable or not. By default buttons are enabled.
 * @param shouldShowDottedUnderline Flag that determines whether a dotted underline is added under the text, default preset value is false.
 * @param onClick Code to execute when the user interacts with the link button.
 *
 */
@Composable
fun NavigationLink(
  annotatedString: AnnotatedString,
  style: TextStyle? = null,
  linkColor: Color = AppTheme.colors.link(),
  shouldShowDottedUnderline: Boolean = false,
  textAlign: TextAlign = TextAlign.Start,
  accessibilityId: String? = null,
  inlineContentMap: Map<String, ImageVector> = emptyMap(),
  contentDescriptionMap: Map<String, String> = emptyMap(),
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  val color = if (enabled) linkColor else AppTheme.colors.disabled()
  val inlineContent: Map<String, InlineTextContent> =
    if (inlineContentMap.isNotEmpty()) {
      // Each key is the placeholder id used in annotatedString, and the same id is looked up in
      // contentDescriptionMap. A missing id gives the icon no description.
      inlineContentMap.mapValues { (id, imageVector) ->
        val placeHolderValue = style?.fontSize ?: AppTheme.fonts.linkRegular().fontSize
        InlineTextContent(
          placeholder = Placeholder(
            width = placeHolderValue,
            height = placeHolderValue,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
          )
        ) {
          Image(
            imageVector = imageVector,
            contentDescription = contentDescriptionMap[id],
            colorFilter = ColorFilter.tint(
              color = color
            )
          )
        }
      }
    } else {
      emptyMap()
    }

  val modifier = Modifier
    .drawDottedUnderline(color, shouldShowDottedUnderline)
    .semantics {
      // This overload does not fall back to the text. The description is set even when
      // accessibilityId is null.
      contentDescription = accessibilityId ?: ""
    }

  Text(
    text = annotatedString,
    modifier = modifier.clickable(enabled = enabled, onClick = onClick),
    color = color,
    textAlign = textAlign,
    inlineContent = inlineContent,
    style = style ?: AppTheme.fonts.linkRegular()
  )
}

@Composable
fun NavigationLinkButtonPreview() {
  PageView(
    model = TopAppBarConfig(
      title = "NavigationLinkButton",
      darkEnabled = true
    )
  ) {
  }
}

/**
 * Navigation link implementation.
 *
 * @param buttonText String expected to be show as the link.
 * @param linkSize Size expected for the link button, default preset value is REGULAR.
 * @param linkColor Color expected to be used for the link. Default preset value is colors.link().
 * @param textAlign Alignment expected to be used for the link. Default preset value is TextAlign.Start.
 * @param enabled Flag indicating if the link button should be clickable or not. By default buttons are enabled.
 * @param shouldShowDottedUnderline Flag that determines whether a dotted underline is added under the text, default preset value is false.
 * @param onClick Code to execute when the user interacts with the link button.
 *
 */
@Composable
fun NavigationLink(
  buttonText: String,
  linkSize: NavigationLinkSize = NavigationLinkSize.REGULAR,
  linkColor: Color = AppTheme.colors.link(),
  textAlign: TextAlign = TextAlign.Start,
  enabled: Boolean = true,
  shouldShowDottedUnderline: Boolean = false,
  testTag: String? = null,
  onClick: () -> Unit
) {
  // The when covers every NavigationLinkSize value, so adding a new size needs a branch here.
  val textStyle = when (linkSize) {
    NavigationLinkSize.REGULAR -> AppTheme.fonts.linkRegular()
    NavigationLinkSize.SMALL -> AppTheme.fonts.linkSmall()
  }

  val color = if (enabled) linkColor else AppTheme.colors.disabled()

  val modifier = Modifier.drawDottedUnderline(color, shouldShowDottedUnderline)

  Text(
    text = buttonText,
    modifier = modifier
      .clickable(
        enabled = enabled,
        onClick = onClick
      )
      .withTestTag(testTag),
    color = color,
    textAlign = textAlign,
    style = textStyle
  )
}

/**
 * Draws a dotted underline.
 */
fun DrawScope.drawDottedLine(color: Color) {
  // This draws along the bottom edge of whatever draw area it is called in.
  drawDots(color)
}

/**
 * Dots are centred on the bottom edge of the draw area, so half of each dot overlaps the text area
 * and half falls into the bottom padding. Zero width draws no dots.
 */
private fun DrawScope.drawDots(color: Color) {
  val dotRadiusPx = dotRadius.toPx()
  val dotSpacingPx = dotSpacing.toPx()
  val height = size.height

  var x = 0f
  // A dot is drawn whenever its left edge is inside the width, so the last dot can reach up to 2dp
  // past the right edge.
  while (x < size.width) {
    drawCircle(
      color = color,
      radius = dotRadiusPx,
      center = Offset(x + dotRadiusPx, height)
    )
    // Each step is one dot diameter plus the gap, 2 × 1dp + 2dp = 4dp. For a 10dp width, dots
    // start at x = 0, 4 and 8dp, which gives three dots.
    x += (dotRadiusPx * 2) + dotSpacingPx
  }
}

/**
 * Adds bottom padding and a dotted underline when shouldShowDottedUnderline is true.
 */
fun Modifier.drawDottedUnderline(color: Color, shouldShowDottedUnderline: Boolean): Modifier {
  return if (shouldShowDottedUnderline) {
    // The padding comes before drawBehind, so the draw area ends at the text's bottom edge and the
    // dots land in the 2dp padding below it.
    this
      .padding(bottom = underlineOffset)
      .drawBehind {
        drawDottedLine(color)
      }
  } else {
    // With the flag off, no padding is added, so the link is 2dp shorter than with the underline
    // on.
    this
  }
}
