package com.cynorix.mobile.android.itinerarieslegacy

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripFormParams
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripView as FindTripForm
import com.cynorix.mobile.android.view.CustomerFindTripView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Puts the Compose find-trip form into the find-trip screen and connects it: a submit searches
 * through [findTripView] as the legacy form's button does, and the help link asks [navigator] for
 * the find-trip help.
 */
class FindMyTripInflater(
    private val findTripView: CustomerFindTripView,
    private val navigator: FindTripView,
) {
    fun inflate(composeView: ComposeView, formParams: FindTripFormParams) {
        composeView.setContent {
            AirlineTheme {
                PageView {
                    FindTripForm(
                        params = formParams,
                        onHelpClick = { navigator.showFindTripHelpView() },
                        onSubmit = { option, findByText, firstName, lastName ->
                            findTripView.findMyTripsSearch(option, findByText, firstName, lastName)
                        }
                    )
                }
            }
        }
    }
}
