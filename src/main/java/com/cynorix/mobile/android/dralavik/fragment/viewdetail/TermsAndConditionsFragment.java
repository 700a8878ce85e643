package com.cynorix.mobile.android.dralavik.fragment.viewdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditionsDetails;

/**
 * The terms and conditions of one eDoc (the "edoc_object" argument), read from its first terms
 * entry: the redemption instructions, then the terms text.
 */
public class TermsAndConditionsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_dralavik_terms_summary, scrollView, false);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        scrollView.addView(layout);

        DralavikResponseModel edoc = getArguments() != null ? getArguments().getParcelable("edoc_object") : null;
        EdocTermsAndConditionsDetails details = null;
        if (edoc != null && edoc.getTermsAndConditions() != null && !edoc.getTermsAndConditions().isEmpty()) {
            EdocTermsAndConditions terms = edoc.getTermsAndConditions().get(0);
            details = terms != null ? terms.getEdocTermsAndConditionsDetails() : null;
        }
        if (details != null) {
            addText(layout, details.getRedemptionInstructions());
            addText(layout, details.getTermsAndConditions());
        }
        return scrollView;
    }

    private void addText(LinearLayout layout, @Nullable String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        layout.addView(view);
    }
}
