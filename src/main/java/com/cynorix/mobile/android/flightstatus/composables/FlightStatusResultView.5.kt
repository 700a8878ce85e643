package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import w2.DimensionIds

// Shows the flight cancellations label, the cancellation percentage (or an empty-state text)
// and an info button, followed by a divider.
@Composable
private fun CancellationsInfo(
    infoButtonClick: () -> Unit = {},
    flightCancellations: String
) {
    Row(
        Modifier
            .padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = StringUtils2.convertToTitleCase(stringResource(ResourceIds3.flight_cancellations_title)),
            style = AirlineDimens.fonts.bodyTextStyle()
        )
        // Filling the width left after the title and aligning to End pushes the value and the info
        // button to the right edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty string is the only signal for missing data and shows the empty-state
                // text instead of a bare "%". The percent sign is passed as a format argument, so
                // the resource template does not need an escaped literal "%%".
                if (flightCancellations.isEmpty()) {
                    Text(
                        text = stringResource(id = ResourceIds3.flight_cancellations_empty),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                } else {
                    Text(
                        text = stringResource(
                            id = ResourceIds3.flight_cancellations_percentage,
                            flightCancellations,
                            "%"
                        ),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                }
                InfoButton { infoButtonClick() }
            }
        }
    }
    // The divider sits outside the Row, so the caller's layout decides where it goes relative to
    // the row.
    PrimaryDivider()
}

// Shows the text in a rounded, filled chip.
@Composable
private fun ChipView(
    text: String,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill gets the rounded corners. Padding comes after
    // background so the padded area is filled too.
    Row(
        modifier
            .clip(RoundedCornerShape(AirlineDimens.xSmallSpacing))
            .background(AirlineDimens.colors.chipBackgroundColor())
            .padding(
                horizontal = dimensionResource(
                    id = DimensionIds.chip_horizontal_padding
                )
            )
            .height(dimensionResource(id = DimensionIds.chip_height)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kept to one line so the text cannot grow past the fixed chip height.
            Text(
                text = text,
                color = AirlineDimens.colors.chipTextColor(),
                maxLines = 1,
                style = AirlineDimens.fonts.chipTextStyle(),
            )
        }
    }
}

private val cardSpacing = 12.dp

private val noSpacing = 0.dp
