package com.cynorix.mobile.android.triprequirement.model

import android.os.Parcelable

import com.cynorix.mobile.android.core.domain.triprequirements.response.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link
import com.cynorix.mobile.android.core.domain.triprequirements.response.Passengers
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType

import kotlinx.parcelize.Parcelize

/**
 * A trip requirement document of a passenger
 * @property title - The title of the document
 * @property documentType - The [DocumentType] of the document
 * @property documentStatus - The [DocumentStatus] of the document
 * @property addedDetails: Status added details of given document
 * @property secondaryDetails: Secondary details for given document
 * @property readyForCheckIn: Defines if passenger is ready for check in
 * @property passengerResourceId: Resource id of the passenger
 * @property tripResourceId: Resource id of the trip
 * @property links: Links of the document
 * @property passengerName: Name of passenger
 * @property selectedPassenger: The selected [Passengers]
 * @property country: The selected [Country]
 * @property transit: Defines if the document is for transit
 * @property isEmergencyContactFilled: True if the emergency contact is filled.
 */
@Parcelize
data class Document(
    var title: String,
    val documentType: DocumentType,
    val documentStatus: DocumentStatus,
    val addedDetails: String = "",
    val secondaryDetails : String = "",
    val readyForCheckIn : Boolean = false,
    val passengerResourceId : String = "",
    val tripResourceId : String = "",
    val links : List<Link>? = null,
    val passengerName : String = "",
    val selectedPassenger: Passengers? = null,
    val country: Country? = null,
    val transit: Boolean = false,
    val isEmergencyContactFilled: Boolean = false,
    /** Whether the row shows the document type's tag, as for a satisfied or added document. */
    val showDocumentTypeTag: Boolean = false
) : Parcelable
