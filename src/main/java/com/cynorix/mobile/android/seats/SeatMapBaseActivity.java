/*
 * Base for seat-map screens: each subclass must take one BaseResponse through setGetSetMapResponse
 * and another through setAssignSeatMapResponse.
 */
package com.cynorix.mobile.android.seats;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.services.bean.BaseResponse;

public abstract class SeatMapBaseActivity extends BaseActivity {
    public abstract void setGetSetMapResponse(BaseResponse response);

    public abstract void setAssignSeatMapResponse(com.cynorix.mobile.services.bean.BaseResponse response);
}
