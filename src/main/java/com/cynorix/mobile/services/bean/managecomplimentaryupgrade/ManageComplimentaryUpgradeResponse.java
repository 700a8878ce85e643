package com.cynorix.mobile.services.bean.managecomplimentaryupgrade;

import com.cynorix.mobile.services.bean.BaseResponse;

/** The answer of a complimentary-upgrade request: its status and, when it failed, the error. */
public class ManageComplimentaryUpgradeResponse extends BaseResponse {
}
