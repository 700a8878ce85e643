/*
 * Builds a fixed sample screen from three nested composable lambdas: confettiLambda places
 * cardLambda inside confettiContainer, and cardLambda passes headerTextLambda to primaryCard as
 * the card body. Because they are vals of an object, each lambda is created once and callers
 * always get the same instance.
 */
package com.cynorix.mobile.library.compose.confetti

import elrerex.DrawableIds
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

object ComposableSingletons {
    internal val headerTextLambda: @Composable () -> Unit =
        @Composable {
           // Header layout: a title line above a row that holds a date range at the start and a
           // code at the end.
           Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
               Text(text = "San Francisco, CA", style = AirlineDimens.getFonts().headerStyle())
               Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                   Text("Wed, April 14 - 17, 2021", style = AirlineDimens.getFonts().bodyStyle())
                   // Weight 1f makes the spacer take all width left in the row, which pushes the
                   // trailing text to the row's end edge.
                   Spacer(modifier = Modifier.weight(1f))
                   Text("#123ABC", style = AirlineDimens.getFonts().bodyStyle())
               }
           }
        }

    internal val cardLambda: @Composable () -> Unit =
        @Composable {
            primaryCard(
                cardHeaderModel = CardHeaderModel(
                    icon = IconItem(imageVectorId = DrawableIds.cardHeaderIcon, contentDescription = "Card Header")
                ),
                content = headerTextLambda
            )
        }

    internal val confettiLambda: @Composable () -> Unit =
        @Composable {
            // Each run of this lambda builds a fresh ConfettiViewModel with its defaults: LIGHT
            // density, INDEFINITE mode, SMALL size, animation on and no custom colors.
            confettiContainer(viewModel = ConfettiViewModel(), content = cardLambda)
        }
}
