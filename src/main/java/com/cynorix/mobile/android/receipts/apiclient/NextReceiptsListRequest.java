package com.cynorix.mobile.android.receipts.apiclient;

import com.cynorix.apiclient.MobileFacadeV3Request;
import com.cynorix.mobile.android.basemodule.commons.api.Link;

import org.springframework.http.HttpMethod;

/**
 * The next page of wallet receipts: a GET of the "next" link the previous page returned (its href
 * holds the path and query, or a whole URL).
 */
public class NextReceiptsListRequest extends MobileFacadeV3Request {

    private final Link link;

    public NextReceiptsListRequest(Link link) {
        this.link = link;
    }

    @Override
    public String url() {
        return link == null ? null : link.getHref();
    }

    @Override
    public String cacheKey() {
        return "receipts:" + url();
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public boolean isLoginSessionRequired() {
        return true;
    }

    public Link getLink() {
        return link;
    }
}
