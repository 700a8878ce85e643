package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceOptionsModel;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrade preferences of an express checkout: whether to offer the request-upgrade link and the
 * reshop upgrade boxes, which boxes show and which start checked, and the links to send them.
 */
public class ExpressCheckoutUpgradePreferencesModel implements ProguardJsonMappable {

    @Expose private boolean showRequestUpgradeLink;
    @Expose private boolean showReshopUpgradePreferences;
    @Expose private boolean showSaveUpgradePrefToProfile;
    @Expose private ReshopUpgradePreferenceOptionsModel reshopUpgradeOptionsVisibleOptionsModel;
    @Expose private ReshopUpgradePreferenceOptionsModel reshopUpgradeOptionsCheckedOptionsModel;
    @Expose private List<Link> link = new ArrayList<>();

    public boolean getShowRequestUpgradeLink() {
        return showRequestUpgradeLink;
    }

    public boolean showReshopUpgradePreferences() {
        return showReshopUpgradePreferences;
    }

    public boolean isShowSaveUpgradePrefToProfile() {
        return showSaveUpgradePrefToProfile;
    }

    public ReshopUpgradePreferenceOptionsModel getReshopUpgradeOptionsVisibleOptionsModel() {
        return reshopUpgradeOptionsVisibleOptionsModel;
    }

    public ReshopUpgradePreferenceOptionsModel getReshopUpgradeOptionsCheckedOptionsModel() {
        return reshopUpgradeOptionsCheckedOptionsModel;
    }

    public List<Link> getLink() {
        return link;
    }
}
