package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

/**
 * Part of a passenger's LoyaltyMemberCorporateAgreement as parsed from JSON. No caller reads its
 * fields yet, so it declares none: Gson skips the object's members.
 */
public class TravelerContact {
}
