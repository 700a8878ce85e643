package com.cynorix.mobile.android.ssrs;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.services.bean.BaseResponse;

public abstract class SSRbaseActivity extends SpiceActivity {

    /**
     * Every call from SSRRequestHandler passes true for progress.
     */
    public abstract void setSSRResponse(BaseResponse baseResponse, boolean progress);

    /**
     * SSRRequestHandler sets this when a request fails with an interrupted or I/O error.
     */
    public abstract void setHasIOException(boolean hasIOException);
}
