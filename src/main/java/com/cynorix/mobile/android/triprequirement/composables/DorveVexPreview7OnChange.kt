/*
 * Previews the ctcFormView wrapper rather than ctcFormViewContent. It takes a mock view model in
 * place of explicit countries, names and contact data, and sets both modification and
 * isInternationalFlight to true.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation

@Preview
@Composable
fun DorveVexPreview7() {
    val onAddressChanged: (CTCRequestInformation) -> Unit = {}
    val onContinueButtonClicked = {}
    val modification = true
    val mockNumberViewModel = mockNumberViewModel()
    val bottomSheetAddress = null
    // Only this preview sets isInternationalFlight to true.
    val isInternationalFlight = true

    ctcFormView(
        mockNumberViewModel,
        onAddressChanged,
        modification,
        onContinueButtonClicked,
        ArrayList(),
        bottomSheetAddress,
        isInternationalFlight
    )
}
