package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import java.util.List;

/**
 * The body that adds retrieved eCredits to the cart, grouped per passenger.
 */
public class DralavikAddRequest {

    private List<DralavikResponseModelList> dralavikResponseModelLists;
    private String app;
    private String requestType;

    public List<DralavikResponseModelList> getDralavikResponseModelLists() {
        return dralavikResponseModelLists;
    }

    public void setDralavikResponseModelLists(List<DralavikResponseModelList> dralavikResponseModelLists) {
        this.dralavikResponseModelLists = dralavikResponseModelLists;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
