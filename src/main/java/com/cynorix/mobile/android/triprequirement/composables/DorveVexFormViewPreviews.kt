/*
 * Collects previews of the trip-requirement contact form. Most entries reuse bodies defined
 * elsewhere in the package. The last builds ctcFormViewContent directly, with fixed sample data
 * and callbacks taken from the shared preview actions.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.core.commons.model.Country

private object DorveVexFormViewPreviews {

    val dorveVexPreview1 = dorveVexPreviewBody1

    val dorveVexPreview2 = dorveVexPreviewBody2

    val dorveVexPreview3 = dorveVexPreviewBody3

    val dorveVexPreview4 = dorveVexPreviewBody4

    val dorveVexPreview5 = dorveVexPreviewBody5

    val dorveVexPreview6 = dorveVexPreviewBody6

    /**
     * Renders the form with one country, an empty emergency contact list and no auto-populator,
     * while still marking auto-populated data as available. It uses the base-customer form variant
     * and does not require an email.
     */
    val dorveVexPreview7: @Composable () -> Unit = {
        ctcFormViewContent(
            subtitle = "Sams Taylors",
            countryList = listOf(
                Country(
                    "USA",
                    "USA",
                    "United States",
                    "91"
                )
            ),
            onClickLocate = dorveVexPreviewAction1,
            isAutoPopulatedDataAvailable = true,
            onCtfCtaClicked = dorveVexPreviewAction2,
            contactInformation = sampleContactInformation(),
            seatNumber = "1234",
            dorveVexEmail = "1234",
            emergencyContacts = mutableListOf(),
            autoPopulator = null,
            isCtfFormForBaseCustomer = true,
            shouldDorveVexRequiredEmail = false,
        )
    }

}
