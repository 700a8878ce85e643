package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.CityCardView
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.CityHeaderViewModel
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.ColorResources

private val DefaultSize = 80.dp
private val CardSpacing = 20.dp

@Composable
fun MiriVikTripDetailsCard(tripCardModel: CityHeaderViewModel) {
    // Semantics lambdas are not composable, so stringResource cannot be called in them and strings
    // are read through the context instead.
    val context = LocalContext.current
    CityCardView(
        Modifier
            .clickable(onClickLabel = stringResource(ColorResources.trip_details_click_label) + ", "
                    + tripCardModel.subtitle + " , "
                    + tripCardModel.dateRange
            ) {
                tripCardModel.onClick()
            }
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = context.getString(ColorResources.trip_details_card)
            },
        city = tripCardModel.serverUrl, code = tripCardModel.cityCode,
        size = CardHeaderImageSize.MEDIUM
    ) {
        // Clearing here keeps the texts from being read as separate nodes.
        Column(
            modifier = Modifier.clearAndSetSemantics { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.semantics {
                    contentDescription = context.getString(ColorResources.trip_details_card)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(text = tripCardModel.title, style = AirlineDimens.fonts.titleStyle())
            }
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // weight with fill false lets the subtitle take only the width it needs, but it
                // shrinks and ellipsizes on one line once the date also needs room.
                Text(text = tripCardModel.subtitle, modifier = Modifier.weight(1f, false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1, style = AirlineDimens.fonts.bodyStyle())
                // Unweighted, so the date is measured before the subtitle and keeps its full
                // width.
                Text(tripCardModel.dateRange,
                    modifier = Modifier.padding(start = AirlineDimens.mediumMargin),
                    maxLines = 1, style = AirlineDimens.fonts.bodyStyle())
            }
        }
    }
}
