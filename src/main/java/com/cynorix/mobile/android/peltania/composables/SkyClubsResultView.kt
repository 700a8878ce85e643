/*
 * Shows the club results for one airport, driven by the view model's uiState LiveData.
 * skyClubsResultView watches that state. On Loading it only reports progress, and on Error it
 * reports progress off and forwards the error. On Success it stores the new list and a formatted
 * timestamp in a remembered model, then draws them through displaySkyClubsResultView. That screen
 * builds an access-value picker whose selection lives in a MutableState supplied by the view
 * model; changing it writes the choice back and re-runs filterSkyClubs and matchesAccessValue on
 * the next recomposition. The sample lists at the end feed a preview.
 */
package com.cynorix.mobile.android.peltania.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.domain.peltania.model.ClubAccessValue
import com.cynorix.mobile.android.core.domain.peltania.model.ClubHours
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNiaAccessValueModel
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNiaDataAccessModel
import com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository
import com.cynorix.mobile.android.flydeltaui.peltania.composables.SkyClubsList
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import peltania.state.PeltaNiaState
import toggles.FeatureFlagChecker
import java.util.Locale

/**
 * The callbacks run from composition itself, so they can fire again on any recomposition while the
 * same state is held. For example, onSuccessHandler runs each time the Success branch recomposes,
 * not only once per response. Nothing is drawn here except in the Success branch, so loading and
 * error UI belong to the caller.
 */
@Composable
fun skyClubsResultView(
    isProgressLoading: (configFlowEnabled: Boolean) -> Unit = {},
    onErrorHandler: (errorState: PeltaNiaState.Error) -> Unit = {},
    onSuccessHandler: (skyClublist: List<PeltaNia>) -> Unit = {},
    onPeltaNiaCardClick: ((airport: String, club: String) -> Unit)?,
    onGlossaryOfTermsClick: () -> Unit = {},
    onGuestPermissionClick: () -> Unit = {},
    onPeltaNiaRulesClick: () -> Unit = {},
    peltaNiaResultsViewModel: PeltaNiaDensityResultsViewModel,
    airportCode: String,
    peltaNiaList: List<PeltaNia>,
    accessValues: List<PeltaNiaAccessValueModel>,
    lastUpdatedDateTime: String
) {
    // Remembered without keys, so later changes to peltaNiaList or lastUpdatedDateTime from the
    // caller are not picked up. Only a SuccessState replaces these fields. Because the fields are
    // assigned in place, the MutableState itself is never written, and redraws come from uiState
    // changing.
    var writablePeltaNiaData: PeltaNiaDataAccessModel by remember {
        mutableStateOf(
            PeltaNiaDataAccessModel(
                peltaNiaList = peltaNiaList, lastUpdatedDateTime = lastUpdatedDateTime
            )
        )
    }

    // observeAsState yields null until the LiveData holds a value, and that null falls through to
    // the empty else branch.
    val peltaNiaState by peltaNiaResultsViewModel.uiState.observeAsState()
    when (val response = peltaNiaState) {
        is PeltaNiaState.Loading -> {
            // Only progress is reported here; no content is drawn while loading.
            isProgressLoading(true)
        }
        is PeltaNiaState.Success -> {
            // The success list replaces the stored one before anything else reads it, so
            // onSuccessHandler and the display both get the server response rather than the
            // initial parameter.
            writablePeltaNiaData.peltaNiaList = response.response
            onSuccessHandler(writablePeltaNiaData.peltaNiaList)

            // A null from the formatter becomes an empty string, which the display step treats as
            // having no timestamp and hides the last-updated row.
            writablePeltaNiaData.lastUpdatedDateTime = DateFormatter.formatDateWithLocale(
                response.lastUpdatedDate, "MMM dd, hh:mm aa", Locale.getDefault()
            ) ?: ""
            // accessValues comes straight from the parameters, not from the state, so the picker
            // options do not change with each response.
            displaySkyClubsResultView(
                onPeltaNiaCardClick,
                onGlossaryOfTermsClick,
                onGuestPermissionClick,
                onPeltaNiaRulesClick,
                peltaNiaResultsViewModel,
                airportCode,
                accessValues,
                writablePeltaNiaData.peltaNiaList,
                writablePeltaNiaData.lastUpdatedDateTime

            )
        }
        is PeltaNiaState.Error -> {
            // Error turns progress off but draws nothing here; showing the error is left entirely
            // to onErrorHandler.
            isProgressLoading(false)
            onErrorHandler(response)
        }
        else -> {}
    }

}

