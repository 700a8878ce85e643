/*
 * Describes the POST call that fetches feed messages for a set of confirmation numbers and message
 * types. The device resolution goes in a custom header, and the getters hand out read-only views
 * of the lists passed in.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import com.cynorix.apiclient.MobileFacadeV3Request;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class MessagesRequest extends MobileFacadeV3Request implements ProguardJsonMappable {

    private final List<String> confirmationNumbers;
    private final List<String> messageTypes;
    private final String deviceResolution;

    public MessagesRequest(List<String> confirmationNumbers, List<String> messageTypes, String deviceResolution) {
        this.confirmationNumbers = confirmationNumbers;
        this.messageTypes = messageTypes;
        this.deviceResolution = deviceResolution;
    }

    @Override
    public String cacheKey() {
        return String.valueOf(hashCode());
    }

    @Override
    public Map<String, String> getAdditionalHeaders() {
        // Base-class headers are added after the resolution header, so a base header with the same
        // name replaces it.
        HashMap<String, String> spicedHeaders = new HashMap<>();
        spicedHeaders.put("x-device-resolution-class", deviceResolution);
        spicedHeaders.putAll(super.getAdditionalHeaders());
        return spicedHeaders;
    }

    @Override
    public String url() {
        return "/v2/messages";
    }

    public List<String> getConfirmationNumbers() {
        // Wraps the list rather than copying it, so changes to the caller's list still show
        // through; a null list makes this throw.
        return Collections.unmodifiableList(confirmationNumbers);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    public List<String> getMessageTypes() {
        return Collections.unmodifiableList(messageTypes);
    }

}
