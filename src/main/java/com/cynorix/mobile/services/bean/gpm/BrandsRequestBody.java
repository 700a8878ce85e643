package com.cynorix.mobile.services.bean.gpm;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Body of the GPM brands request: which app and channel ask, the brand ids wanted (null for all
 * brands) and the page. The JSON names are the callers' parameter names; no other file shows them.
 */
@Keep
public class BrandsRequestBody {
    @Expose
    private final String appId;
    @Expose
    private final List<String> brands;
    @Expose
    private final String channelId;
    @Expose
    private final String pageId;

    public BrandsRequestBody(String appId, List<String> brands, String channelId, String pageId) {
        this.appId = appId;
        this.brands = brands;
        this.channelId = channelId;
        this.pageId = pageId;
    }
}
