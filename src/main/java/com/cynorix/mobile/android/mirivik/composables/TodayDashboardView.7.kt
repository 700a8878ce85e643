package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

private val DefaultSize = 80.dp

@Composable
private fun InformationViews(
    GateInfoCard: @Composable () -> Unit,
    StatusInfoCard: @Composable () -> Unit
) {
    // Absolute arrangement keeps the gate card on the left even in right-to-left layouts.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.getSmallIconSize()),
        verticalAlignment = Alignment.Top
    ) {
        // Both columns take equal shares of the width left after the gap, and each height is width
        // / 1.5. For example, a 150dp share gives a 100dp tall card.
        Column(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(ratio = 1.5f)
                .fillMaxWidth(fraction = .49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GateInfoCard()
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(ratio = 1.5f)
                .fillMaxWidth(fraction = .49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatusInfoCard()
        }
    }
}

@Composable
private fun OperatedByAirlineView(
    flightNumber: String,
    operatingAirline: String
) {
    val stringOperatedBy: String = stringResource(id = MiriVikResIds.operatedByFormat)
    // The semantics block is not composable, so it cannot call stringResource and resolves the
    // label through the context instead.
    val context = LocalContext.current
    // An empty operating airline hides the whole row, including the flight number.
    if (operatingAirline.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AirlineDimens.getMediumMargin()
                )
                .padding(
                    end = AirlineDimens.getMediumMargin()
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = flightNumber,
                    modifier = Modifier.semantics(
                        mergeDescendants = false
                    ) {
                        // Screen readers hear the label followed by the number, not the bare
                        // number.
                        contentDescription = context.getString(StringIds.flightNumberLabel) + " " + flightNumber
                    },
                    style = AirlineDimens.getFonts().getBodyTextStyle()
                )
                Text(
                    text = String.format(stringOperatedBy, "", operatingAirline),
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    style = AirlineDimens.getFonts().getBodyTextStyle()
                )
            }
        }
    }
}
