package com.cynorix.mobile.services.bean.alacarte;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/** The segments an upsell offer covers, in trip order. */
public class UpsoldRoutes implements Serializable {

    @Expose
    private List<UpsoldRoute> upsoldRouteList;

    public List<UpsoldRoute> getUpsoldRouteList() {
        return upsoldRouteList;
    }

    public void setUpsoldRouteList(List<UpsoldRoute> upsoldRouteList) {
        this.upsoldRouteList = upsoldRouteList;
    }
}
