package com.cynorix.mobile.services.bean.errors;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * Whether a service answer is an error, and the title and message a screen shows for it. No
 * connection gives the offline text; a missing answer, or one that carries an error code, an error
 * message or the default-error mark, is an error with the service's text (the generic text where
 * the service sent none). Answers that are not a {@link BaseResponse} count as errors only when
 * missing.
 */
public class ErrorBase {

    private final boolean hasError;
    private final String errorCode;
    private final String errorMessage;
    private final String errorTitle;
    private final String status;

    public ErrorBase(Context context, Object response, boolean hasIOException) {
        BaseResponse baseResponse = response instanceof BaseResponse ? (BaseResponse) response : null;
        status = baseResponse == null ? null : baseResponse.getStatus();
        if (hasIOException) {
            hasError = true;
            errorCode = null;
            errorMessage = context.getString(R.string.offline_error_message);
            errorTitle = context.getString(R.string.offline_error_title);
        } else if (response == null || (baseResponse != null && !baseResponse.isValid())) {
            hasError = true;
            errorCode = baseResponse == null ? null : baseResponse.getErrorCode();
            String message = baseResponse == null ? null : baseResponse.getErrorMessage();
            String title = baseResponse == null ? null : baseResponse.getErrorTitle();
            errorMessage = message != null ? message : context.getString(R.string.generic_error_message);
            errorTitle = title != null ? title : context.getString(R.string.generic_error_title);
        } else {
            hasError = false;
            errorCode = null;
            errorMessage = null;
            errorTitle = null;
        }
    }

    public boolean isHasError() {
        return hasError;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    /** The answer's own status ("SUCCESS", "FAIL", "PARTIAL" ...), null when it has none. */
    protected String getStatus() {
        return status;
    }
}
