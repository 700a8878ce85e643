/*
 * Read-only, Compose-stable view of the wizard's entered values and flags. buildCreateRequest in
 * ReportConfirmationViewModel reads it to assemble a claim request. Several address fields are
 * pairs: buildCreateRequest reads first for the HoldAtBso and DeliverMyBags options and second for
 * a temporary address.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.snapshots.SnapshotStateList
import baggage2.SelectionValidator.RowSelection
import com.cynorix.mobile.android.core.domain.formwizard.response.BagSubTypes
import com.cynorix.mobile.android.core.domain.formwizard.response.BagType
import com.cynorix.mobile.android.core.domain.formwizard.response.Row

@Stable
interface FormWizardUiForm {
    val stepIndex: Int

    val selectedIndex: Int

    val totalBags: Int

    val maxBags: Int?

    val deliveryOption: String

    /**
     * Compared with "Temporary Address" to choose the second-element address; for deliveries, the
     * text before " Address" is upper-cased into the request's address type, e.g. "Temporary
     * Address" gives "TEMPORARY".
     */
    val addressType: String

    val isEditable: Boolean

    val isTemporaryAddress: Boolean

    val bagCount: Int

    val bagTypes: List<BagType>

    val bagSubTypes: List<BagSubTypes>

    val bagTagNumbers: Pair<List<String>, List<String>>

    val bagSelections: List<SnapshotStateList<RowSelection>>

    val firstName: String

    val middleName: String

    val lastName: String

    val email: String

    val phoneNumber: String

    val mobileNumber: String

    val addressLine1: Pair<String, String>

    val addressLine2: Pair<String, String>

    val addressSuite: String

    val addressApartment: String

    val city: Pair<String, String>

    val state: Pair<String, String>

    /**
     * Expected as a country name optionally followed by "(+" and a phone code; only the trimmed
     * name before "(+" is looked up.
     */
    val country: String

    val postalCodes: Pair<String, String>

    val cityPair: Pair<String, String>

    val flightNumber: String

    val consentFlags: Pair<Boolean, Boolean>

    val deliveryDate: String

    val isDomestic: Boolean

    val notes: String

    val alternateName: Pair<String, String>

    val isFormValid: Boolean

    val passengerCount: Int

    val isLoading: Boolean

    val isSubmitEnabled: Boolean

    val attributes: Map<String, String>

    val isContactRequired: Boolean

    val selectedRow: Row?

    val comments: String
}
