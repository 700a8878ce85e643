package com.cynorix.mobile.android.basemodule.network.models;

import android.content.res.Resources;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An error the app shows for a failed request: parsed from an error body
 * ({"errorCode":..., "errorMessage":..., "errorHeader":...}) or made for a request that never got
 * an answer (offline, network failure).
 */
@Keep
public class NetworkError implements Serializable {

    /** The app's generic error text, shown when an error carries no message of its own. */
    private static final String GENERIC_ERROR_MESSAGE = "Sorry, the app is having technical difficulties. Please try again.";

    @Expose
    @SerializedName(value = "errorCode", alternate = {"code"})
    private String errorCode;

    @Expose
    @SerializedName(value = "errorMessage", alternate = {"message"})
    private String errorMessage;

    @Expose
    @SerializedName(value = "errorHeader", alternate = {"errorTitle", "title"})
    private String errorHeader;

    @Expose
    @SerializedName("unrecoverable")
    private Boolean unrecoverable;

    @Expose
    @SerializedName("aemErrorMessage")
    private String aemErrorMessage;

    /** The sign-in service's details of the error (PingFederate), one per problem found. */
    @Expose
    @SerializedName("details")
    private List<OauthLoginError> details;

    private transient boolean offlineError;
    private transient boolean networkFailureError;

    public NetworkError() {
    }

    public NetworkError(String errorCode, String errorMessage, String errorHeader) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorHeader = errorHeader;
    }

    /** The error for a request not sent because the device is offline. */
    public static NetworkError offlineError() {
        NetworkError error = new NetworkError();
        error.offlineError = true;
        return error;
    }

    /** The error for a request that failed on the network, with no message. */
    public static NetworkError networkFailureError() {
        return networkFailureError(null);
    }

    /** The error for a request that failed on the network (IOException); message is its message. */
    public static NetworkError networkFailureError(String message) {
        NetworkError error = new NetworkError(null, message, null);
        error.networkFailureError = true;
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The error's message, or the generic error text when it has none. */
    public String getErrorMessage(Resources resources) {
        return errorMessage == null || errorMessage.isEmpty() ? GENERIC_ERROR_MESSAGE : errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorHeader() {
        return errorHeader;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorHeader = errorHeader;
    }

    public String getErrorTitle() {
        return errorHeader;
    }

    /** The error's title, or an empty one when it has none. */
    public String getErrorTitle(Resources resources) {
        return errorHeader == null ? "" : errorHeader;
    }

    public String getAemErrorMessage() {
        return aemErrorMessage;
    }

    public void setAemErrorMessage(String aemErrorMessage) {
        this.aemErrorMessage = aemErrorMessage;
    }

    public void setUnrecoverable(boolean unrecoverable) {
        this.unrecoverable = unrecoverable;
    }

    /** Recoverable only when the error says unrecoverable is false, as for purchase errors. */
    public boolean isRecoverable() {
        return Boolean.FALSE.equals(unrecoverable);
    }

    public List<OauthLoginError> getDetails() {
        return details;
    }

    /**
     * The message the sign-in service gives the user for the first detail (its user message, else
     * its message); the default sign-in error text when the details give none.
     */
    public String getOauthLoginErrorMessage(Resources resources) {
        if (details != null && !details.isEmpty() && details.get(0) != null) {
            OauthLoginError detail = details.get(0);
            if (detail.getUserMessage() != null && !detail.getUserMessage().isEmpty()) {
                return detail.getUserMessage();
            }
            if (detail.getMessage() != null && !detail.getMessage().isEmpty()) {
                return detail.getMessage();
            }
        }
        return resources.getString(basemodule.R.string.default_login_error);
    }

    public boolean isOfflineError() {
        return offlineError;
    }

    public boolean isNetworkFailureError() {
        return networkFailureError;
    }

    @Override
    public String toString() {
        return "NetworkError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", errorHeader=" + errorHeader + "}";
    }
}
