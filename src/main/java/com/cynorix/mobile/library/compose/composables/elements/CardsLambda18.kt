/*
 * Lays out a sequence of sample cards, most built with primaryCard and one with gradientCard. Each
 * card varies one or two arguments: header model, header lambda, colors, footer, side-by-side
 * layout or overlay. No state is kept, and the cards are emitted in the written order into
 * whatever layout hosts this function. ExampleTwoStringCard and ExampleHeaderOverlay supply reused
 * bodies.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.R

/**
 * Showcases usage of [primaryCard] and [gradientCard]
 */
@Suppress("FunctionNaming")
@Composable
internal fun ComposeCardExample() {
    // Baseline card that passes only a content lambda and leaves every other argument at its
    // default.
    primaryCard {
        Column {
            Text(
                text = "I am a card!"
            )

            Text(
                text = "Native Air Ui Card, Baby!"
            )
        }
    }

    // Header model built from one positional string, unlike the subtitle-only card further down,
    // which names its argument.
    primaryCard(
        headerModel = CardHeaderModel("CardListView")
    ) {
        Column {
            Text(
                text = "I am a card!"
            )

            Text(
                text = "With a header!"
            )
        }
    }

    // Sets both colors and swaps the model-based header for a composable headerContent lambda.
    primaryCard(
        firstColor = AirlineDimens.getColors().gradientStart(),
        secondColor = AirlineDimens.getColors().gradientEnd(),
        headerContent = {
            Text(
                text = "Header"
            )
        }
    ) {
        Column {
            Text(
                text = "I am a card!"
            )

            Text(
                text = "But I am a BIG BALLER gradient card"
            )
        }
    }

    // Same colors as the previous card, but headerContent emits two texts, showing how the card
    // arranges more than one header child.
    primaryCard(
        firstColor = AirlineDimens.getColors().gradientStart(),
        secondColor = AirlineDimens.getColors().gradientEnd(),
        headerContent = {
            Text(
                text = "Header"
            )

            Text(
                text = "Text that is to the right of the header"
            )
        }
    ) {
        Column {
            Text(
                text = "I am a card!"
            )

            Text(
                text = "But I am a BIG BALLER gradient card"
            )
        }
    }

    // Footer lambda with no header, and a bare Text as content instead of a Column.
    primaryCard(
        footer = {
            Text(text = "Footer")
        }
    ) {
        Text(text = "Card with a footer")
    }

    // Two positional strings fill both header fields; the escaped character is an en dash.
    primaryCard(
        headerModel = CardHeaderModel("ATL \u2013 DFW", "Mon, Feb 12")
    ) {
        Text(text = "Card content")
    }

    // Long strings in both header fields show how the header handles text that may not fit on one
    // line.
    primaryCard(
        headerModel = CardHeaderModel("A Title that is very long", "A subtitle that is also fairly long")
    ) {
        Text(text = "Card content")
    }

    primaryCard(
        headerModel = CardHeaderModel("A title")
    ) {
        Text(text = "Card content")
    }

    // Named subtitle argument, so every other header field keeps its default.
    primaryCard(
        headerModel = CardHeaderModel(subtitle = "A subtitle")
    ) {
        Text(text = "Card content")
    }

    // Icon-only header using the plane drawable at its default size; the last card passes LARGE
    // explicitly.
    primaryCard(
        headerModel = CardHeaderModel(
            IconItem(drawableRes = R.drawable.ic_plane, contentDescription = "Card Header")
        )
    ) {
        Text(text = "Card content")
    }

    // gradientCard takes a starting color plus a list of further colors, here the accent and the
    // base brand colors.
    gradientCard(
        firstColor = AirlineDimens.getColors().gradientStart(),
        colors = listOf(AirlineDimens.getColors().accent(), AirlineDimens.getColors().brand().base())
    ) {
        Column {
            Text(
                text = "I am a card!"
            )

            Text(
                text = "But I am a BIG BALLER gradient card"
            )
        }
    }

    // Each column has weight 1f, so the two cards split the row width equally after the
    // mediumMargin gap between them.
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            primaryCard(
                content = {
                    Column {
                        Text(
                            text = "Card 1",
                        )
                    }
                }
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            primaryCard(
                content = {
                    Column {
                        Text(
                            text = "Card 2",
                        )
                    }
                }
            )
        }
    }

    // Only the second color is overridden, and the text is drawn in that same highlight color.
    primaryCard(
        secondColor = AirlineDimens.getColors().highlight(),
        content = {
            Column {
                Text(
                    text = "dude, srsly, what is happending",
                    color = AirlineDimens.getColors().highlight()
                )
            }
        }
    )

    primaryCard(
        headerModel = CardHeaderModel("Dynamic Image"),
        content = {
            ExampleTwoStringCard()
        }
    )

    // The only card that passes an overlay; it pairs that overlay with a LARGE icon header.
    primaryCard(
        headerModel = CardHeaderModel(
            IconItem(drawableRes = R.drawable.ic_plane, contentDescription = "Card Header"),
            CardHeaderImageSize.LARGE
        ),
        overlay = {
            ExampleHeaderOverlay()
        }
    ) {
        ExampleTwoStringCard()
    }
}
