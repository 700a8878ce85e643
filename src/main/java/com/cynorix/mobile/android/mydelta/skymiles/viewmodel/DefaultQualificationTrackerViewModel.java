/*
 * Tracker view model that keeps the base class's behaviour unchanged and always hides its segment
 * by returning View.GONE. Its constructor only forwards its four arguments to the base.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import app.errors.mapping.DaldaRaTracker;

public class DefaultQualificationTrackerViewModel extends AbstractQualificationTrackerViewModel {


    public DefaultQualificationTrackerViewModel(MedallionQualificationTracker tracker, DaldaRaTrackerSegmentType segmentType, Boolean dollarMode, DaldaRaTracker formatter) {
        super(tracker, segmentType, dollarMode, formatter);
    }

    @Override
    public int getSegmentVisibility() {
        return View.GONE;
    }
}
