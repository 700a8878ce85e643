package com.cynorix.mobile.services.bean.supportedversion;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of the supported-version check: the nested "supportedVersionResponse" object carries
 * the verdict as an error code (MOB998: this version must be updated) and the message to show.
 */
public class SupportedVersionResponse extends BaseResponse {

    @SerializedName("supportedVersionResponse")
    @Expose
    private SupportedVersionResponse supportedVersionResponseObject;

    public SupportedVersionResponse getSupportedVersionResponseObject() {
        return supportedVersionResponseObject;
    }
}
