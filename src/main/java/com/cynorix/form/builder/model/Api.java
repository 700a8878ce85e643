package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * A facade call named by the form JSON: where it goes, how, and what the loader says meanwhile.
 * The names match the wizard response ({@code facadeIdentifier}, {@code endpoint}, {@code type}, {@code loaderMessage}).
 */
public class Api {
    @Expose
    private FacadeIdentifier facadeIdentifier;
    @Expose
    private String endpoint;
    @Expose
    private Method type;
    @Expose
    private String loaderMessage;
    /** Body key under which an edit text's value is sent for validation. */
    @Expose
    private String key;
    @Expose
    private Map<String, String> body;
    @Expose
    private Map<String, String> queryParams;

    public FacadeIdentifier getFacadeIdentifier() {
        return facadeIdentifier;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /** The endpoint the request goes to. */
    public String getUrl() {
        return endpoint;
    }

    public Method getMethod() {
        return type;
    }

    public String getLoaderMessage() {
        return loaderMessage;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getBody() {
        return body;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }
}
