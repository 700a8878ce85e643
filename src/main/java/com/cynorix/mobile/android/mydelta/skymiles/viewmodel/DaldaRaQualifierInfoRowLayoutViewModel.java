/*
 * Flavor-specific row view model for the qualifier tracker that passes all four constructor
 * arguments unchanged to its base class and overrides only the visibility of the year-to-date
 * members-only text.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import com.cynorix.mobile.android.mydelta.skymiles.resources.DaldaRaResourceMap;

public class DaldaRaQualifierInfoRowLayoutViewModel extends DaldaRaQualifierInfoRowLayoutBaseViewModel{

    public DaldaRaQualifierInfoRowLayoutViewModel(MedallionQualificationTracker tracker, DaldaRaTrackerSegmentType trackerSegmentType,
                                                     Boolean isMedallionUser, DaldaRaResourceMap resourceMap) {
        super(tracker, trackerSegmentType, isMedallionUser, resourceMap);
    }

    /**
     * Returns GONE unconditionally, so the members-only text never shows in this flavor, whatever
     * the tracker holds.
     */
    @Override
    public int getYtdMembersOnlyTextVisibility(){
        return View.GONE;
    }
}
