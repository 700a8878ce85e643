/*
 * Lays out an airport map screen section in Compose: a map image shown only when a map source
 * string is present, then a divider and a button that hands the airport code to a caller-supplied
 * callback. The composable holds no state of its own, so every change comes from new arguments on
 * recomposition. A preview renders it with empty inputs inside PageView.
 */
package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun CityAirportMapView(
    airportMap: String,
    airportCode: String,
    onAirportMapClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The map image is only shown when a map source is available
        if (airportMap.isNotEmpty()) {
            // The box is the full available width and a fixed 300dp high, and ContentScale.Fit
            // scales the image to fit inside it whole, keeping its aspect ratio without cropping.
            PrimaryImage(
                model = IconItem(
                    url = airportMap,
                    contentDescription = stringResource(id = StringResources.airportMapDescription)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                contentScale = ContentScale.Fit
            )
        }
        // The divider and the button section are drawn even when the map image is skipped.
        PrimaryDivider()
        ButtonSection {
            // The button is enabled only for a non-empty airportCode, and the click lambda passes
            // the code from the current composition, so a code of "ABC" calls
            // onAirportMapClick("ABC").
            SecondaryButton(
                text = stringResource(id = StringResources.airportMapButtonText),
                enabled = airportCode.isNotEmpty(),
                onClick = { onAirportMapClick(airportCode) }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MapPreview() {
    PageView {
        // With both strings empty, the preview skips the image and shows only the divider and a
        // disabled button.
        CityAirportMapView(
            airportMap = "",
            airportCode = "",
            onAirportMapClick = {}
        )
    }
}
