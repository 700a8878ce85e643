/*
 * JSON body for a wizard submission: the endpoint name, id, version and the flat string map of
 * answers, each field marked for Gson exposure.
 */
package com.cynorix.form.builder.network;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.Map;

public class FormWizardRequest implements ProguardJsonMappable {

    @Expose
    private String endpoint;

    @Expose
    private String id;

    @Expose
    private String version;

    @Expose
    private Map<String, String> apiData;

    /**
     * The answer map is the first argument, ahead of the endpoint, id and version.
     */
    public FormWizardRequest(Map<String, String> data, String endpoint, String id, String version) {
        this.endpoint = endpoint;
        this.id = id;
        this.version = version;
        this.apiData = data;
    }
}
