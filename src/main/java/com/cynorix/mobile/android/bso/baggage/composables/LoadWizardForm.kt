package com.cynorix.mobile.android.bso.baggage.composables

import android.content.Context
import androidx.navigation.NavHostController
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment.BaggageServiceToggles
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

internal suspend fun loadWizardForm(
    baggageFormViewModel: BaggageFormViewModel,
    baggageServiceToggles: BaggageServiceToggles,
    navController: NavHostController,
    context: Context,
    isZuluAddressFieldsCall: Boolean,
) {
    // Starts the wizard response fetch; its result reaches the view model's ui state later.
    baggageFormViewModel.getFormWizardResponse(
        baggageServiceToggles.isZuluTrackMyBags,
        baggageServiceToggles.isZuluFormWizard,
        baggageServiceToggles.isShimRewriteWizardEnabled
    )
    // Carry the file reference over from the previous back stack entry
    navController.currentBackStackEntry?.savedStateHandle?.set(
        "file_reference",
        navController.previousBackStackEntry?.savedStateHandle?.get<String>(
            "file_reference"
        )
    )
    // Country name comes from the previous entry's "bag" key; a missing value becomes an empty
    // string.
    baggageFormViewModel.setSelectedCountryName(
        navController.previousBackStackEntry?.savedStateHandle?.get<String>(
            "bag"
        ).orEmpty()
    )
    setupBaggageForm(baggageFormViewModel, context, isZuluAddressFieldsCall)
}
