/*
 * Presents one leg of an upgrade as origin and destination airport codes, plus a label, icon and
 * color that each switch on whether an upgrade is available for that leg.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.services.bean.checkin.EUpgradeFlightData;
import colors.ColorIds;

public class UpgradeFlightItem {

    private final EUpgradeFlightData flightData;
    public UpgradeFlightItem(EUpgradeFlightData flightData) {
        this.flightData = flightData;
    }

    @StringRes
    public int getUpgradeLabelRes() {
        // The same isUpgradeAvailable flag drives the label, icon and color, so the three always
        // agree.
        return flightData.isUpgradeAvailable() ? StringResources.upgradeAvailableLabel : StringResources.upgradeUnavailableLabel;
    }

    public String getDestinationCode() {
        // Requires the destination airport to be set; getOriginCode likewise needs the origin
        // airport.
        return flightData.getDestAirport().getCode();
    }

    public String getOriginCode() {
        return flightData.getOriginAirport().getCode();
    }

    @DrawableRes
    public int getUpgradeIconRes() {
        return flightData.isUpgradeAvailable() ? ResourceIds4.upgradeAvailableIcon : ResourceIds4.upgradeUnavailableIcon;
    }

    @ColorRes
    public int getUpgradeColorRes() {
        return flightData.isUpgradeAvailable() ? ColorIds.upgradeAvailableColor : ColorIds.upgradeUnavailableColor;
    }
}
