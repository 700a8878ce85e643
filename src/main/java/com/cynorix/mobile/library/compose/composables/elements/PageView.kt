/*
 * Builds a themed page scaffold. PageView wraps everything in AirlineTheme and a Surface, then
 * stacks a full-width header, an optional sticky header, a weighted scrolling body and the
 * footers. The body is PageViewBodyContent, which puts TitleSubtitleView above the caller's
 * content. The gradient flag from TopAppBarConfig reaches both layout modifiers. With it on, the
 * outer column paints a fading header-coloured gradient and the body leaves it visible. With it
 * off, the body paints the page background itself.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun PageViewPreview() = PageView(
    model = TopAppBarConfig(darkEnabled = true)
) {  }

/**
 * Supplies surfaceGradient as remembered state set to true, so both layout modifiers take their
 * gradient branch.
 */
@Composable
private fun PageViewGradientPreview() = PageView(
    model = TopAppBarConfig(darkEnabled = true, surfaceGradient = remember { mutableStateOf(true) })
) {  }

@Composable
fun PageView(
    model: TopAppBarConfig = TopAppBarConfig(),
    headerContent: @Composable () -> Unit = {},
    footerTopContent: (@Composable () -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null,
    isFooterSticky: Boolean = true,
    surfaceColor: Color? = null,
    stickyHeaderContent: (@Composable () -> Unit)? = null,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable () -> Unit = {}
) {
    AirlineTheme(darkEnabled = model.darkEnabled) {
        Surface(
            color = surfaceColor ?: AirlineDimens.getColors().pageBackground(),
            contentColor = AirlineDimens.getColors().pageContent()
        ) {
            // Reading surfaceGradient.value here during composition means a change to that state
            // recomposes the page.
            Column(modifier = Modifier.pageViewLayout(model.surfaceGradient.value)) {
                PageViewHeaderContent(headerContent)
                stickyHeaderContent?.invoke()
                // weight(1f) gives the scrolling body whatever height is left after the header,
                // the sticky header and any sticky footers.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    PageViewBodyContent(model, content)
                    // Non-sticky footers sit inside the scroll area, so they scroll away with the
                    // body.
                    if (!isFooterSticky) {
                        footerTopContent?.invoke()
                        footerContent?.invoke()
                    }
                }
                // Sticky footers come after the weighted column, so they stay pinned at the
                // bottom. Each footer lambda runs in exactly one of these two branches.
                if (isFooterSticky) {
                    footerTopContent?.invoke()
                    footerContent?.invoke()
                }
            }
        }
    }
}

@Composable
fun PageViewHeaderContent(headerContent: @Composable () -> Unit) {
    val background = AirlineDimens.getColors().headerBackground()

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = background
    ) {
        headerContent()
    }
}

@Composable
fun PageViewBodyContent(model: TopAppBarConfig, bodyContent: @Composable () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            if (model.overrideSpacing) {
                AirlineDimens.getNoIconSize()
            } else {
                AirlineDimens.getSmallSpacing()
            }
        ),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.pageViewBodyLayout(
            model.overridePadding,
            model.surfaceGradient.value
        )
    ) {
        TitleSubtitleView(model)
        bodyContent()
    }
}

@Composable
private fun TitleSubtitleView(model: TopAppBarConfig) {
    // Returns early so that blank text doesn't leave an empty, vertically padded column in the
    // body.
    if (model.title.isNullOrBlank() && model.subtitle.isNullOrBlank()) return

    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.getSmallSpacing()),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(vertical = AirlineDimens.getSmallMargin())
    ) {
        if (!model.title.isNullOrBlank()) {
            Text(model.title, style = AirlineDimens.getFonts().titleStyle())
        }
        if (!model.subtitle.isNullOrBlank()) {
            Text(
                model.subtitle,
                style = AirlineDimens.getFonts().subtitleStyle()
            )
        }
    }
}

// Fills the height; with a gradient surface the header colour fades out over the top 40%.
private fun Modifier.pageViewLayout (surfaceGradient: Boolean) : Modifier = composed {
    // copy(alpha = 1f) makes the gradient start fully opaque even if the header colour has its own
    // alpha. Below 40% of the height, only the Surface colour shows.
    if (surfaceGradient) {
        then(this)
            .fillMaxHeight()
            .background(
                Brush.verticalGradient(
                    0f to AirlineDimens.getColors().headerBackground().copy(alpha = 1f),
                    0.4f to AirlineDimens.getColors().headerBackground().copy(alpha = 0f)
                )
            )
    } else {
        then(this).fillMaxHeight()
    }
}

/**
 * overridePadding picks no margin over medium padding on all sides in both branches.
 */
private fun Modifier.pageViewBodyLayout (overridePadding: Boolean, surfaceGradient: Boolean) : Modifier = composed {
    if (surfaceGradient) {
        then(this).padding(
            all = if (overridePadding) AirlineDimens.getNoMargin() else AirlineDimens.getMediumPadding()
        )
    } else {
        // The background is applied before the padding, so the padded margin is painted too, and
        // it covers the page Surface with the same page colour.
        then(this)
            .background(AirlineDimens.getColors().pageBackground())
            .padding(
                all = if (overridePadding) AirlineDimens.getNoMargin() else AirlineDimens.getMediumPadding()
            )
    }
}
