/*
 * Builds DralavikAwsRequest bodies for retrieving electronic documents, with one factory method
 * per lookup route. Every method sets aggregatedCartRequestIndicator to EDOC and passes the cart
 * id through unchanged. The methods differ only in resourceTypeIndicator and in which identifying
 * fields they fill. The card route alone uses RETRIEVE_DOC_BY_CREDITCARD, and every other route
 * uses RETRIEVE_BYDOC_AND_COMBINE. The class keeps no state, so its methods can be called in any
 * order, and each result fits the body of DralavikSearchEDAirlineRequest.
 */
package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.mapping

import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.CustomerIssuedDocumentSummaries
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.PersonName

/**
 * Holds no fields, so one instance can be shared or a new one made per call.
 */
class DralavikAwsRequestMapping {

    /**
     * Builds a request for the retrieve eDoc call based on the logged in user.
     */
    fun getByLoginUser(cartId:String?, loyaltyNumber: String?):DralavikAwsRequest {
        // Identifies the account only by the loyalty number, placed in customerId, with no PIN or
        // document summary; fields not named here keep whatever defaults DralavikAwsRequest
        // declares.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId  = cartId,
            customerId = loyaltyNumber,
            resourceTypeIndicator = "RETRIEVE_BYDOC_AND_COMBINE"
        )
        return body
    }


    /**
     * Builds a request for the retrieve edoc by card.
     */

    fun getRequestByCreditCardNumber(cartId:String?, lname:String?, creditCardNumber:String?):DralavikAwsRequest{
        // The card number goes into creditCardInputWrapper and the last name into profileLastName;
        // no customerId or document summary is set on this route.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId  = cartId,
            resourceTypeIndicator = "RETRIEVE_DOC_BY_CREDITCARD",
            creditCardInputWrapper = creditCardNumber,
            profileLastName = lname
        )
        return body
    }

    /**
     * Builds a request for the retrieve edoc by docloyalty.
     */
    fun getRequestByDocLoyaltyAccount(cartId:String?, documentNumber:String?,loyaltyNumber: String?,loyaltyPin: String?):DralavikAwsRequest {
        // Sends one document summary holding only the ticket number, together with the loyalty
        // number and PIN; a null documentNumber still yields a one-element list.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId = cartId,
            customerIssuedDocumentSummaries = listOf(CustomerIssuedDocumentSummaries(ticketNumberId = documentNumber)),
            customerId = loyaltyNumber,
            resourceTypeIndicator = "RETRIEVE_BYDOC_AND_COMBINE",
            loyaltyPin = loyaltyPin
        )
        return body
    }

    /**
     * Builds a request for the retrieve edoc by loyalty.
     */
    fun getRequestByLoyaltyAccount(cartId:String?,loyaltyNumber: String?,loyaltyPin: String?):DralavikAwsRequest {
        // Same as the document-and-loyalty route but with no document summary, so only customerId
        // and loyaltyPin identify the account.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId = cartId,
            customerId = loyaltyNumber,
            resourceTypeIndicator = "RETRIEVE_BYDOC_AND_COMBINE",
            loyaltyPin = loyaltyPin
        )
        return body
    }

    /**
     * Build a request for the retrieve edoc by  name.
     */
    fun getRequestByName(cartId:String?,documentNumber:String?,fName:String?,lName:String?):DralavikAwsRequest {
        // The name parts go into a PersonName inside the document summary, not into
        // profileLastName as on the card route, and are passed positionally as fName then lName.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId = cartId,
            resourceTypeIndicator = "RETRIEVE_BYDOC_AND_COMBINE",
            customerIssuedDocumentSummaries = listOf(CustomerIssuedDocumentSummaries(ticketNumberId = documentNumber,
                personName = PersonName(fName,lName))
            )
        )
        return body
    }

    /**
     * Build a request for the retrieve edoc by redemptionCode.
     */
    fun getRequestByRedemptionCode(cartId:String?,docNumber:String?,redemCode:String?):DralavikAwsRequest {
        // The redemption code travels inside the document summary beside the ticket number, and no
        // customer id is set.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId = cartId,
            resourceTypeIndicator = "RETRIEVE_BYDOC_AND_COMBINE",
            customerIssuedDocumentSummaries = listOf(CustomerIssuedDocumentSummaries(ticketNumberId = docNumber,
                redemptionCode = redemCode)
            )
        )
        return body
    }

    /**
     * Build a request for the retrieve edoc by documentNumber.
     */
    fun getRequestDocByDocNumber(cartId:String?, documentNumber:String?):DralavikAwsRequest {
        // The plainest document route: one summary carrying only the ticket number, with no name,
        // code or loyalty fields.
        val body = DralavikAwsRequest(
            aggregatedCartRequestIndicator = "EDOC",
            cartId = cartId,
            customerIssuedDocumentSummaries = listOf(CustomerIssuedDocumentSummaries(ticketNumberId = documentNumber)),
            resourceTypeIndicator = "RETRIEVE_BYDOC_AND_COMBINE"

        )
        return body
    }
}
