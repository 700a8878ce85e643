package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A brand's complimentary upgrade section: the header shown over the upgrade request of a cabin.
 */
public class UpgradePreferenceSection implements ProguardJsonMappable
{
    @Expose
    private BrandContentText upgradeRequestHeader;

    public BrandContentText getUpgradeRequestHeader()
    {
        return upgradeRequestHeader;
    }
}
