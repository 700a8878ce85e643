/*
 * Two lazy-list items for the flight search results screen. SearchResultCommonFieldsItemContent
 * builds a header row from flags on viewModel.response: an optional compare-experiences link, then
 * up to two sort and shop-type dropdown blocks. Their click handlers report back to the view
 * model. They read the shared selectedBrandName state when the click happens, not when the row is
 * composed, and each sort click sets defaultSelectedBrandState to false. ShowMoreResultsItem puts
 * ResultsFooterButtons inside a padded column and a buttonSection.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.searchresults.subcomponents.SortOptionDropDownView
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import androidx.compose.foundation.layout.Column
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection

/**
 * A list item presenting the compare experiences link and the sort and shop type dropdowns
 * of the search results.
 *
 * @property viewModel The view model providing the search response and handling the clicks.
 *
 * @property context Used to resolve the link's string resource.
 *
 * @property availableBrands The list of all the fare brand.
 *
 * @property selectedBrandName The currently selected fare brand.
 *
 * @property isMenuEnabled Telling if the shop type menu is enabled.
 *
 * @property defaultSelectedBrandState Reset to false whenever a sort option is clicked.
 *
 */
class SearchResultCommonFieldsItemContent(
    private val viewModel: FlightSearchResultsViewModel,
    private val context: Context,
    private val availableBrands: List<FlightSearchResultsBrand>,
    private val selectedBrandName: MutableState<FlightSearchResultsBrand?>,
    private val isMenuEnabled: Boolean,
    private val defaultSelectedBrandState: MutableState<Boolean>,
) {

    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item block, for example as `with(item) { invoke() }`.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = AirlineDimens.mediumPadding,
                    vertical = AirlineDimens.smallMargin
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This snapshot of the response decides what is drawn. The sort click handlers below
            // read viewModel.response again, so they compare against the sort and shop type
            // current at click time rather than at composition.
            val response = viewModel.response
            if (response.showCompareExperiences) {
                Row(
                    modifier = Modifier
                        .padding(vertical = AirlineDimens.smallMargin)
                ) {
                    // The accessibility id is resolved through context.getString, while the
                    // visible text uses stringResource, which follows the composition's
                    // configuration.
                    NavigationLink(
                        style = AirlineDimens.fonts.body,
                        accessibilityId = context.getString(ResourceIds3.compareExperiencesLinkDescription),
                        buttonText = stringResource(id = ResourceIds3.compareExperiencesLinkText)
                    ) {
                        // When the response carries a compare-experiences request, the click goes
                        // to onProductExperienceLinkClicked with that request. Otherwise the run
                        // branch calls onCompareExperiencesClicked with a brand list built from
                        // availableBrands.
                        response.navigateShopCompareExperiences?.let {
                            response.navigateShopCompareExperiences?.let {
                                viewModel.onProductExperienceLinkClicked(
                                    compareExperienceRequest = it,
                                    selectedIndex = availableBrands.indexOfFirst {
                                        // selectedIndex is the position of the brand whose id
                                        // matches the current selection, read when the link is
                                        // clicked. With brands [A, B, C] and B selected it is 1.
                                        // If no brand matches, indexOfFirst returns -1.
                                        it.id == selectedBrandName.value?.id
                                    }
                                )
                            }
                        } ?: run {
                            viewModel.onCompareExperiencesClicked(
                                brandList = getCompareExperienceBrandList(availableBrands),
                                selectedIndex = availableBrands.indexOfFirst {
                                    it.id == selectedBrandName.value?.id
                                }
                            )
                        }
                    }
                }
            }

            // This block and the one below have separate response guards, so either, both or
            // neither may be drawn. In a Row, weight(1f) gives the block the width left after the
            // link, and Arrangement.End pushes the dropdown to the right edge.
            if (response.shouldShowSortAndShopTypeMenu()) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The shop-type part of the dropdown appears only when the response allows it
                    // and isMenuEnabled is true. On a click, the default-brand flag is cleared
                    // first, even when nothing else happens. The view model is then called only if
                    // isSameSortAction reports that the chosen link differs from the current sort
                    // id and shop type. A null id or shop type is passed as "".
                    SortOptionDropDownView(
                        dropdownOption = response.sortOptions,
                        shopTypeOptions = response.shopTypeOptions,
                        shouldShowShopType = response.shouldShowShopTypeMenu() && isMenuEnabled,
                        shopType = response.shopType,
                        sortableOptionId = response.sortableOptionId,
                        onClick = {
                            defaultSelectedBrandState.value = false
                            if (!isSameSortAction(
                                    viewModel.response.sortableOptionId ?: "",
                                    viewModel.response.shopType ?: "", it.linkRelation
                                )
                            ) {
                                // The brand selected at click time is sent along with the chosen
                                // sort option.
                                viewModel.onSortOptionClicked(it, selectedBrandName.value)
                            }
                        }
                    )
                }
            }

            // This differs from the block above in three ways: its guard, its extra horizontal
            // padding, and its use of shouldShowShopSortTypeMenu to decide whether the shop-type
            // part appears. The click handling is the same.
            if(response.shouldShowSortAndShopTypeMenuShopping()){
                Row(
                    modifier = Modifier
                        .padding(horizontal = AirlineDimens.smallMargin)
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SortOptionDropDownView(
                        dropdownOption = response.sortOptions,
                        shopTypeOptions = response.shopTypeOptions,
                        shouldShowShopType = response.shouldShowShopSortTypeMenu() && isMenuEnabled,
                        shopType = response.shopType,
                        sortableOptionId = response.sortableOptionId,
                        onClick = {
                            defaultSelectedBrandState.value = false
                            if (!isSameSortAction(
                                    viewModel.response.sortableOptionId ?: "",
                                    viewModel.response.shopType ?: "", it.linkRelation
                                )
                            ) {
                                viewModel.onSortOptionClicked(it, selectedBrandName.value)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * This class is responsible for containing the lazy list item of the flight search results
 * which shows the button section for more results
 */
internal class ShowMoreResultsItem(
    private val showMoreResults: Link,
    private val viewModel: FlightSearchResultsViewModel
) {
    /**
     * Renders one lazy-list row holding only the show-more-results button, padded to match the
     * result cards. The link and view model are handed unchanged to ResultsFooterButtons.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // No LazyItemScope member is used here, so the padding is the same as a plain
        // Modifier.padding with these values.
        val columnModifier = with(scope) {
            Modifier.padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.xSmallMargin
            )
        }

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            buttonSection {
                // A new ResultsFooterButtons is built and invoked on every recomposition, using
                // the link and view model given to this item.
                ResultsFooterButtons(showMoreResults, viewModel)()
            }
        }
    }
}
