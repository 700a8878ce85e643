/*
 * Acts as the service callback for one special-services request at a time: startRequest stores the
 * handler, request code and activity, then returns a request model wired back to this object.
 * Success hands the response to the activity and posts a stop-progress message; errors post an
 * error-dialog message; progress posts a start-progress message.
 */
package com.cynorix.mobile.android.ssrs;

import component.AppComponentProvider;

import android.os.Handler;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ssrs.SSRDTO;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.util.HandlerMessenger;

/**
 * This handler act as a SSRResponse Callback.
 *
 */
@Deprecated
public class SSRRequestHandler implements SSRResponseCallback {

	/**
	 * Overwritten on every startRequest call, so callbacks report against the most recent
	 * request's code, handler and activity.
	 */
	private Handler handler;
	private int requestCode;
	private SSRbaseActivity activity;

	public SsrRequestModel startRequest(int requestCode, SSRDTO ssrdto, Handler handler, SSRbaseActivity activity) {
		this.activity = activity;
        this.handler = handler;
		this.requestCode = requestCode;

        return new SsrRequestModel(requestCode,ssrdto,this);
	}


	/**
	 * Success callback for all SsrRequest.
	 */
	@Override
	public void onJSONComplete(BaseResponse baseResponse) {
		// Each known code does the same work; any other code neither sets a response nor stops
		// progress.
		switch (requestCode) {
		case SSRConstants.GETSSRERVICEREQUEST:
			if (null != activity)
				activity.setSSRResponse(baseResponse, true);
			HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getMessageData(), SSRConstants.STOPPROGRESS);
			break;
		case SSRConstants.GETSSREXTRASERVICEREQUEST:
			if (null != activity)
				activity.setSSRResponse(baseResponse, true);
			HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getMessageData(), SSRConstants.STOPPROGRESS);
			break;
		case SSRConstants.ADDSPECIALSERVICESERVICEREQUEST:
			if (null != activity)
				activity.setSSRResponse(baseResponse, true);
			HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getMessageData(), SSRConstants.STOPPROGRESS);
			break;
		}
	}

	/**
	 * Error callback for all SsrRequest.
	 */
	@Override
	public void onError(String errorMessage) {
		// Only errors named exactly InterruptedException or IOException, ignoring case, set the
		// activity's I/O flag; every error still posts the dialog message.
		if ("InterruptedException".equalsIgnoreCase(errorMessage) || "IOException".equalsIgnoreCase(errorMessage))
			activity.setHasIOException(true);
		HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getMessageData(), SSRConstants.SHOWERRORDIALOG);
	}

	@Override
	public void onProgress() {
		HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getMessageData(), SSRConstants.STARTPROGRESS);
	}
}
