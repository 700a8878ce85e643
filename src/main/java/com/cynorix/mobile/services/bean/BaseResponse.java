package com.cynorix.mobile.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * Common part of the legacy service responses: the status and, for a failed call, the error code,
 * message and title the server (or the app, for a default error) gives.
 */
public class BaseResponse implements Serializable {

    @Expose
    private String status;

    @Expose
    private String errorCode;

    @Expose
    private String errorMessage;

    @Expose
    @SerializedName(value = "errorTitle", alternate = {"errorHeader"})
    private String errorTitle;

    private boolean defaultError;

    /** The raw JSON the response was read from, one entry per answer read into it. */
    private final List<String> responseJSON = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasErrorCode() {
        return errorCode != null && !errorCode.isEmpty();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorHeader() {
        return errorTitle;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorTitle = errorHeader;
    }

    /** Marks the response as failed with no error of its own: callers show their generic error. */
    /**
     * Reads the common fields from a response's JSON object: status, errorCode, errorMessage and
     * errorTitle (or errorHeader). Fields the object lacks keep their values.
     */
    public void setBaseResponseElements(JsonNode node) {
        if (node == null) {
            return;
        }
        status = textOr(node, "status", status);
        errorCode = textOr(node, "errorCode", errorCode);
        errorMessage = textOr(node, "errorMessage", errorMessage);
        errorTitle = textOr(node, "errorTitle", textOr(node, "errorHeader", errorTitle));
    }

    private static String textOr(JsonNode node, String field, String fallback) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? fallback : value.asText();
    }

    public void setDefaultError() {
        defaultError = true;
    }

    public void setDefaultError(boolean defaultError) {
        this.defaultError = defaultError;
    }

    public boolean isDefaultError() {
        return defaultError;
    }

    /** A response is valid when it carries no error. */
    public boolean isValid() {
        return !defaultError && !hasErrorCode() && errorMessage == null;
    }

    /** Keeps the raw JSON of the answer. */
    public void addResponseJSON(String json) {
        responseJSON.add(json);
    }

    public List<String> getResponseJSON() {
        return responseJSON;
    }
}
