/*
 * Previews ctcFormViewContent with modification set. The country's fourth field is "91" and the
 * name string is different, and every other input matches DorveVexPreview4.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation

@Preview
@Composable
fun DorveVexPreview6() {

    val countries = listOf(Country("USA", "USA", "United States", "91"))
    val onAddressChanged: (CTCRequestInformation) -> Unit = {}
    val onContinueButtonClicked = {}
    // Among the ctcFormViewContent previews, only this one sets modification to true.
    val modification = true
    val contact = sampleContactInformation()
    val firstName = "1234"
    val lastName = "1234"
    val bottomSheetAddress = null
    val isInternationalFlight = false

    // The trailing true is passed in every ctcFormViewContent preview, so none of them shows the
    // false case.
    ctcFormViewContent(
        "Sam Taylor",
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
