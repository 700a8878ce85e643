package com.cynorix.mobile.android.mydelta.skymiles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesQualifierListViewModel;

/**
 * Custom UI widget to handle the trackers for the Miles and Segments.
 *
 */
public class DaldaRaTrackerSegmentLayout extends LinearLayout {
    private DaldaRaTrackerLayout firstTracker;
    private DaldaRaTrackerLayout secondTracker;

    public DaldaRaTrackerSegmentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When the inflater is null, nothing is inflated and the later findViewById calls find no
        // children.
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.my_skymiles_tracker_segment_layout, this, true);
        }
    }

    /**
     * Draws the trackers for the miles and segment.
     *
     * @param trackerViewModel The tracker information for miles and segments.
     * @param isCoBrandEnabled     This parameter will be used to show corresponding tracker view based on qualifier type.
     */
    public void drawTrackersForSegment(final SkyMilesQualifierListViewModel trackerViewModel, final boolean isCoBrandEnabled, final String selectedYear) {
        // getTrackers must hold at least two entries: index 0 fills the platinum view and index 1
        // the dollar view.
        firstTracker = (DaldaRaTrackerLayout) findViewById(R.id.mileTrackerViewPlatinum);
        firstTracker.populateMembershipStatusInfo(trackerViewModel.getTrackers().get(0), isCoBrandEnabled, selectedYear);

        secondTracker = (DaldaRaTrackerLayout) findViewById(R.id.mileTrackerViewDollar);
        secondTracker.populateMembershipStatusInfo(trackerViewModel.getTrackers().get(1), isCoBrandEnabled, selectedYear);

        ImageView milesImage = (ImageView) findViewById(R.id.mile_image_view);
        milesImage.setImageResource(trackerViewModel.getImageResource());
        // The flag shows exactly one set: the miles image without co-brand, or the two co-brand
        // images with it.
        milesImage.setVisibility(isCoBrandEnabled ? GONE : VISIBLE);

        ImageView segmentImage = (ImageView) findViewById(R.id.mile_image_view_dollar);
        segmentImage.setImageResource(trackerViewModel.getCoBrandImageResource());
        segmentImage.setVisibility(isCoBrandEnabled ? VISIBLE : GONE);

        ImageView segmentImagePlatinum = (ImageView) findViewById(R.id.mile_image_view_platinum);
        segmentImagePlatinum.setImageResource(trackerViewModel.getCoBrandImageResource());
        segmentImagePlatinum.setVisibility(isCoBrandEnabled ? VISIBLE : GONE);

    }

	/**
	 * Sets the OnClick listener on both trackers.
	 *
	 * @param listener OnClickListener which defines the action.
	 */
    public void setTrackerSegmentLayoutListener(View.OnClickListener listener) {
        // Call only after drawTrackersForSegment, which assigns both fields; before that they are
        // null.
        firstTracker.setTrackerLayoutListener(listener);
        secondTracker.setTrackerLayoutListener(listener);
    }
}
