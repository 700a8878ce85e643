/*
 * Previews ctcFormViewContent with modification and isInternationalFlight both false. Its inputs
 * are one sample country, no-op callbacks, sample contact data and placeholder names, all passed
 * positionally.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation

@Preview
@Composable
fun DorveVexPreview4() {

    // The single country's fourth field is "1" here, while DorveVexPreview6 uses "91".
    val countries = listOf(Country("USA", "USA", "United States", "1"))
    val onAddressChanged: (CTCRequestInformation) -> Unit = {}
    val onContinueButtonClicked = {}
    val modification = false
    val contact = sampleContactInformation()
    val firstName = "1234"
    val lastName = "1234"
    // A bare null has the inferred type Nothing?, so it can be passed to any nullable parameter.
    val bottomSheetAddress = null
    val isInternationalFlight = false

    // Arguments are positional, so lastName goes before firstName; both are "1234", so swapping
    // them would not show in the preview.
    ctcFormViewContent(
        "Sam Taylors",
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