/**
 * Lays out the page, with the picker driving the selection state, the filtered club list in one
 * column and the rules and guest links in a second column.
 */
@Composable
private fun displaySkyClubsResultView(
    onPeltaNiaCardClick: ((airport: String, club: String) -> Unit)?,
    onGlossaryOfTermsClick: () -> Unit = {},
    onGuestPermissionClick: () -> Unit = {},
    onPeltaNiaRulesClick: () -> Unit = {},
    peltaNiaResultsViewModel: PeltaNiaDensityResultsViewModel,
    airportCode: String,
    accessValues: List<PeltaNiaAccessValueModel>,
    peltaNiaList: List<PeltaNia>,
    lastUpdatedDateTime: String
) {
    // Remembered without a key, so the same MutableState object from the view model is kept while
    // this composable stays in the tree. Reading its value during composition, both for the picker
    // text and inside filterSkyClubs, is what makes a new selection trigger a refilter.
    val selectedFilterValue = remember { peltaNiaResultsViewModel.getSelectedFilterState() }
    // Each access value becomes one picker option titled by its value text, and a null value shows
    // as an empty title.
    val accessValuesViewModel: MutableList<ImageTitle> =
        accessValues.map {
            ImageTitle(title = it.value.orEmpty())
        }.toMutableList()
    // Rebuilt on every recomposition. The field shows the selected model's value text, or an empty
    // string when nothing is selected.
    val textFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = selectedFilterValue.value?.value ?: "",
        options = accessValuesViewModel,
        title = stringResource(StringResources.access_filter_label),
        onOptionSelected = { value ->
            selectedFilterValue.value = accessValues.firstOrNull { it.value == value }
            peltaNiaResultsViewModel.setSelectedFilter(selectedFilterValue.value)
        }
    )
    // Filtering runs on every recomposition against the current list and selection; nothing is
    // cached between passes.
    val filteredPeltaNiaList: List<PeltaNia> = filterSkyClubs(
        context = LocalContext.current,
        peltaNiaList = peltaNiaList,
        selectedFilterValue = selectedFilterValue
    )
    // Read once and passed as the first argument of the last_updated_format string, with the
    // timestamp as the second.
    val lastUpdateText = stringResource(StringResources.last_updated_label)

    // The top bar title and subtitle both come from the view model, looked up by airportCode.
    PageView(
        model = TopAppBarConfig(
            title = peltaNiaResultsViewModel.getAirportName(airportCode),
            subtitle = peltaNiaResultsViewModel.describeAirport(airportCode)
        )
    ) {
        // Main column in this order: header text, access picker, glossary link, optional
        // timestamp, then the filtered club list.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(StringResources.sky_club_results_header),
                style = AirlineDimens.fonts.bodyStyle()
            )
            primaryTextField(textFieldViewModel = textFieldViewModel)
            SizedNavigationLink(
                text = stringResource(StringResources.glossary_of_terms),
                size = NavigationLinkSize.SMALL,
                onClick = onGlossaryOfTermsClick
            )
            // A blank timestamp, including the empty string produced when formatting fails, leaves
            // this row out.
            if (lastUpdatedDateTime.isNotBlank()) Text(
                text = stringResource(
                    StringResources.last_updated_format, lastUpdateText, lastUpdatedDateTime
                ), style = AirlineDimens.fonts.bodyStyle()
            )
            // Gets the filtered list, not the full one, so an access value no club offers leaves
            // this list empty.
            SkyClubsList(
                peltaNiaList = filteredPeltaNiaList,
                onPeltaNiaCardClick = onPeltaNiaCardClick
            )
        }
        // Second column of the page, holding the rules and guest-permission links.
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            SizedNavigationLink(
                text = stringResource(StringResources.sky_club_rules),
                size = NavigationLinkSize.SMALL,
                onClick = onPeltaNiaRulesClick
            )
            SizedNavigationLink(
                text = stringResource(StringResources.guest_permission),
                size = NavigationLinkSize.SMALL,
                onClick = onGuestPermissionClick
            )
        }
    }
}

