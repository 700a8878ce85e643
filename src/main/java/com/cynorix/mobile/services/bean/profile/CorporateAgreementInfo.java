package com.cynorix.mobile.services.bean.profile;

/**
 * A corporate agreement a loyalty member travels under (the loyalty account's
 * "corporateAgreementInfos"): a corporate agreement (display name, type code, ...) that the
 * booking screens list among the customer's companies.
 */
public class CorporateAgreementInfo extends CorporateAgreement {
}
