/*
 * Immutable holder of one document's display fields, gathered into the list in DralavikViewState;
 * every field has a default, so callers pass only known values and can derive variants with
 * copy().
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName

/**
 * The defaults are uneven: isEcredit, shouldDisplayViewDetails and shouldDisplayConformation start
 * true, and isEcert starts null, so an item built with no arguments still reads as an e-credit.
 */
data class DralavikItem(
    val documentTypeCode: String = "",
    val documentDescription: String? = null,
    val documentNumber: String = "",
    val ticketDesignatorCode: String = "",
    val isEcredit: Boolean = true,
    val documentPrice: String? = null,
    val remainingValue: String? = null,
    val cacheKey: String = "",
    val isGiftCard: Boolean = false,
    val isCompanionCertificate: Boolean = false,
    val newECreditText: String = "",
    val eCreditNameInfo: EdocPersonName? = null,
    val eCreditDocumentExpirationDate: String = "",
    val shouldDisplayViewDetails: Boolean = true,
    val shouldDisplayConformation: Boolean = true,
    val isEcert: Boolean? = null,
    val messageList: List<String> = listOf()
)
