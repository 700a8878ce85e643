/*
 * Shows the user's frequent flyer programs from the view model's observed UI state. A list state
 * is filtered and passed down through FrequentFlyerProgramListView and CreateCardListView, which
 * draw one editable row per program inside a card. An add button and a message follow the card.
 * Edit and add taps go back to the view model as events, and an empty state asks it to reload.
 */
package com.cynorix.mobile.android.mydelta.profile.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel
import com.cynorix.mobile.android.profile.viewmodel.FlyerProgramEmptyState
import com.cynorix.mobile.android.profile.viewmodel.FlyerProgramListState
import com.cynorix.mobile.library.compose.composables.elements.ListRowViewModel
import com.cynorix.mobile.library.compose.composables.elements.ListRowView
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.FFPCode
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram

@Composable
fun AirLoyaltyUi(airLoyaltyViewModel: AirLoyaltyViewModel) {
    val uiState = airLoyaltyViewModel.uiState.observeAsState()
    // Remembered per view model instance at the top of this composable. If the empty branch leaves
    // and re-enters composition, the effect runs again, but the flag still blocks a second
    // refresh. A new view model instance gets a fresh false flag.
    val reloadStarted = remember(airLoyaltyViewModel) { mutableStateOf(false) }

    // An empty state draws nothing and asks the view model once to reload the profile; the list appears
    // once the state changes. Any other state draws nothing.
    when(val data = uiState.value) {
        is FlyerProgramEmptyState -> LaunchedEffect(Unit) {
            if (!reloadStarted.value) {
                reloadStarted.value = true
                airLoyaltyViewModel.refreshLoyaltyProfile(true)
            }
        }
        is FlyerProgramListState -> FrequentFlyerProgramListView(data.freqFlyerPrograms.filter {
            // Programs without an FFP code are dropped here. The add button's limit therefore
            // counts only coded programs: seven programs with one null code give six, which
            // disables it.
            it.ffpCode() != null
        },
            onEditClick = {
                airLoyaltyViewModel.emitFlyerProgramEvent(it)
            },
            onAddClick = {
                airLoyaltyViewModel.emitProgramDetailsEvent()
            })
        else -> {}
    }
}

@Composable
fun CreateCardListView(freqFlyerProgram: List<FreqFlyerProgram>,
                       onActionClick :
                       (freqFlyerProgram: FreqFlyerProgram) -> Unit = {}) {
    cardListView(data = freqFlyerProgram)  {

        // A null code yields two empty strings. A non-null code may still give null parts, and the
        // next line turns those into empty strings.
        val (airline, programName) = it.ffpCode().toAirlineProgramPair()
        val airLineName = stringResource(id = R.string.airline_detail, airline?:"", programName?:"")

        val listRowViewModel = ListRowViewModel(
            title = airLineName,
            subtitle = stringResource(id = R.string.number_detail, it.ffpNumber()?:""),
            actionTitle = stringResource(R.string.edit),
            action = {
                onActionClick(it)
            })
        ListRowView(listRowViewModel = listRowViewModel)
    }
}

@Composable
fun FrequentFlyerProgramListView(freqFlyerProgram: List<FreqFlyerProgram>,
                                 onEditClick : (freqFlyerProgram: FreqFlyerProgram) -> Unit = {},
                                 onAddClick : () -> Unit = {}) {

    // With no programs, the card is skipped but the button and message are still drawn.
    if(freqFlyerProgram.isNotEmpty()) {
       primaryCard(
            content = {
                CreateCardListView(freqFlyerProgram, onEditClick)
            }

        )
    }

    PrimaryButton(
        text = stringResource(R.string.edit_frequent_flyer_programs),
        enabled = freqFlyerProgram.size < 6,
        onClick = { onAddClick() }
    )


    Text(text = stringResource(R.string.program_details_message),
        style = AirlineDimens.getFonts().bodyTextStyle())

}

/**
 * Only a null receiver yields the empty-string pair. A present code passes its accessors' results
 * through, which may be null.
 */
fun FFPCode?.toAirlineProgramPair(): Pair<String?, String?>  =
    if (this != null) Pair(airline(), loyaltyProgram()) else Pair("", "")
