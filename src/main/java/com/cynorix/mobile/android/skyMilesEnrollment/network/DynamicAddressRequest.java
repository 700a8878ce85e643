/*
 * Describes a GET to /addressFields that sends the country as the countryCode query parameter.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.network;

import com.cynorix.apiclient.MobileFacadeV3Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.Map;

import org.springframework.http.HttpMethod;

public class DynamicAddressRequest extends MobileFacadeV3Request {
    private final String country;

    public DynamicAddressRequest(String country) {
        this.country = country;
    }

    @Override
    public String cacheKey() {
        // Putting the country in the key keeps cached responses for each country apart, e.g. US
        // gives DynamicAddressRequest.US; a null country formats as DynamicAddressRequest.null.
        return String.format("DynamicAddressRequest.%s", country);
    }

    @Override
    public String url() {
        return "/addressFields";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public Map<String, String> getQueryParams() {
        return CollectionUtils2.toMap(CollectionUtils2.entry("countryCode", country));
    }
}
