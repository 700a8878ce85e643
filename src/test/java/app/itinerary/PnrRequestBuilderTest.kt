package app.itinerary

import com.cynorix.mobile.android.payment.CreditCardInfo
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO
import org.junit.Assert.assertEquals
import org.junit.Test

/** Finding a trip: the lookup the user typed becomes the getPnr request. */
class PnrRequestBuilderTest {

    @Test
    fun confirmationLookupSendsTheNumberAndTheTravelersNames() {
        val dto = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber("ABC123", "Ada", "Lovelace")
        val request = PnrRequestBuilder().buildPnrRequest(dto, null, "device").retrievePnrRequest
        assertEquals(listOf("ABC123", "Ada", "Lovelace", "confirmationNumber", "Y"),
            listOf(request.confirmationNumber, request.firstName, request.lastName, request.retrievalMethod, request.responseJson))
    }

    @Test
    fun cardLookupTakesTheNamesFromTheCard() {
        val card = CreditCardInfo().apply { firstName = "Ada"; lastName = "Lovelace"; paymentReferenceId = "ref-9" }
        val request = PnrRequestBuilder().buildPnrRequest(GetPNRRequestDTO.getPNRRequestDTOForCreditDebitCard(card), null, null)
            .retrievePnrRequest
        assertEquals(listOf("Ada", "Lovelace", "ref-9", "paymentReferenceId"),
            listOf(request.firstName, request.lastName, request.paymentReferenceId, request.retrievalMethod))
    }
}
