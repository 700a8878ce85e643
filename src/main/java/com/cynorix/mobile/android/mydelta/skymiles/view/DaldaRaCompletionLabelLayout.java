/*
 * Widget that inflates a completion-label layout into itself and, from a SkyMilesStatusDescriptor,
 * shows an expiry date, an achieved date or a status sentence with inline icons.
 * populateCompletionLabel first makes the achieved, expiry and status views visible. It then hides
 * what the descriptor's flags rule out, testing expiry first, then achieved date, then temporary
 * status, with completed status as the fallback. The platinum flag turns the date and tier texts
 * white, while TextViewWithImages sets its own color from the same flag. Every lookup relies on
 * ids inflated by the constructor.
 */
package com.cynorix.mobile.android.mydelta.skymiles.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusDescriptor;

/**
 * Custom UI widget to handle the completion label for status descriptor.
 */
public class DaldaRaCompletionLabelLayout extends LinearLayout {

    public DaldaRaCompletionLabelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this layout, so the findViewById calls below search
        // them.
        layoutInflater.inflate(R.layout.my_skymiles_completion_label, this, true);
    }

    public void populateCompletionLabel(SkyMilesStatusDescriptor statusDescriptor) {

        LinearLayout achievedLabelLayout = (LinearLayout) findViewById(R.id.completion_date_label);
        TextView achievedDateLabel = (TextView) findViewById(R.id.achieved_date_label);
        TextView temporaryTierTextView = (TextView) findViewById(R.id.temp_tier_textview);
        TextView completedTierTextView = (TextView) findViewById(R.id.completed_tier_textview);

        // All three areas start visible on every call, so each branch below only needs to hide
        // what it does not show.
        achievedLabelLayout.setVisibility(View.VISIBLE);

        LinearLayout expiryLabelLayout = (LinearLayout) findViewById(R.id.expiry_date_label);
        TextView expiryDateLabel = (TextView) findViewById(R.id.expiry_date);
        TextViewWithImages tempStatusLabel = (TextViewWithImages) findViewById(R.id.temp_status_text);
        expiryLabelLayout.setVisibility(View.VISIBLE);
        tempStatusLabel.setVisibility(View.VISIBLE);
        // Placeholder that TextViewWithImages replaces with icons, one per occurrence in the
        // formatted string.
        String imagetag = getResources().getString(R.string.image_tag);

        /*
        Color white for the text if the tier is Platinum.
         */
        if (statusDescriptor.isPlatinum()) {
            // There is no else branch, so a view reused after a platinum render keeps white text
            // for these four labels.
            achievedDateLabel.setTextColor(Color.WHITE);
            expiryDateLabel.setTextColor(Color.WHITE);
            temporaryTierTextView.setTextColor(Color.WHITE);
            completedTierTextView.setTextColor(Color.WHITE);
        }


        // Expiry wins over every other flag: only the expiry label remains, with the descriptor's
        // date text.
        if (statusDescriptor.shouldShowExpiryDate()) {
            expiryDateLabel.setText(statusDescriptor.getExpiryDate());
            tempStatusLabel.setVisibility(View.GONE);
            achievedLabelLayout.setVisibility(View.GONE);
        } else if (statusDescriptor.shouldShowAchievedDate()) {
            // Only the expiry label is hidden here, so the achieved label and the status text stay
            // visible with the text they already hold.
            expiryLabelLayout.setVisibility(View.GONE);
        } else if (statusDescriptor.isTemporaryStatus()) {
            // Temporary status passes two fixed icons, first for the first tag and second for the
            // next; platinum swaps in white and platinum variants.
            if (statusDescriptor.isPlatinum()) {
                tempStatusLabel.updateTextWithImages(getResources().getString(R.string.temp_platinum_desc, statusDescriptor.getStatusName()),
                        imagetag, statusDescriptor.isPlatinum(), R.drawable.status_tile_temp_icon_white_100, R.drawable.status_tile_temp_icon_platinum_100);
            } else {
                tempStatusLabel.updateTextWithImages(getResources().getString(R.string.temp_status_desc, statusDescriptor.getStatusName()),
                        imagetag, statusDescriptor.isPlatinum(), R.drawable.status_tile_temp_icon_blue_100, R.drawable.status_tile_temp_icon_100);
            }
            achievedLabelLayout.setVisibility(View.GONE);
            expiryLabelLayout.setVisibility(View.GONE);
        } else {
            // Completed status: both date labels hidden, and the icons come from the descriptor,
            // so their count must match the tags in the chosen string.
            achievedLabelLayout.setVisibility(View.GONE);
            expiryLabelLayout.setVisibility(View.GONE);
            if (statusDescriptor.isPlatinum()) {
                tempStatusLabel.updateTextWithImages(getResources().getString(R.string.complete_platinum_description, statusDescriptor.getStatusName()),
                        imagetag, statusDescriptor.isPlatinum(), statusDescriptor.getStatusIcons());
            } else {
                tempStatusLabel.updateTextWithImages(getResources().getString(R.string.complete_status_description, statusDescriptor.getStatusName()),
                        imagetag, statusDescriptor.isPlatinum(), statusDescriptor.getStatusIcons());
            }
        }
    }
}
