/*
 * Holds preview content for the trip requirements hub. One entry renders nothing. The other builds
 * a sample passenger whose passport is verified, while the visa, health form, contact tracing and
 * emergency contact documents are still required. It then renders PassengerDocumentsView with that
 * passenger, no-op callbacks and an empty list. Each value is created once, when the object first
 * initializes.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.Passenger

/**
 * Shared composable content used by the trip requirements hub previews.
 */
object ComposableSingletonsTripRequirementsHubViewKt {

    /**
     * Renders nothing, so it can fill a composable slot that must be supplied but should stay
     * blank.
     */
    val emptyContent: @Composable () -> Unit = {}

    /** Passenger with a verified passport and several documents still required. */
    val passengerDocumentsPreview: @Composable () -> Unit = {
        val emergencyContact = Document("Emergency Contact", DocumentType.VISA, DocumentStatus.REQUIRED)
        val documents = listOf(
            Document(
                "Passport",
                DocumentType.PASSPORT,
                DocumentStatus.VERIFIED,
                "\u2022\u2022\u2022\u20224340 | USA | Expires 03,2027"
            ),
            Document("Visa", DocumentType.VISA, DocumentStatus.REQUIRED),
            Document("Health Form", DocumentType.GOVERNMENT_HEALTH_FORM, DocumentStatus.REQUIRED),
            Document("Contact tracing", DocumentType.CONTACT_TRACING, DocumentStatus.REQUIRED)
        )
        val passenger = Passenger("Casey Sample", false, false, 1, documents, emergencyContact)
        PassengerDocumentsView(passenger, {}, {}, {}, {}, {}, {}, {}, {}, emptyList(), { _, _, _ -> })
    }
}
