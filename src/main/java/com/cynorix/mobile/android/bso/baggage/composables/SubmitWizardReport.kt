/*
 * Submits the wizard report in two steps. It reads the current form state and selected country
 * from the form view model, and the confirmation view model builds a create request from them. It
 * then sends that request.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment.BaggageServiceToggles
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.ReportConfirmationViewModel

internal suspend fun submitWizardReport(
    baggageFormViewModel: BaggageFormViewModel,
    reportConfirmationViewModel: ReportConfirmationViewModel,
    baggageServiceToggles: BaggageServiceToggles,
) {
    val formState = baggageFormViewModel.getFormState2()
    val selectedCountry = baggageFormViewModel.getSelectedCountryName()
    val request = reportConfirmationViewModel.buildCreateRequest(
        formState, selectedCountry, baggageFormViewModel
    )
    // The target api comes from the wizard response's submit action, and the track-my-bags toggle
    // is passed along with it.
    reportConfirmationViewModel.createFile(
        request,
        baggageServiceToggles.isZuluTrackMyBags,
        baggageFormViewModel.wizardResponse.submitAction.api
    )
}
