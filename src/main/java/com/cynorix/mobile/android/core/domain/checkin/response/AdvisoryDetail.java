package com.cynorix.mobile.android.core.domain.checkin.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Why check-in could not be completed.
 */
@Keep
public class AdvisoryDetail {
    private String errorCode;
    private String errorHeader;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorHeader() {
        return errorHeader;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorHeader = errorHeader;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
