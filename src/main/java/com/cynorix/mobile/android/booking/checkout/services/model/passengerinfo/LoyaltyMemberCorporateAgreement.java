/*
 * Read-only holder for a loyalty member's corporate agreement: a traveler contact, an agreement
 * type code and a corporate account division, filled by Gson from JSON. Unlike the other models in
 * this package, it is not Parcelable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import com.google.gson.annotations.Expose;

public class LoyaltyMemberCorporateAgreement {

    @Expose
    private TravelerContact travelerContact;

    @Expose
    private String agreementTypeCode;

    @Expose
    private CorporateAccountDivision corporateAccountDivision;

    public TravelerContact getTravelerContact() {
        return travelerContact;
    }

    public String getAgreementTypeCode() {
        return agreementTypeCode;
    }

    public CorporateAccountDivision getCorporateAccountDivision() {
        return corporateAccountDivision;
    }
}
