package com.cynorix.mobile.services.bean;

import com.google.gson.annotations.Expose;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

import org.springframework.http.HttpStatus;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

/**
 * The error of a failed legacy service call: its code, message and title (from the error body, or
 * given by the app), the HTTP status, the raw body, and the exception when the call never got an
 * answer.
 */
public class ErrorResponse extends BaseResponse {

    /** The exception the call failed with, if it failed without an answer. */
    @Expose
    public Throwable exception;

    @Expose
    private HttpStatus httpStatusCode;

    @Expose
    private String responseBody;

    public ErrorResponse() {
    }

    public ErrorResponse(String errorMessage) {
        setErrorMessage(errorMessage);
    }

    public ErrorResponse(String errorMessage, String errorTitle) {
        setErrorMessage(errorMessage);
        setErrorTitle(errorTitle);
    }

    public ErrorResponse(String errorCode, String errorMessage, String errorTitle) {
        setErrorCode(errorCode);
        setErrorMessage(errorMessage);
        setErrorTitle(errorTitle);
    }

    /** The legacy form of a network layer error, with its message and title read from resources. */
    public static ErrorResponse createErrorResponse(NetworkError networkError, Resources resources) {
        return new ErrorResponse(networkError.getErrorCode(), networkError.getErrorMessage(resources),
                networkError.getErrorTitle(resources));
    }

    /** A failure with no error of its own when defaultError is true. */
    public ErrorResponse(boolean defaultError) {
        setDefaultError(defaultError);
    }

    public ErrorResponse(boolean defaultError, Throwable exception) {
        this(defaultError);
        this.exception = exception;
    }

    public ErrorResponse(boolean defaultError, HttpStatus httpStatusCode) {
        this(defaultError);
        this.httpStatusCode = httpStatusCode;
    }

    /** The error read from a parsed error body (errorCode/code, errorMessage/message, errorTitle/errorHeader/title, status). */
    public ErrorResponse(Map<?, ?> errorMap) {
        if (errorMap != null) {
            setErrorCode(firstString(errorMap, "errorCode", "code"));
            setErrorMessage(firstString(errorMap, "errorMessage", "message"));
            setErrorTitle(firstString(errorMap, "errorTitle", "errorHeader", "title"));
            setStatus(firstString(errorMap, "status"));
        }
    }

    private static String firstString(Map<?, ?> map, String... keys) {
        for (String key : keys) {
            Object value = map.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        }
        return null;
    }

    public HttpStatus getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(HttpStatus httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    /** The HTTP status code as text ("404"), or null when the call got no answer. */
    public String getHttpStatusCodeString() {
        return httpStatusCode == null ? null : String.valueOf(httpStatusCode.value());
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public boolean hasIOException() {
        return hasCause(IOException.class);
    }

    public boolean hasInterruptedException() {
        return hasCause(InterruptedException.class) || hasCause(InterruptedIOException.class);
    }

    /** The login session is no longer valid when the server answered 401 Unauthorized. */
    public boolean hasInvalidLoginSessionErrorCode() {
        return httpStatusCode == HttpStatus.UNAUTHORIZED;
    }

    private boolean hasCause(Class<? extends Throwable> type) {
        for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
            if (type.isInstance(cause)) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
