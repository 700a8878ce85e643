package com.cynorix.mobile.android.booking.legacy.checkout.states

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel

/**
 * Outcome of retrieving the customer's saved companions.
 */
sealed class RetrieveCompanionState {
    /**
     * The list is null when the response carried no data.
     */
    data class SuccessRetrieveCompanion(val companionList: List<CompanionModel>?) : RetrieveCompanionState()

    object ErrorRetrieveCompanion : RetrieveCompanionState()
}
