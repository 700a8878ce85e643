package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.services.bean.RequestConstants;

import java.io.Serializable;

/**
 * What a trip lookup searches by: a confirmation number or an e-ticket number with the traveler's
 * names, or the credit/debit card the trip was paid with. retrievalMethod names which one.
 */
public class GetPNRRequestDTO implements Serializable {

    private String confirmationNo;
    private String eTicketNo;
    private String firstName;
    private String lastName;
    private CreditCardInfo creditCardInfo;
    private String retrievalMethod;
    private Boolean vacationsSearch;

    public static GetPNRRequestDTO getPNRRequestDTOForConfirmationNumber(String confirmationNumber, String firstName, String lastName) {
        GetPNRRequestDTO dto = new GetPNRRequestDTO();
        dto.confirmationNo = confirmationNumber;
        dto.firstName = firstName;
        dto.lastName = lastName;
        dto.retrievalMethod = RequestConstants.CONFIRMATION_NUMBER;
        return dto;
    }

    public static GetPNRRequestDTO getPNRRequestDTOForETicketNumber(String eTicketNumber, String firstName, String lastName) {
        GetPNRRequestDTO dto = new GetPNRRequestDTO();
        dto.eTicketNo = eTicketNumber;
        dto.firstName = firstName;
        dto.lastName = lastName;
        dto.retrievalMethod = RequestConstants.TICKET_NUMBER;
        return dto;
    }

    public static GetPNRRequestDTO getPNRRequestDTOForCreditDebitCard(CreditCardInfo creditCardInfo) {
        GetPNRRequestDTO dto = new GetPNRRequestDTO();
        dto.creditCardInfo = creditCardInfo;
        dto.retrievalMethod = RequestConstants.PAYMENT_REF_ID;
        return dto;
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public String geteTicketNo() {
        return eTicketNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public String getRetrievalMethod() {
        return retrievalMethod;
    }

    public Boolean getVacationsSearch() {
        return vacationsSearch;
    }

    public void setVacationsSearch(Boolean vacationsSearch) {
        this.vacationsSearch = vacationsSearch;
    }
}
