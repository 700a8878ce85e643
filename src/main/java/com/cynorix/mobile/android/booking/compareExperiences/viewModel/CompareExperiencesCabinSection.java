/*
 * Holds one section of a brand's cabin data: the header icon flag, the header icons, and a map
 * from element id to the cell data that each row looks up.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Models the data of a cabin class in web service response
 */
public class CompareExperiencesCabinSection implements ProguardJsonMappable {
    @Expose private boolean displayIcon;
    @Expose private List<Icon> mobileIcons;
    @Expose private HashMap<String, CompareExperiencesCabinElement> elements;

    public Optional<CompareExperiencesCabinElement> getCell(String elementId){
        // An element id missing from the map gives an absent Optional, which the table builder
        // turns into an empty cell; the elements map itself must have been present in the JSON.
        return Optional.fromNullable(elements.get(elementId));
    }

    public List<Icon> getMobileIcons() {
        return Optional.fromNullable(mobileIcons).or( new ArrayList<>());
    }

    public boolean isDisplayIcon() {
        return displayIcon;
    }
}
