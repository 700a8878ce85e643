/*
 * Maps section ids to one brand's cabin sections, deserialized as a plain map. Its shortcuts first
 * look up the section, then read that section's header or cell data.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.HashMap;
import java.util.List;

public class CompareExperiencesCabinSectionsMap extends HashMap<String, CompareExperiencesCabinSection> implements ProguardJsonMappable{

    /**
     * Each shortcut requires sectionId to be a key here, because the result of get is dereferenced
     * directly.
     */
    public Optional<CompareExperiencesCabinElement> getCabinCell(String sectionId, String elementId){
        return get(sectionId).getCell(elementId);
    }

    public List<Icon> getIcons(String sectionId){
        return get(sectionId).getMobileIcons();
    }

    public boolean isShowIconForCabinHeader(String sectionId){
        return get(sectionId).isDisplayIcon();
    }
}