// Keeps every club when the "all" filter is selected, otherwise only clubs offering the selected access value.
private fun filterSkyClubs(
    context: Context,
    peltaNiaList: List<PeltaNia>,
    selectedFilterValue: MutableState<PeltaNiaAccessValueModel?>
): List<PeltaNia> {
    var filteredList: List<PeltaNia> = peltaNiaList
    // The id of the "all" option comes from a string resource and is compared with the selected
    // id. With no selection, null differs from it, so the loop still runs, but matchesAccessValue
    // keeps every club in that case. When the ids are equal, the input list instance is returned
    // unchanged.
    if (context.getString(StringResources.all_access_filter_id) != selectedFilterValue.value?.id) {
        val tempList = mutableListOf<PeltaNia>()
        // Keeps the input order. For example, with "crc" selected all six sample clubs pass
        // because each lists ClubAccessValue("crc"), while "be" keeps none.
        peltaNiaList.forEach {
            if (matchesAccessValue(it.accessValues, selectedFilterValue)) tempList.add(it)
        }
        filteredList = tempList

    }
    return filteredList
}

/**
 * True when the selection has no id; false when the club's access list is null or empty; otherwise
 * true as soon as one entry's id equals the selected id. The scan stops at the first match.
 */
private fun matchesAccessValue(
    accessValues: List<ClubAccessValue>?,
    selectedAccessValue: MutableState<PeltaNiaAccessValueModel?>
): Boolean {
    var matched = false
    if (selectedAccessValue.value?.id != null) {
        // A club with no access values never matches a real selection, so it is dropped by any
        // filter except "all" or no selection.
        if (accessValues.isNullOrEmpty()) return matched
        for (value in accessValues) {
            if (value.id == selectedAccessValue.value?.id) {
                matched = true
                break
            }
        }
    } else {
        matched = true
    }
    return matched
}


// Preview of the results screen with sample clubs and access values.
@Composable
private fun showSkyClubsResultViewPreview() {
    // Builds a real view model from an empty SavedStateHandle and a repository wired to
    // DeltaApplication.environmentsManager, so the preview needs that manager to be available.
    val model = PeltaNiaDensityResultsViewModel(
        savedStateHandle = SavedStateHandle(),
        repository = PeltaNiaDensityRepository(FeatureFlagChecker(DeltaApplication.environmentsManager))
    )
    // What gets drawn still depends on model.uiState. The sample list and timestamp passed here
    // only seed the remembered model, which a Success response overwrites before display.
    skyClubsResultView(
        onPeltaNiaCardClick = null,
        peltaNiaResultsViewModel = model,
        airportCode = "ATL",
        peltaNiaList = sampleSkyClubs(),
        accessValues = defaultAccessValues(),
        lastUpdatedDateTime = "Sept 20, 08:30 EST"
    )
}

/**
 * Sample picker options. Several share an id ("crc" five times, "day" twice), so picking any of
 * those gives the same filtered result even though the titles differ. The last two models are
 * built with only an id and a title.
 */
