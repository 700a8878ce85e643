package com.cynorix.form.builder.model;

import com.cynorix.mobile.dorlefen.utility.HttpMethod;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A loyalty service call named by the form JSON (enrollment, reference check, security questions), sent through
 * DorleFen, with the messages to show for the service's error codes.
 */
public class LoyaltyApi {
    @Expose
    private String domainIdentifier;
    @Expose
    private String endpoint;
    @Expose
    private Method type;
    @Expose
    private Map<String, String> headers;
    @Expose
    private Map<String, String> queryParams;
    @Expose
    private String loaderMessage;
    @Expose
    private ArrayList<ErrorMessage> errorMessages;

    public String getDomainIdentifier() {
        return domainIdentifier;
    }

    public String getEndPoint() {
        return endpoint;
    }

    /** POST unless the JSON asks for GET. */
    public HttpMethod getHttpMethod() {
        return type == Method.GET ? HttpMethod.GET : HttpMethod.POST;
    }

    public Map<String, String> getHeaders() {
        return headers != null ? headers : new HashMap<>();
    }

    public Map<String, String> getQueryParams() {
        return queryParams != null ? queryParams : new HashMap<>();
    }

    public String getLoaderMessage() {
        return loaderMessage;
    }

    public ArrayList<ErrorMessage> getErrorMessages() {
        return errorMessages;
    }
}
