/*
 * Base for check-in activities that must accept an OCI response delivered as a BaseResponse.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.services.bean.BaseResponse;

public abstract class OCIBaseActivity extends SpiceActivity {

    public abstract void setOCIResponse(BaseResponse response);

}
