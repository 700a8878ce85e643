/*
 * Filters companions by a case-insensitive substring of their "first last" name and hands the
 * result to CompanionSearchAdapter. Android's Filter calls performFiltering on a worker thread and
 * publishResults on the UI thread. publishResults swaps the adapter's list, refreshes it, and
 * tells the listener whether nothing matched.
 */
package com.cynorix.mobile.android.booking.passengerinformation.adapter;

import android.widget.Filter;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.passengerinformation.view.CompanionSearchActivityListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomFilter extends Filter {

    private static final int DEFAULT_LENGTH = 0;
    private static final String FULL_NAME_FORMAT = "%s %s";

    /**
     * The unfiltered list that every search starts from; it is never replaced.
     */
    private List<CompanionModel> companionModelList;
    private CompanionSearchAdapter companionSearchAdapter;
    private CompanionSearchActivityListener companionSearchActivityListener;

    CustomFilter(CompanionSearchActivityListener companionSearchActivityListener, List<CompanionModel> companionModelList, CompanionSearchAdapter companionSearchAdapter){
        this.companionSearchAdapter = companionSearchAdapter;
        this.companionModelList = companionModelList;
        this.companionSearchActivityListener = companionSearchActivityListener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // A null or empty query returns the full list object itself, not a copy.
        if(charSequence != null && charSequence.length() > DEFAULT_LENGTH) {
            String query = charSequence.toString();
            List<CompanionModel> filteredCompanionModelList = new ArrayList<>();
            for (CompanionModel companion : companionModelList) {

                // For first name "Ann" and last name "Smith" this gives "ann smith", so the query
                // "N S" matches across the space.
                String fullName = getFullName(companion.getBasicCompanionDataModel().getName()).toLowerCase(Locale.US);
                // Locale.US keeps lower-casing the same whatever the device language.
                if (fullName.contains(query.toLowerCase(Locale.US))) {
                    filteredCompanionModelList.add(companion);
                }
            }
            filterResults.count = filteredCompanionModelList.size();
            filterResults.values = filteredCompanionModelList;
        } else {
            filterResults.count = companionModelList.size();
            filterResults.values = companionModelList;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        companionSearchAdapter.setCompanionModelList((List<CompanionModel>) filterResults.values);
        companionSearchAdapter.notifyDataSetChanged();
        // The check reads back the list just set, so an empty result shows the no-matches view.
        if(companionSearchAdapter.getCompanionModelList().isEmpty()) {
            companionSearchActivityListener.setVisibility(true);
        } else {
            companionSearchActivityListener.setVisibility(false);
        }
    }

    private String getFullName(NameModel name) {
        return String.format(FULL_NAME_FORMAT, name.getFirstName(), name.getLastName());
    }
}
