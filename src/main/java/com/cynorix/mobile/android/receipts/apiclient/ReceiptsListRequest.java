package com.cynorix.mobile.android.receipts.apiclient;

import com.cynorix.apiclient.MobileFacadeV3Request;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.receipts.model.ReceiptMessages;
import com.cynorix.mobile.android.receipts.model.SortType;

import org.springframework.http.HttpMethod;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The first page of the signed-in member's wallet receipts (GET receipts on the V3 facade), in the
 * chosen order and narrowed by the list screen's filters: the product types (the messages' notes)
 * and the date range (header = start date, footer = end date). A forced refresh skips the cache.
 * The query parameter names are this class's own choice.
 */
public class ReceiptsListRequest extends MobileFacadeV3Request {

    private final boolean forceRefresh;
    private final SortType sortType;
    private final ReceiptMessages receiptMessages;
    private final UserSessionManager sessionManager;

    public ReceiptsListRequest(boolean forceRefresh, SortType sortType, ReceiptMessages receiptMessages,
                               UserSessionManager sessionManager) {
        this.forceRefresh = forceRefresh;
        this.sortType = sortType;
        this.receiptMessages = receiptMessages;
        this.sessionManager = sessionManager;
    }

    @Override
    public String url() {
        return "/receipts";
    }

    @Override
    public String cacheKey() {
        return "receipts:" + getQueryParams();
    }

    @Override
    public long cacheDuration() {
        return forceRefresh ? super.cacheDuration() : 5 * 60 * 1000L;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public boolean isLoginSessionRequired() {
        return true;
    }

    @Override
    public Map<String, String> getQueryParams() {
        Map<String, String> params = new LinkedHashMap<>();
        if (sortType != null) {
            params.put("sort", sortType.name());
        }
        if (receiptMessages != null) {
            List<String> productTypes = receiptMessages.getNotes();
            if (productTypes != null && !productTypes.isEmpty()) {
                params.put("productTypes", String.join(",", productTypes));
            }
            if (receiptMessages.getHeader() != null && receiptMessages.getHeader().isPresent()) {
                params.put("startDate", receiptMessages.getHeader().get());
            }
            if (receiptMessages.getFooter() != null && receiptMessages.getFooter().isPresent()) {
                params.put("endDate", receiptMessages.getFooter().get());
            }
        }
        return params;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public SortType getSortType() {
        return sortType;
    }
}
