/*
 * Renders an arrival airport detail screen with a header, a row of icon tabs and the content of
 * the selected tab. Two flags decide which tabs appear. Two effects keep the selected index and a
 * pager state in step: one scrolls the pager when a tab is tapped, and one copies the pager's page
 * back once scrolling stops. Each tab branch draws its view and then makes an analytics call, and
 * the weather branch also asks its view model for the airport's weather. HeaderView draws the
 * airport name and city line, each passed through the htmlContent conversion before display.
 */
package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import city.models.ArrivalCityDetailModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.citydetail.viewmodel.ResultState
import com.cynorix.mobile.android.citydetail.viewmodel.PeltaNiaState
import com.cynorix.mobile.android.citydetail.viewmodel.TempUnit
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.AirlineBrand
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.ComposeTextUtils

/**
 * Airport detail screen with a header, a tab row and the content of the selected tab. The map and
 * Sky Club tabs appear only when hasAirportMap and hasPeltaNia are true.
 */
@Composable
fun ArrivalCityDetailView(
    airportFullName: String?,
    airportCityState: String?,
    cityTransitDetails : ArrivalCityDetailModel?,
    airportCode : String,
    cityWeatherInfoViewModel: WeatherInfoViewModel,
    openWeatherClick: (String) -> Unit,
    switchTempUnit : () -> Unit,
    tempState: MutableLiveData<TempUnit>,
    uiState : ResultState,
    onErrorHandler : () -> Unit,
    airportMap: String,
    onAirportMapClick: (String) -> Unit,
    cityPeltaNiaDetails : PeltaNiaState,
    onItemSelected: (String, Int) -> Unit,
    selectedType: String,
    hasPeltaNia : Boolean,
    hasAirportMap : Boolean,
    onMapClick: (String) -> Unit
) {
    // Only show airport map and Sky Club tabs when they are available
    val visibleTabs = remember(hasAirportMap, hasPeltaNia) {
        // This order fixes the tab positions: [AirportMap?, Transit, PeltaNia?, AirportWeather].
        // Transit and AirportWeather are always present, so the list holds 2 to 4 tabs. With no
        // map, Transit is index 0; with a map, index 1.
        buildList {
            if (hasAirportMap) {
                add(TabItem.AirportMap)
            }
            add(TabItem.Transit)
            if (hasPeltaNia) {
                add(TabItem.PeltaNia)
            }
            add(TabItem.AirportWeather)
        }
    }

    // Index into visibleTabs, not a TabItem ordinal. It starts at 0, the first visible tab, and
    // goes back to 0 whenever the visible tabs change, so it never points past a shrunk list. The
    // pager's initial page is set separately below.
    var selectedTabIndex by remember(visibleTabs) { mutableStateOf(0) }
    
    // Adjust initial state for Pager
    val pagerState = rememberPagerState(
        initialPage = visibleTabs.indexOf(TabItem.Transit).coerceAtLeast(0),
        pageCount = { visibleTabs.size }
    )

    // The context comes from the composition, so the facade below is built with whatever Context
    // hosts this screen.
    val context = LocalContext.current
    // This is not wrapped in remember, so a new facade is made on every recomposition of this
    // function, and the tab branches use that instance.
    val sharedAnalytics = AnalyticsFacade(context)

    // When tab is selected -> animate page
    LaunchedEffect(selectedTabIndex) {
        // The effect is keyed on the index, so a new tap cancels a running animation and starts
        // one toward the new index. It also runs once on first composition, scrolling toward index
        // 0.
        pagerState.animateScrollToPage(selectedTabIndex)
    }

    // When page scroll stops -> update tab
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // The copy happens only once scrolling stops, so pages passed mid-swipe don't move the
        // indicator. For example, a tap on index 2 animates through page 1, which is ignored, and
        // stops on 2. Assigning 2 leaves the value unchanged, so the effect above is not restarted
        // and the two effects don't loop.
        if (!pagerState.isScrollInProgress) {
            selectedTabIndex = pagerState.currentPage
        }
    }

    // The whole screen sits inside the library page container, with the page background as both
    // the surface and the column color.
    PageView(model = TopAppBarConfig(overridePadding = true),
        surfaceColor = AirlineDimens.colors.pageBackground(),
        content = {
        Column(
            modifier = Modifier.background(color = AirlineDimens.colors.pageBackground()),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // The header sits first in the column, above the tabs, and is followed by the tab
            // content; spacing between them comes from spacedBy.
            HeaderView(airportFullName = airportFullName,airportCityState = airportCityState)
            // The TabRow's selectedTabIndex places the indicator, so it must be an index into
            // visibleTabs, matching how each Tab compares its position.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier
                    .padding(start = AirlineDimens.mediumPadding, end = AirlineDimens.mediumPadding)
                    .clip(RoundedCornerShape(AirlineDimens.smallSpacing)),
                backgroundColor =  AirlineDimens.colors.pageBackground()
            ) {
                // The selected tab gets a white background and its selected icon, and the others
                // get the tab background and unselected icon. Every tab uses the same content
                // description resource. A tap writes the index, which drives the scroll effect
                // above.
                visibleTabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = { selectedTabIndex = index },
                        modifier = Modifier.background(
                            color = if (selectedTabIndex == index) Color.White else AirlineDimens.colors.tabBackground()
                        ).padding(AirlineDimens.smallMargin),
                        text = null,
                        icon = {
                            PrimaryImage(
                                model = IconItem(
                                    drawableRes = if (selectedTabIndex == index) tab.selectedIcon else tab.unselectedIcon,
                                    contentDescription = stringResource(id = ResourceIds3.icon_content_description)
                                )
                            )
                        }
                    )

                }
            }

            // The index is reset whenever visibleTabs changes, so the lookup finds a tab; only an
            // index past the end would give null and reach the throwing else branch.
            when (visibleTabs.getOrNull(selectedTabIndex)) {

                // This branch appears only when hasAirportMap built the list with the map first.
                TabItem.AirportMap ->{
                    CityAirportMapView(airportMap = airportMap, airportCode = airportCode ,
                        onAirportMapClick = onAirportMapClick)
                    // Analytics calls in these branches run in the composition body, so they fire
                    // on every recomposition of the branch, not only when the tab is first opened.
                    sharedAnalytics.trackAirportMapTab(airportCode)
                }
                TabItem.Transit -> {
                    // Shared load state and the error callback are passed through unchanged, so
                    // retry handling stays with the caller.
                    CityGoogleMapTransitView(cityTransitDetails = cityTransitDetails, uiState = uiState, onErrorHandler = onErrorHandler, onMapClick = onMapClick)
                    sharedAnalytics.trackTransitPage(airportCode)
                }
                TabItem.PeltaNia -> {
                    // The selected type and item callback come from the caller, so filter state
                    // lives outside this screen.
                    DeltaPeltaNiaView(cityPeltaNiaDetails = cityPeltaNiaDetails, onItemSelected = onItemSelected, selectedType = selectedType)
                    sharedAnalytics.trackPeltaNiaSearch(airportCode)
                }
                TabItem.AirportWeather -> {
                    // The temperature unit arrives as LiveData, and switching it goes through the
                    // caller's switchTempUnit.
                    CityWeatherView(cityWeatherInfoViewModel = cityWeatherInfoViewModel, openWeatherClick = openWeatherClick, switchTempUnit=switchTempUnit, tempState = tempState)
                    sharedAnalytics.trackWeatherPage(airportCode)
                    // The fetch runs in the composition body, after the view is declared, so it
                    // repeats whenever this branch recomposes.
                    cityWeatherInfoViewModel.fetchWeatherInfo(airportCode)
                }

                else -> throw IllegalStateException("Invalid page")
            }

        }
    })

}

