/*
 * Table widget with four qualifier rows: miles, segments, dollars and card spend. populateRows
 * builds one DefaultQualificationTrackerViewModel per row from the matching status-info value and
 * hands it to that row. Every model shares the co-brand enrollment flag and the tracker.
 * Visibility from DefaultSkyMilesVisibilityRules is applied afterwards, so hidden rows still hold
 * current data.
 */
package com.cynorix.mobile.android.mydelta.skymiles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import app.errors.mapping.DaldaRaTracker;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.DefaultQualificationTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.DefaultSkyMilesVisibilityRules;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesVisibilityRules;

/**
 * Custom UI widget to handle tracker details for specific qualifiers.
 *
 */
public class DaldaRaQualifierDetailListLayout extends TableLayout {

    /**
     * Constructor, which will inflate the qualifier information table layout.
     */
    public DaldaRaQualifierDetailListLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated rows to this table lets populateRows find them by id.
        layoutInflater.inflate(R.layout.my_skymiles_qualifier_details_table, this, true);
    }

    /**
     * Populates the information for each qualifier.
     */
    public void populateRows(DaldaRaMembershipStatusInfo statusInfo, DaldaRaTracker tracker) {

        // A new rules object is made on each call. Its values go straight to View.setVisibility,
        // so they must be View visibility constants.
        SkyMilesVisibilityRules visibilityRules = new DefaultSkyMilesVisibilityRules();

        DaldaRaQualifierInfoRowLayout milesRow = (DaldaRaQualifierInfoRowLayout) findViewById(R.id.skymiles_miles_details);
        // Miles and segments are counts, so both use the UNIT segment type; dollars and card spend
        // below use DOLLAR.
        milesRow.populateQualifierInfo(new DefaultQualificationTrackerViewModel(statusInfo.getMiles(), DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, statusInfo.isEnrolledForCoBrandCard(), tracker));

        DaldaRaQualifierInfoRowLayout segmentRow = (DaldaRaQualifierInfoRowLayout) findViewById(R.id.skymiles_segment_details);
        segmentRow.populateQualifierInfo(new DefaultQualificationTrackerViewModel(statusInfo.getSegments(), DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, statusInfo.isEnrolledForCoBrandCard(), tracker));

        DaldaRaQualifierInfoRowLayout dollarsRow = (DaldaRaQualifierInfoRowLayout) findViewById(R.id.skymiles_dollars_details);
        // Same enrollment flag and tracker as the other rows; only the value and segment type
        // differ.
        dollarsRow.populateQualifierInfo(new DefaultQualificationTrackerViewModel(statusInfo.getDollars(), DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, statusInfo.isEnrolledForCoBrandCard(), tracker));

        DaldaRaQualifierInfoRowLayout cardSpendRow = (DaldaRaQualifierInfoRowLayout) findViewById(R.id.skymiles_card_spend_details);
        cardSpendRow.populateQualifierInfo(new DefaultQualificationTrackerViewModel(statusInfo.getCardSpend(), DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, statusInfo.isEnrolledForCoBrandCard(), tracker));

        // Secondary visibility covers only the miles and segment divider lines. The miles and
        // segment rows are never changed here and keep their layout visibility.
        setVisibility(findViewById(R.id.milesListLine), visibilityRules.getSecondaryVisibility());
        setVisibility(findViewById(R.id.segmentListLine), visibilityRules.getSecondaryVisibility());

        // The dollars row and its divider share tertiary visibility, so they appear or vanish
        // together.
        setVisibility(dollarsRow, visibilityRules.getTertiaryVisibility());
        setVisibility(findViewById(R.id.dollarsListLine), visibilityRules.getTertiaryVisibility());

        // The card spend row and divider follow primary visibility, the only rule applied to a
        // data row besides tertiary.
        setVisibility(cardSpendRow, visibilityRules.getPrimaryVisibility());
        setVisibility(findViewById(R.id.cardSpendListLine), visibilityRules.getPrimaryVisibility());
    }

    /**
     * Sets the visibility of a given view.
     *
     * @param view       The view whose visibility needs to be set.
     * @param visibility The visibility option to apply.
     */
    private void setVisibility(final View view, final int visibility) {
        // A missing id makes findViewById return null, and this call would then throw.
        view.setVisibility(visibility);
    }

}
