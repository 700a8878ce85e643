/*
 * Renders the club experience screen for one airport from the view model's UI state. A launched
 * effect asks the view model to refresh for the airport and optional gate. The collected state
 * then picks what shows below the header and greeting: nothing extra while loading, the club card
 * list on success, or an error line. Card taps go through a handler that opens the airport map
 * only when the host activity is a FragmentActivity.
 */
package com.cynorix.mobile.android.flydeltaui.peltania.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import app.peltania.state.PeltaNiaState
import resources.R
import com.cynorix.mobile.android.chat.composables.ConciergeHeaderView
import com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The view model defaults to a Hilt-provided instance, so callers or tests can pass their own.
 */
@Composable
fun PeltaNiaExperienceView(
    airportCode: String,
    departureGate: String? = null,
    viewModel: PeltaNiaExperienceViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // This is the host activity found by unwrapping the composition's context; it is kept untyped
    // here and checked in the click handler.
    val activity = FragmentComponentManager.findActivity(context)

    // Each new emission from uiState recomposes this function; every branch below reads this one
    // snapshot.
    val currentUiState by viewModel.uiState.collectAsState()

    // Refresh on first composition and whenever the airport changes
    LaunchedEffect(airportCode) {
        // Only airportCode is the effect key, so a new departureGate with the same airport does
        // not start another refresh.
        viewModel.refreshDensity(airportCode, departureGate)
    }

    // Scrollable column holding the header, the greeting and the state-dependent content
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // Concierge header, flagged while the state is loading
        ConciergeHeaderView(
            isLoading = currentUiState is PeltaNiaState.Loading
        )

        // Greeting with the user's first name when one is known
        val userFirstName = viewModel.getFirstName()

        // The check is emptiness only, so a name of spaces still uses the name format; with "Ana"
        // the greeting is built from the name resource.
        val greetingText = if (userFirstName.isNotEmpty()) {
            stringResource(R.string.peltania_greeting_name, userFirstName)
        } else {
            stringResource(R.string.peltania_greeting_default)
        }

        Text(
            text = greetingText,
            color = AirlineDimens.getColors().textPrimary(),
            style = AirlineDimens.getFonts().headline()
        )

        // Binding the state to a local lets each branch smart-cast it and read response or
        // message.
        when (val state = currentUiState) {
            is PeltaNiaState.Loading -> {
                // Nothing extra; the header reflects the loading state
            }

            is PeltaNiaState.Success -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A new click lambda is built on each recomposition of this branch.
                    SkyClubsExperienceList(
                        peltaNiaList = state.response,
                        onPeltaNiaCardClick = peltaNiaCardClickHandler(activity, viewModel)
                    )
                }
            }

            is PeltaNiaState.Error -> {
                Text(
                    text = state.message.ifEmpty {
                        stringResource(R.string.peltania_error_default)
                    },
                    color = AirlineDimens.getColors().textError(),
                    style = AirlineDimens.getFonts().body()
                )
            }
        }
    }
}

// Opens the airport map for a tapped card when hosted in a FragmentActivity
@Composable
private fun peltaNiaCardClickHandler(
    activity: Any,
    viewModel: PeltaNiaExperienceViewModel
): (String, String?) -> Unit {
    // The lambda receives the airport code and an optional club id; if the activity is not a
    // FragmentActivity, the tap does nothing.
    return { airportCode, clubId ->
        if (activity is FragmentActivity) {
            viewModel.openAirportMap(activity, airportCode, clubId)
        }
    }

}
