/*
 * A data row in the comparison table, always built with a divider and a title text size of 15.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import java.util.List;

public class CompareExperiencesElementRowViewModel extends CompareExperiencesRowBaseViewModel {
    public CompareExperiencesElementRowViewModel(String title, List<CompareExperiencesCellBaseViewModel> cabinSpecificData) {
        super(title, cabinSpecificData, true);
    }

    @Override
    public int getTextSize() {
        return 15;
    }
}
