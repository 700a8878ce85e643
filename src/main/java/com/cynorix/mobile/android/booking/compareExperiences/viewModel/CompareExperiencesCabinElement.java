/*
 * Holds one cell of a brand's cabin table as read from JSON (text, disclaimer, an icon flag and
 * icons), which is later copied into an element cell view model.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the element in each cabin
 */
public class CompareExperiencesCabinElement implements ProguardJsonMappable {
    @Expose private String disclaimer;
    @Expose private boolean displayIcon;
    @Expose private List<Icon> mobileIcons;
    @Expose private String text;

    public String getDisclaimer() {
        return disclaimer;
    }

    public List<Icon> getMobileIcons() {
        // Returns a new empty list when the JSON had no icons, so callers can iterate without a
        // null check; a non-null list is returned as stored.
        return Optional.fromNullable(mobileIcons).or(new ArrayList<>());
    }

    public String getText() {
        return text;
    }

    public boolean isDisplayIcon() {
        return displayIcon;
    }
}
