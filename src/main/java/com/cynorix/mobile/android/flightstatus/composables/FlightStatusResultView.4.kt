package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.DimensionIds

private val DefaultSpacing = 12.dp
private val ZeroSpacing = 0.dp

@Composable
private fun AmenitiesIconsList(
    model: FlightStatusViewModel,
    productsByBrands: List<ProductsByBrand>,
    amenitiesClick: () -> Unit = {}
) {
    val list1 = model.getAmenityUrls(productsByBrands)
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size modifier is built once and shared; each icon adds its own clickable on top of
        // it.
        val modifier = Modifier.size(
            dimensionResource(
                id = DimensionIds.amenityIconSize
            )
        )
        if (list1.isNotEmpty()) {
            // Duplicate URLs collapse to one icon. A non-empty list never becomes empty here, so
            // the fallback text shows only when no URLs came back at all.
            list1.distinct().forEach { url ->
                PrimaryIcon(
                    iconItem = IconItem(
                        url = url,
                        contentDescription = stringResource(id = ResourceIds3.amenityIconDescription)
                    ),
                    modifier = modifier.clickable {
                        // Every icon fires the same callback with no argument, so the handler
                        // cannot tell which amenity was tapped.
                        amenitiesClick()
                    }
                )
            }
        } else {
            // Shown when no amenity icons are available
            Text(
                text = stringResource(
                    id = ResourceIds3.noAmenitiesAvailable
                ), style = AirlineDimens.fonts.bodyTextStyle()
            )
        }
    }
}

@Composable
private fun AmenitiesInfoList(
    model: FlightStatusViewModel,
    productsByBrands: List<ProductsByBrand>,
    amenitiesClick: () -> Unit = {}
) {
    LabeledContent(
        { Text(text = stringResource(id = ResourceIds3.amenitiesTitle)) }
    ) {
        // End alignment keeps the icons, or the fallback text, against the trailing edge, opposite
        // the title.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            AmenitiesIconsList(
                model = model,
                productsByBrands = productsByBrands,
                amenitiesClick = amenitiesClick
            )
        }
    }
    // The divider is always drawn below the row, whether icons or the fallback text are shown.
    PrimaryDivider()
}
