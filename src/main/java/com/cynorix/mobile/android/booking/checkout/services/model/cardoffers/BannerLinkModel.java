/*
 * Holds one banner link's label plus its tracking action and custom link name, filled by Gson.
 * Unlike its sibling models, it does not implement ProguardJsonMappable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.google.gson.annotations.Expose;

public class BannerLinkModel {

    @Expose
    private String trackAction;

    @Expose
    private String linkLabel;

    @Expose
    private String customLinkName;

    public String getTrackAction() {
        return trackAction;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    public String getCustomLinkName() {
        return customLinkName;
    }
}
