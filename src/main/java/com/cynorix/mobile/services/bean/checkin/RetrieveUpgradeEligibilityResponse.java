package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * Whether the check-in's flights may be upgraded for a fee (the service's upgrade eligibility answer).
 */
public class RetrieveUpgradeEligibilityResponse extends BaseResponse {

}
