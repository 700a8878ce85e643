/*
 * Tracker widget for one qualifier. It fills a progress bar, two text lines, a maximum-required
 * label and a caption list from a QualificationTrackerViewModel. One listener, built in the
 * constructor, opens DeltaEmbeddedWeb with load-URL type 34. That listener is shared by the
 * maximum-required label and the caption adapter. The label is set before the captions, so a
 * non-empty caption list hides it afterwards. The only state kept across calls is the label's
 * original text colors.
 */
package com.cynorix.mobile.android.mydelta.skymiles.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.skymiles.model.Caption;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.QualificationTrackerViewModel;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import adapter.CaptionAdapter;

import java.util.List;

import features.FeatureFlags;

public class DaldaRaTrackerLayout extends RelativeLayout {

    /**
     * Created once per instance and given both to the max-required label and to each
     * CaptionAdapter, so all those taps open the same web page type.
     */
    private final View.OnClickListener listener;

    /**
     * Null until the first viewForMaxRequiredToNextTier call. It then holds the label's layout
     * colors, so a non-clickable render can undo the blue from an earlier clickable one.
     */
    private ColorStateList defaultMaxRequiredColors;

    public DaldaRaTrackerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.my_skymiles_tracker_layout, this, true);
        // Reads getContext() at click time, so it uses the context this view belongs to.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent embeddedWebIntent = new Intent(getContext(), DeltaEmbeddedWeb.class);
                // The same extra key is used by DaldaRaQualifierInfoRowLayout.
                embeddedWebIntent.putExtra("loadUrl_Type", 34);
                getContext().startActivity(embeddedWebIntent);
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Updates Tracker View with statusInfo.
     *
     * @param isCoBrandEnabled This parameter will be used to pick the tracker drawable and the visibility of the maximum required label.
     */
    public void populateMembershipStatusInfo(QualificationTrackerViewModel qualificationTrackerViewModel, final boolean isCoBrandEnabled, final String selectedYear) {
        // The view model picks the drawable from the co-brand flag and selected year, and the
        // progress value is applied after the drawable swap.
        populateTrackerForQualifier(qualificationTrackerViewModel.getProgress(), qualificationTrackerViewModel.getTrackerDrawable(isCoBrandEnabled, selectedYear));
        viewForAvailableInCurrentTier(qualificationTrackerViewModel.getAvailableInCurrentTierText());
        viewForRemainingToNextTier(qualificationTrackerViewModel.getRemainingToNextTierText());
        // A new FeatureFlags is created on each call and passed to the view model to decide the
        // label's visibility; co-brand can still override it to INVISIBLE.
        viewForMaxRequiredToNextTier(qualificationTrackerViewModel.getMaxRequiredToNextTierText(), qualificationTrackerViewModel.isClickable(), qualificationTrackerViewModel.getMaxRequiredVisibility(new FeatureFlags()),isCoBrandEnabled);
        // Must run after the max-required setup above, because any captions hide that label.
        renderCaptions(qualificationTrackerViewModel.getCategory(), qualificationTrackerViewModel.getCaptions(), qualificationTrackerViewModel.isClickable());
    }

    /**
     * Populates the tracker for a particular qualifier.
     *
     * @param trackerValue   The value filled by the progress bar.
     * @param trackerDrawable The image for a particular qualifier.
     */
    private void populateTrackerForQualifier(final int trackerValue, final int trackerDrawable) {

        ProgressBar trackerProgressBar = (ProgressBar) findViewById(R.id.tracker);

        getResources();
        // Bounds are read before the swap because a freshly loaded drawable starts with empty
        // bounds and would draw at no size; they are copied onto the new one.
        Rect bounds = trackerProgressBar.getProgressDrawable().getBounds();

        trackerProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), trackerDrawable));
        trackerProgressBar.getProgressDrawable().setBounds(bounds);

        // Set last, so progress is drawn with the new drawable, within the bar's max, which is 100
        // unless the layout sets another.
        trackerProgressBar.setProgress(trackerValue);
    }

    /**
     * Renders List of captions
     *
     * @param captionData caption list
     */
    private void renderCaptions(final String daldaraCategory, final List<Caption> captionData, final boolean isCaptionClickable) {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_skymiles_information_list_view);

        boolean isListEmpty = ListUtils.isEmpty(captionData);
        if (isListEmpty) {
            // With no captions, the list is hidden and the max-required label keeps the visibility
            // set earlier.
            recyclerView.setVisibility(GONE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        // Captions replace the max-required label: with any caption present it is hidden whatever
        // its clickability or co-brand state.
        findViewById(R.id.txtMaxRequiredToNextTier).setVisibility(View.GONE);
        // A new layout manager and adapter are set on each call, so repopulating replaces the old
        // items rather than appending.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new CaptionAdapter(captionData, isCaptionClickable, getContext(), listener, daldaraCategory));
    }

    /**
     * Updates the view for available in the current tier card.
     *
     */
    private void viewForAvailableInCurrentTier(SpannableString spannableString) {

        TextView deltaMilesText = (TextView) findViewById(R.id.tracker_miles);
        deltaMilesText.setText(spannableString);
    }

    /**
     * Updates the view for remaining to next tier card.
     *
     */
    private void viewForRemainingToNextTier(SpannableString spannableString) {

        TextView mRemainingToNextTierMileText = (TextView) findViewById(R.id.remaining_to_next_tier_mile_text);
        mRemainingToNextTierMileText.setText(spannableString);
    }

    /**
     * Updates the view for maximum required to the next tier card.
     *
     */
    private void viewForMaxRequiredToNextTier(String maxRequired, final Boolean isViewClickable,final int visibility,final boolean isCoBrandEnabled) {

        TextView daldaraMaxRequired = (TextView) findViewById(R.id.txtMaxRequiredToNextTier);
        // Captured once, before any color change, so the stored value is the layout's own colors.
        if (defaultMaxRequiredColors == null) {
            defaultMaxRequiredColors = daldaraMaxRequired.getTextColors();
        }
        // When not clickable, the original color is restored and the listener is removed.
        if(isViewClickable) {
            // Clickable: blue text and the shared listener, and setOnClickListener also marks the
            // view clickable.
            daldaraMaxRequired.setTextColor(getResources().getColor(R.color.colorBlueLight));
            daldaraMaxRequired.setOnClickListener(listener);
        } else {
            daldaraMaxRequired.setTextColor(defaultMaxRequiredColors);
            // Clearing the listener leaves the view clickable, so setClickable(false) follows to
            // stop tap feedback.
            daldaraMaxRequired.setOnClickListener(null);
            daldaraMaxRequired.setClickable(false);
        }
        daldaraMaxRequired.setText(maxRequired);
        // Co-brand forces INVISIBLE, not GONE, so the label keeps its space; for example, co-brand
        // true with VISIBLE still yields INVISIBLE.
        daldaraMaxRequired.setVisibility(isCoBrandEnabled ? View.INVISIBLE : visibility);
    }


    /**
     * OnClickListener for the tracker layout
     */
    public void setTrackerLayoutListener(View.OnClickListener listener) {
        // Targets the inner view with id trackerLayout rather than this RelativeLayout itself.
        findViewById(R.id.trackerLayout).setOnClickListener(listener);
    }
}
