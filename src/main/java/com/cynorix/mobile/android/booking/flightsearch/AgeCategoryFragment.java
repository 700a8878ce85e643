/*
 * Shows an explanatory list of age categories, one row per passenger type in the container passed
 * through the arguments. Below the list is a footer whose contact phrase opens a contact dialog
 * when tapped. onCreateView stores the container in a field before calling setupRecyclerView,
 * which reads that field, so this order must be kept. The footer is a spannable string: the phrase
 * is found by searching the footer resource for a second string resource, and that range gets
 * click, bold and colour spans.
 */
package com.cynorix.mobile.android.booking.flightsearch;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightsearch.adapter.AgeCategoryAdapter;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.AgeCategoryViewModel;
import com.cynorix.mobile.android.contactus.ContactUsDialogBuilder;
import com.cynorix.mobile.android.databinding.FragmentAgeCategoryBinding;

import java.util.ArrayList;
import java.util.List;

public class AgeCategoryFragment extends Fragment {

    public static final String TAG = AgeCategoryFragment.class.getSimpleName();
    /**
     * Same key text as AddPassengerFragment uses, but here it is read only by this class's
     * newInstance and onCreateView.
     */
    private static final String EXTRA_PASSENGER_TYPES_CONTAINER = "com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_TYPES_CONTAINER";

    private FragmentAgeCategoryBinding fragmentAgeCategoryBinding;

    /**
     * Assigned in onCreateView and read by setupRecyclerView, so the recycler cannot be set up
     * before the arguments are read.
     */
    private PassengerTypesContainer passengerTypesContainer;

    public static AgeCategoryFragment newInstance(PassengerTypesContainer passengerTypesContainer) {
        AgeCategoryFragment ageCategoryFragment = new AgeCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PASSENGER_TYPES_CONTAINER, passengerTypesContainer);
        ageCategoryFragment.setArguments(args);
        return ageCategoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        fragmentAgeCategoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_age_category, container, false);
        passengerTypesContainer = getArguments().getParcelable(EXTRA_PASSENGER_TYPES_CONTAINER);
        TextView tvAgeCategoryFooter = (TextView) fragmentAgeCategoryBinding.ageCategoriesFooter;
        // Without LinkMovementMethod, taps on the TextView are not passed to the ClickableSpan,
        // and the contact dialog never opens.
        tvAgeCategoryFooter.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(getString(R.string.age_category_footer));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(final View view) {
                // A new builder is made on each tap, so each tap builds its own dialog.
                ContactUsDialogBuilder contactUsDialogBuilder = new ContactUsDialogBuilder(getActivity());
                contactUsDialogBuilder.build();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turning off the default underline leaves the link's look to the bold and colour
                // spans set below.
                ds.setUnderlineText(false);
            }
        };

        // The phrase must appear word for word inside the footer in the current locale. For
        // example, with footer "Please Contact Us today" and phrase "Contact Us", start is 7 and
        // end is 17. If the phrase is absent, indexOf gives -1, which setSpan rejects as a start.
        final int start = getString(R.string.age_category_footer).indexOf(getString(R.string.irop_contact_us_clickable));
        final int end = start + getString(R.string.irop_contact_us_clickable).length();

        // All three spans cover exactly the same range, so the tappable area, the bold text and
        // the colour always match.
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_link_focused_text_inverse)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvAgeCategoryFooter.setText(spannableString);

        setupRecyclerView();

        return fragmentAgeCategoryBinding.getRoot();
    }

    private void setupRecyclerView() {

        final List<AgeCategoryViewModel> ageCategoryViewModels = new ArrayList<>();
        // One view model per passenger type, in list order; an empty type list leaves the recycler
        // empty.
        for (PassengerType passengerType : passengerTypesContainer.getPassengerTypeList()) {
            ageCategoryViewModels.add(new AgeCategoryViewModel(passengerType));
        }

        final AgeCategoryAdapter ageCategoryAdapter;
        final RecyclerView rvAgeCategoriesContainer = (RecyclerView) fragmentAgeCategoryBinding.rvAgeCategoriesContainer;
        rvAgeCategoriesContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        ageCategoryAdapter = new AgeCategoryAdapter(null, ageCategoryViewModels);
        rvAgeCategoriesContainer.setAdapter(ageCategoryAdapter);

    }

}
