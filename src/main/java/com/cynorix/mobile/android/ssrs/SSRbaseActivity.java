package com.cynorix.mobile.android.ssrs;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.services.bean.BaseResponse;

public abstract class SSRbaseActivity extends SpiceActivity {

    /**
     * Every call from SSRRequestHandler passes true for progress.
     */
    public abstract void setSSRResponse(BaseResponse baseResponse, boolean progress);
}