/**
 * Shows the brand logo at the top end and stacks the airport name and the city line at the start,
 * leaving out either text when it is null.
 */
@Composable
fun HeaderView(airportFullName: String?, airportCityState: String?) {
    // The Box fills the size it is given and pads only the start edge, so the logo at TopEnd sits
    // flush with the right side.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AirlineDimens.colors.pageBackground())
            .padding(start = AirlineDimens.mediumPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Logo in Top End
        Row(
            modifier = Modifier.align(Alignment.TopEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The logo row is declared before the column, so where the two overlap inside the Box,
            // the text is drawn over the logo.
            AirlineBrand()
        }
        Column(verticalArrangement = Arrangement.Top) {
            // The title is limited to three lines. Its top padding is two largeSpacing values
            // added together.
            airportFullName?.let {
                Text(
                    text = ComposeTextUtils.toAnnotatedString(htmlContent = it),
                    style = AirlineDimens.fonts.headerTitle(),
                    color = AirlineDimens.colors.primaryText(),
                    maxLines = 3,
                    modifier = Modifier.padding(top = AirlineDimens.largeSpacing + AirlineDimens.largeSpacing)
                )
            }
        // The subtitle has no line limit. Its bottom padding sets the gap before the rest of the
        // column.
        airportCityState?.let {
            Text(
                text = ComposeTextUtils.toAnnotatedString(htmlContent = it),
                style = AirlineDimens.fonts.headerSubtitle(),
                color = AirlineDimens.colors.secondaryText(),
                modifier = Modifier.padding(top = AirlineDimens.smallMargin,
                    bottom = AirlineDimens.mediumPadding),
            )
        }
        }
    }
}
