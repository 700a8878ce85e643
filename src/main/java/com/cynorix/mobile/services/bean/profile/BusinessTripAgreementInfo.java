package com.cynorix.mobile.services.bean.profile;

/**
 * A business trip agreement of the profile ("businessTripAgreementInfo"): a corporate agreement
 * (type code TRIP or CNA, pricing discount code, display name) that the booking screens list among
 * the customer's companies.
 */
public class BusinessTripAgreementInfo extends CorporateAgreement {
}
