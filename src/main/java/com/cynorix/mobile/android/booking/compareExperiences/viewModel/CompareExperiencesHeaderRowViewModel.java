/*
 * Header row with a title text size of 20, used both for the top brand row and for each section's
 * heading row.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import java.util.List;

public class CompareExperiencesHeaderRowViewModel extends CompareExperiencesRowBaseViewModel {

    public CompareExperiencesHeaderRowViewModel(List<CompareExperiencesCellBaseViewModel> cabinSpecificData){
        // The top row gets an empty title and no divider.
        this("", cabinSpecificData, false);
    }

    public CompareExperiencesHeaderRowViewModel(String title, List<CompareExperiencesCellBaseViewModel> cabinSpecificData, boolean dividerVisibility) {
        super(title, cabinSpecificData, dividerVisibility);
    }

    @Override
    public int getTextSize() {
        return 20;
    }
}
