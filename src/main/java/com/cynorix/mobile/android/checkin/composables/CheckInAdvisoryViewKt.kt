/*
 * Renders the check-in advisory page: the body string of a pair inside a page container, followed
 * by a button section with a primary Continue button. Pressing Continue passes the advisory
 * page-load type to an embedded web action on the current Activity. A private preview composable
 * feeds the view a sample title and body.
 */
package com.cynorix.mobile.android.checkin.composables

import android.app.Activity
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.checkin.viewmodel.StringPair
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Preview that supplies both a title and a long body, though only the body reaches the screen.
 */
@Composable
private fun CheckInAdvisoryPreview() {
    CheckInAdvisoryView(
        checkInAdvisoryViewModel = StringPair(
            "Check-In Advisory",
            "Essential information to enter the UK. The United Kingdom is taking steps to help stop the spread of COVID-19. 1) Provide proof of a negative COVID-19 test taken within 3 days of departure. 2) Complete a passenger locator form. 3) All arrivals must quarantine for 10 days unless exempt. If you have travelled through a red list country in the last 10 days, you must book a managed quarantine facility prior to departure. 4) Everyone must take a COVID-19 test on days 2 and 8 of quarantine booked prior to departure. 5) Wear a face covering on public transport. 6) You may opt into Test to Release if you have not travelled to a red list country in the 10 days prior to arrival. Failure to comply is an offence and you could be fined.Several states and countries have adopted new entry guidelines that may affect your upcoming trip. Temporary entry requirements vary by destination and may include quarantine, COVID-19 testing, health screening, documentation submissions, and app downloads. For Travel Requirements details, please visit airline.example/regionalrestrictions. We recommend you check directly with your destination’s embassy or immigrations office to confirm whether you are eligible to travel at this time."
        )
    )
}

@Composable
fun CheckInAdvisoryView(
    checkInAdvisoryViewModel: StringPair
) = PageView {
    // Only the second element of the pair is displayed; the first, which the preview fills with a
    // title, is never read by this view.
    Text(
        text = checkInAdvisoryViewModel.second,
        style = AirlineDimens.fonts.textStyle
    )
    // Only an Activity context is handed on to the button action
    val context = LocalContext.current as? Activity
    // The button section comes after the text inside the page's content lambda, so the button sits
    // below the advisory text.
    buttonSection {
        PrimaryButton(
            text = stringResource(id = R.string.CONTINUE)
        ) {
            // When the composition's context is not an Activity, the cast yields null and the safe
            // call skips the action, so pressing Continue then does nothing.
            context?.onClickDeltaEmbeddedWeb(urlToLoad = Constants.ADVISORY_PAGE_LOAD_TYPE)
        }
    }
}
