/*
 * Supplies the enrollment banner's formatted miles, header text, miles-container visibility and
 * message to data binding, all driven by the stored miles string. Header text and visibility
 * switch on whether that string is a positive number, and each setter notifies the properties it
 * affects.
 */
package com.cynorix.mobile.android.view.viewmodel;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;

import org.apache.commons.lang3.StringUtils;

/**
 * Provide data when displaying Join SkyMiles Banner View.
 */

public class JoinSkyMilesBannerViewModel extends BaseObservable {

    private final Resources resources;
    private String message;
    private String numberOfMiles;

    public JoinSkyMilesBannerViewModel(Resources resources) {
        this.resources = resources;
    }

    @Bindable
    public String getNumberOfMiles() {
        // Returns an empty string rather than a formatted zero when there are no positive miles.
        return hasMiles() ? NumberUtils.formatMiles(numberOfMiles) : "";
    }

    @Bindable
    public String getEnrollmentHeaderText() {
        return hasMiles() ? resources.getString(R.string.enrollment_banner_header)
                : resources.getString(R.string.enrollment_banner_header_without_miles);
    }

    @Bindable
    public ViewState getMilesContainerVisibility() {
        return new ViewStateBuilder().visible(hasMiles())
                .build();
    }

    @Bindable
    public String getEnrollmentBannerText() {
        return message;
    }

    public void setNumberOfMiles(String numberOfMiles) {
        this.numberOfMiles = numberOfMiles;
        // Raises four change notifications because one miles value feeds several derived bindable
        // values at once.
        notifyPropertyChanged(484);
        notifyPropertyChanged(453);
        notifyPropertyChanged(254);
        notifyPropertyChanged(255);
    }

    private boolean hasMiles() {
        // Null or empty gives false without parsing; otherwise the string must parse as an int, so
        // "0" gives false, "1500" gives true, and text such as "1,500" makes Integer.valueOf throw
        // NumberFormatException.
        return !StringUtils.isEmpty(numberOfMiles) && Integer.valueOf(numberOfMiles) > 0;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(254);
    }
}
