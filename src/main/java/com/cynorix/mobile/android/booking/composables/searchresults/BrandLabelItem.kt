/*
 * Renders a lazy-list row that holds a banner for the Basic fare brand, driven by the shared
 * selected-brand state. The row appears only when the selected brand's name matches "Basic"
 * case-insensitively and the view model's response is not a re-shop flow. The banner's icon and
 * colour come from the Basic entry in availableBrands, looked up apart from the selected brand.
 * Its title and body come from string resources.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Shows an informational banner for the Basic brand when it is selected outside the re-shop flow.
 *
 * @param selectedBrandName Currently selected brand.
 * @param viewModel Search results view model used to detect re-shop flows.
 * @param availableBrands Brands available for selection.
 */
internal class BrandLabelItem(
    private val selectedBrandName: MutableState<FlightSearchResultsBrand?>,
    private val viewModel: FlightSearchResultsViewModel,
    private val availableBrands: List<FlightSearchResultsBrand>
) {
    /**
     * Emits the Basic brand banner when applicable.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Reading the MutableState value here makes this item recompose whenever the selection
        // changes.
        val selectedBrand = selectedBrandName.value
        // A null selected brand gives a null name, which fails the comparison, so nothing renders;
        // for example, "BASIC" matches but "Basic Economy" does not.
        if ("Basic".equals(selectedBrand?.name, ignoreCase = true) && !viewModel.response.isReShopFlow) {
            Row(
                modifier = Modifier
                    .padding(
                        start = AirlineDimens.mediumPadding,
                        top = AirlineDimens.mediumPadding,
                        end = AirlineDimens.mediumPadding
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon and colours come from the first Basic entry in availableBrands, not
                // from the selected brand object.
                val basicBrand = availableBrands.find { it.name.equals("Basic", ignoreCase = true) }
                // If no Basic brand is listed, the padded Row is still emitted but stays empty.
                if (basicBrand != null) {
                    // The banner's foreground takes the brand's derived colour.
                    val foregroundColor = getBrandColors(basicBrand.colors)
                    // The title and body strings are resolved again on each composition.
                    BannerView(
                        bannerModel = BannerModel(
                            title = stringResource(id = StringResources.basicBannerTitle),
                            body = stringResource(id = StringResources.basicBannerMessage),
                            headerImage = IconItem(
                                url = basicBrand.iconUrl,
                                contentDescription = "Basic"
                            ),
                            foregroundColor = foregroundColor
                        )
                    )
                }
            }
        }
    }
}
