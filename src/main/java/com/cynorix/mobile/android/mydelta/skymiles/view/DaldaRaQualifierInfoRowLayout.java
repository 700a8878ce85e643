package com.cynorix.mobile.android.mydelta.skymiles.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.AbstractQualificationTrackerViewModel;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import logging.Logger;

/**
 * Custom UI widget to handle the information for a particular qualifier.
 *
 */
public class DaldaRaQualifierInfoRowLayout extends TableRow {

    public DaldaRaQualifierInfoRowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.my_skymiles_qualifier_detail_listview, this, true);
    }

    /**
     * Defines the action to perform when the user taps the qualifier value: opens the embedded web view.
     *
     * @param loadUrlType Identifier for the resource to be rendered.
     * @return An OnClickListener.
     */
    private OnClickListener getGlossaryClickListener(final int loadUrlType) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent embeddedWebIntent = new Intent(getContext(), DeltaEmbeddedWeb.class);
                // DaldaRaTrackerLayout sends the same extra key, with a fixed value of 34.
                embeddedWebIntent.putExtra("loadUrl_Type", loadUrlType);
                getContext().startActivity(embeddedWebIntent);
            }
        };
    }

    /**
     * Populates information for a particular qualifier.
     *
     */
    public void populateQualifierInfo(AbstractQualificationTrackerViewModel viewModel) {

        TextView trackerValue = (TextView) findViewById(R.id.tracker_value);
        trackerValue.setText(viewModel.getTrackerValue());

        TextView trackerTitle = (TextView) findViewById(R.id.tracker_title);
        trackerTitle.setText(viewModel.getTrackerTitle());
        // Shown when the qualification is complete, hidden otherwise.
        if (viewModel.isQualificationComplete()) {
            findViewById(R.id.status_complete_indicator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.status_complete_indicator).setVisibility(View.GONE);
        }
        // If building the listener throws, for example from getGlossaryUrlType, the error is
        // logged and the value gets no click action. The rest of the row still populates.
        try {
            trackerValue.setOnClickListener(getGlossaryClickListener(viewModel.getGlossaryUrlType()));
        } catch (Exception ex) {
            Logger.logException(DaldaRaQualifierInfoRowLayout.class.getSimpleName(), ex);
        }
        TextView tracker = (TextView) findViewById(R.id.tracker_sub_value);
        populatePeriodLabel(viewModel.getPeriodLabel(), tracker);
        findViewById(R.id.extra_value_margin).setVisibility(viewModel.getExtraValueMarginVisibility());
    }


    /**
     * Shows the period (year) label, or hides it when there is no period.
     *
     * @param period              The Period or year label.
     * @param periodLabelTextView The view showing the period.
     */
    private void populatePeriodLabel(final String period, final TextView periodLabelTextView) {

        // A null or empty period hides the label. A non-empty one sets the text and shows the label.
        if (TextUtils.isEmpty(period)) {
            periodLabelTextView.setVisibility(View.GONE);
            return;
        }

        periodLabelTextView.setText(period);
        periodLabelTextView.setVisibility(View.VISIBLE);

    }
}
