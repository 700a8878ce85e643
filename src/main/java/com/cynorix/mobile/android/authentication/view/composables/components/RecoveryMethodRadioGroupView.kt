package com.cynorix.mobile.android.authentication.view.composables.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import strings.StringIds
import dimens.DimensionIds

/**
 * Draws one recovery method row: icon, text and an optional recommended badge, vertically centred.
 */
val radioItemLambda: @Composable (MethodRadioModel) -> Unit =
    { methodRadioModel ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = AirlineDimens.mediumLargeSpacing),
            horizontalArrangement = Arrangement.spacedBy(
                AirlineDimens.smallIconSize,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PrimaryIcon(
                item = IconItem(drawableRes =  methodRadioModel.icon, contentDescription = ""),
                modifier = Modifier.size(
                dimensionResource(DimensionIds.methodIconSize),
            )
            )
            // Fills the width left after the icon so SpaceBetween can pin the badge to the far
            // end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The weight gives the text only the width left after the badge is measured, so
                // long text wraps instead of pushing the badge off the row.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = methodRadioModel.text,
                        style = AirlineDimens.fonts.body
                    )
                }

                // Without the recommended flag no badge is drawn and the weighted text takes the
                // whole row.
                if(methodRadioModel.isRecommended) {
                    BadgeView(
                        backgroundColor = AirlineDimens.colors.badgeBackground
                    ) {
                        // Falls back to the default tag text when the model has none
                        Text(
                            text = methodRadioModel.recommendedTagText ?: stringResource(id = StringIds.defaultRecommendedTag),
                            color = AirlineDimens.colors.badgeContent,
                            maxLines = 1,
                            style = AirlineDimens.fonts.badgeLabel
                        )
                    }
                }
            }
        }
    }
