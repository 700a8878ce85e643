package com.cynorix.mobile.android.dralavik.fragment.viewdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import currency.CurrencyFormatter;
import edocsview.DralavikMainView;

/**
 * Details of one eDoc (the "edoc_item_view_model" argument): its description, document number,
 * amount, expiration date and status, and a link to its terms and conditions, which the eDoc
 * screen fetches when the eDoc does not carry them yet.
 */
public class DralavikDetailBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        scrollView.addView(layout);

        DralavikResponseModel edoc = getArguments() != null ? getArguments().getParcelable("edoc_item_view_model") : null;
        if (edoc == null) {
            return scrollView;
        }
        addLine(layout, edoc.getDocumentDescriptionText());
        addLine(layout, edoc.getDocumentNumber());
        if (edoc.getDocumentTotalAmount() != null && edoc.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount() != null) {
            addLine(layout, CurrencyFormatter.formatAmount(
                    edoc.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount().getCurrencyCode(),
                    edoc.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount().getCurrencyAmount()));
        }
        addLine(layout, edoc.getExpirationDate());
        addLine(layout, edoc.getDocumentStatus());

        Button termsButton = new Button(inflater.getContext());
        termsButton.setText(R.string.edoc_terms_page_title);
        termsButton.setOnClickListener(view -> {
            if (getActivity() instanceof DralavikMainView) {
                ((DralavikMainView) getActivity()).getTermsAndConditionsForEdoc(edoc);
            }
        });
        layout.addView(termsButton);
        return scrollView;
    }

    private void addLine(LinearLayout layout, @Nullable String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        TextView line = new TextView(layout.getContext());
        line.setText(text);
        layout.addView(line);
    }
}
