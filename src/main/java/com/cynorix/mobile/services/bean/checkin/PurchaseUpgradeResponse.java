package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The outcome of a paid upgrade bought at check-in.
 */
public class PurchaseUpgradeResponse extends BaseResponse {

}