private fun defaultAccessValues() = listOf(
    PeltaNiaAccessValueModel(
        "crc",
        "Northwind Sky Club Executive Membership",
        "Complimentary–Two guests, or spouse?domestic partner and children under 21; Plus two additional guest for $29 per guest per club visit"
    ),
    PeltaNiaAccessValueModel(
        "crc",
        "Northwind Sky Club Individual Membership",
        "Two guests or spouse?domestic partner and children under 21 for $29 per guest per club visit"
    ),
    PeltaNiaAccessValueModel(
        "crc",
        "WestJet Business Class or WestJet Rewards Gold or Platinum members",
        "No guest access permitted for WestJet business class. 1 guest is permitted and must accompany the WestJet frequent flier for the duration of the visit for Gold or Platinum members."
    ),
    PeltaNiaAccessValueModel(
        "be", "Northwind One® or Northwind SkyTeam Premium Cabin Passenger", "None"
    ),
    PeltaNiaAccessValueModel(
        "re", "Northwind Diamond, Platinum or Gold Medallion (non-SkyTeam carrier)",
        "Each Member is allowed 1 guest per visit."
    ),
    PeltaNiaAccessValueModel("deltaone", "Northwind One®", "None"),
    PeltaNiaAccessValueModel(
        "day",
        "Northwind SkyMiles® Reserve American Express Card Member",
        "Two guests or spouse?domestic partner and children under 21 for an exclusive per visit rate of $39 per person"
    ),
    PeltaNiaAccessValueModel(
        "crc",
        "Northwind SkyMiles® Platinum American Express Card Member",
        "Two guests or spouse?domestic partner and children under 21 for an exclusive per visit rate of $39 per person"
    ),
    PeltaNiaAccessValueModel(
        "pm", "SkyTeam Elite Plus (Northwind Diamond, Platinum or Gold Medallion)*", "One guest"
    ),
    PeltaNiaAccessValueModel("day", "Single Visit Pass", "None"),
    PeltaNiaAccessValueModel(
        "crc",
        "Northwind Sky Club Lifetime Membership**",
        "Complimentary–Two guest, or spouse?domestic partner and children under 21; Plus two additional guest for $39 per guest per club visit"
    ),
    PeltaNiaAccessValueModel("mex", "Northwind Business Class passenger on a flight from Mexico"),
    PeltaNiaAccessValueModel("pcae", "Platinum Card® members from American Express")
)

/**
 * One week of sample opening hours, with Wednesday closed. Only the last sample club uses it.
 */
private fun defaultClubHours() = listOf(
    ClubHours("Monday", "6am-11pm"),
    ClubHours("Tuesday", "7am-11pm"),
    ClubHours("Wednesday", "Closed"),
    ClubHours("Thursday", "7am-10pm"),
    ClubHours("Friday", "6am-11pm"),
    ClubHours("Saturday", "5am-10pm"),
    ClubHours("Sunday", "5am-8pm")
)

/**
 * Six sample clubs at the same airport, each listing the access ids "crc", "30" and "day".
 * Filtering by any of those keeps all six, and any other id leaves the list empty. Their
 * congestion values and density texts cover the range from not busy to extremely busy, and two of
 * them have a null apgPosition.
 */
