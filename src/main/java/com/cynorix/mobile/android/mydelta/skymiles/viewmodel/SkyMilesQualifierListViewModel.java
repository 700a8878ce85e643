/*
 * Builds the list of tracker row view models for one segment from the tracker data, and supplies
 * the segment's title and value resource ids through the formatter. The rows are built once in the
 * constructor by mapping createQualifierViewModel over the tracker data's trackers.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.content.Context;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import app.errors.mapping.DaldaRaTracker;
import text.format.MedallionTrackerData;

import java.util.List;

public class SkyMilesQualifierListViewModel {

    private final List<QualificationTrackerViewModel> qualifierViewModels;
    private final DaldaRaTrackerSegmentType segmentType;

    private Boolean showDollarSegment;

    private DaldaRaTracker formatter;

    public SkyMilesQualifierListViewModel(MedallionTrackerData trackerData, DaldaRaTrackerSegmentType segmentType, DaldaRaTracker formatter, boolean dollarMode, Context context) {
        this.segmentType = segmentType;
        this.showDollarSegment = trackerData.isDollarSegmentShown();
        this.formatter = formatter;
        qualifierViewModels = CollectionUtils2.mapList(tracker ->
                createQualifierViewModel(trackerData, formatter, dollarMode, context, segmentType, tracker), trackerData.getTrackers());
    }

    private static QualificationTrackerViewModel createQualifierViewModel(MedallionTrackerData trackerData, DaldaRaTracker formatter, boolean dollarMode, Context context, DaldaRaTrackerSegmentType segmentType, MedallionQualificationTracker qualificationTracker) {
        // CARD_SPEND trackers get CardSpendTrackerViewModel, which forces the dollar segment type
        // and ignores the segmentType argument; all other types use the given segment type.
        return qualificationTracker.getQualifierType() == DaldaRaQualifierType.CARD_SPEND
                ? new CardSpendTrackerViewModel(qualificationTracker, trackerData, formatter, dollarMode, context)
                : new QualificationTrackerViewModel(qualificationTracker, trackerData, segmentType, formatter, dollarMode, context);
    }

    public List<QualificationTrackerViewModel> getQualifierViewModels() {
        return qualifierViewModels;
    }

    @StringRes
    public int getSegmentTitleId() {
        // The title is the segment's upper-bound resource.
        return formatter.getSegmentUpperBound(segmentType);
    }

    @StringRes
    public int getSegmentValueId() {

        // showDollarSegment is read from the tracker data once at construction, and a null value
        // throws on unboxing here. When it is true the miles-rate resource is used; otherwise the
        // bonus rate.
        if (showDollarSegment) {
            return formatter.getSegmentMilesRate(segmentType);
        }
        return formatter.getSegmentBonusRate(segmentType);
    }
}
