package com.cynorix.mobile.android.ssrs;

import android.os.Handler;

import com.cynorix.mobile.services.bean.ssrs.SSRDTO;
import com.cynorix.mobile.services.core.ManageCartService;

/**
 * Sends one special service request (add 501, edit 503, delete 502) at once, outside any
 * SsrRequestQueue. The answer goes to the screen through an SSRRequestHandler, which posts the
 * progress, stop and error messages to the screen's handler.
 */
class SSRListener {

    void submitSSRRequest(int requestCode, SSRDTO ssrDTO, Handler handler, SSRbaseActivity activity) {
        SsrRequestModel request = new SSRRequestHandler().startRequest(requestCode, ssrDTO, handler, activity);
        ManageCartService.sendSsr(request.getMethod(), request.getSsrDto(), request.getListener());
    }
}