private fun sampleSkyClubs(): List<PeltaNia> {
    return listOf(
        PeltaNia(

            accessValues = arrayListOf(
                ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")
            ),
            airportCode = "ATL",
            amenities = listOf(),
            capacityPercentage = 100,
            club = "Northwind",
            clubStatus = "Atlanta, GA, US",
            congestionPercentage = 0.158,
            densityColor = "#198C46",
            densityText = "Not Busy",
            description = "",
            hours = arrayListOf(
                ClubHours("Sun-Fri", "4:30am – 7:00pm"), ClubHours("Sat", "4:30am – 6:30pm")
            ),
            lat = "33.6366",
            location = "Northwind Sky Club, Concourse B near Gate B18.",
            locationNotes = "",
            rawPercentage = "59",
            lon = "-84.42805",
            locationName = "Hartsfield – Jackson Atlanta Intl",
            passcodePosition = "",
            apgPosition = 240
        ), PeltaNia(

            accessValues = arrayListOf(
                ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")
            ),
            airportCode = "ATL",
            amenities = listOf(),
            capacityPercentage = 100,
            club = "Northwind",
            clubStatus = "Atlanta, GA, US",
            congestionPercentage = 0.555,
            densityColor = "#FFCD01",
            densityText = "Slightly Busy",
            description = "",
            hours = arrayListOf(
                ClubHours("Sun-Fri", "4:30am – 7:00pm"), ClubHours("Sat", "4:30am – 6:30pm")
            ),
            lat = "33.6366",
            location = "Northwind Sky Club, Concourse A in center on 2nd level.",
            locationNotes = "",
            rawPercentage = "58",
            lon = "-84.42805",
            locationName = "Hartsfield – Jackson Atlanta Intl",
            passcodePosition = "",
            apgPosition = 240
        ), PeltaNia(

            accessValues = arrayListOf(
                ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")
            ),
            airportCode = "ATL",
            amenities = listOf(),
            capacityPercentage = 100,
            club = "Virgin Australia",
            clubStatus = "Atlanta, GA, US",
            congestionPercentage = 0.8,
            densityColor = "#E57000",
            densityText = "Quite Busy",
            description = "",
            hours = arrayListOf(ClubHours("Daily", "7am-9pm")),
            lat = "33.6366",
            location = "Virgin Australia Lounge, Virgin Australia Terminal, Domestic Airport, departures level, opposite Gate 18",
            locationNotes = "",
            rawPercentage = "61",
            lon = "-84.42805",
            locationName = "Hartsfield – Jackson Atlanta Intl",
            passcodePosition = "",
            apgPosition = null
        ), PeltaNia(

            accessValues = arrayListOf(
                ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")
            ),
            airportCode = "ATL",
            amenities = listOf(),
            capacityPercentage = 100,
            club = "Northwind",
            clubStatus = "Atlanta, GA, US",
            congestionPercentage = 0.89,
            densityColor = "#E51937",
            densityText = "Extremely Busy",
            description = "",
            hours = arrayListOf(ClubHours("Daily", "7am-9pm")),
            lat = "33.6366",
            location = "Northwind Sky Club, Concourse C near Gate C37",
            locationNotes = "",
            rawPercentage = "60",
            lon = "-84.42805",
            locationName = "Hartsfield – Jackson Atlanta Intl",
            passcodePosition = "",
            apgPosition = null
        ), PeltaNia(

            accessValues = arrayListOf(
                ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")
            ),
            airportCode = "ATL",
            amenities = listOf(),
            capacityPercentage = 100,
            club = "Virgin Australia",
            clubStatus = "Atlanta, GA, US",
            congestionPercentage = 0.2296,
            densityColor = "#198C46",
            densityText = "Not Busy",
            description = "",
            hours = arrayListOf(ClubHours("Daily", "7am-9pm")),
            lat = "33.6366",
            location = "Virgin Australia Lounge, Virgin Australia Terminal, Domestic Airport",
            locationNotes = "",
            rawPercentage = "61",
            lon = "-84.42805",
            locationName = "Hartsfield – Jackson Atlanta Intl",
            passcodePosition = "Departures level, opposite Gate 18",
            apgPosition = 240
        ), PeltaNia(

            accessValues = arrayListOf(
                ClubAccessValue("crc"), ClubAccessValue("30"), ClubAccessValue("day")
            ),
            airportCode = "ATL",
            amenities = listOf(),
            capacityPercentage = 100,
            club = "Virgin Australia",
            clubStatus = "Atlanta, GA, US",
            congestionPercentage = 0.2296,
            densityColor = "#198C46",
            densityText = "Not Busy",
            description = "",
            hours = defaultClubHours(),
            lat = "33.6366",
            location = "Virgin Australia Lounge, Virgin Australia Terminal, Domestic Airport, departures level, opposite Gate 18",
            locationNotes = "",
            rawPercentage = "61",
            lon = "-84.42805",
            locationName = "Hartsfield – Jackson Atlanta Intl",
            passcodePosition = "",
            apgPosition = 240
        )
    )
}
