/*
 * Top header cell naming a brand column, with an optional description. It passes false and an
 * empty list to its parent, so it never carries icons.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;

import java.util.ArrayList;

public class CompareExperiencesTopHeaderCellViewModel extends CompareExperiencesCellBaseViewModel {
    private String headerDescription;

    public CompareExperiencesTopHeaderCellViewModel(String text, String headerDescription) {
        super(text, false, new ArrayList<>());
        this.headerDescription = headerDescription;
    }

    public int getDescriptionVisibility(){
        // The description shows only when it is non-null and non-empty: null or "" gives GONE,
        // while any other text, even a single space, gives VISIBLE.
        return (headerDescription != null && !headerDescription.isEmpty())?  View.VISIBLE:View.GONE ;
    }

    public String getHeaderDescription() {
        return headerDescription;
    }

    @Override
    public int dataBindingVariable() {
        return 143;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.compare_experiences_top_header_cell;
    }
}
