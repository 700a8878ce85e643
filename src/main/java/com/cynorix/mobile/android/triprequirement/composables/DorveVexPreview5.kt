/*
 * Previews ctcFormViewContent with modification and isInternationalFlight both false. It uses
 * placeholder names, no-op callbacks and the shared sample contact, all passed positionally.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation

@Preview
@Composable
fun DorveVexPreview5() {
    val countries = listOf(Country("USA", "USA", "United States", "1"))
    // These empty lambdas make address edits and continue taps do nothing in the preview.
    val onAddressChanged: (CTCRequestInformation) -> Unit = {}
    val onContinueButtonClicked = {}
    val modification = false
    // sampleContactInformation is the same contact source that DorveVexPreview4 and
    // DorveVexPreview6 use.
    val contact = sampleContactInformation()
    val firstName = "1234"
    val lastName = "1234"
    // A bare null has the inferred type Nothing?, so it fits whichever nullable parameter receives
    // it.
    val bottomSheetAddress = null
    val isInternationalFlight = false
    // This takes the same inputs as DorveVexPreview4, and only the leading name string
    // differs.
    ctcFormViewContent("Sams Taylor",
        countries,
        onAddressChanged,
        modification,
        onContinueButtonClicked,
        contact,
        lastName,
        firstName,
        ArrayList(),
        bottomSheetAddress,
        isInternationalFlight,
        true
    )
}
