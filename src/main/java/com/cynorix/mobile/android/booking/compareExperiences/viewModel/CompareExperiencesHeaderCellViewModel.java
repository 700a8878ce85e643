/*
 * Header cell for one brand in a section heading row. The table builder passes empty text, so the
 * cell carries only that brand's section icon flag and icons.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.ResourceIds2;

import java.util.List;

public class CompareExperiencesHeaderCellViewModel extends CompareExperiencesCellBaseViewModel {
    public CompareExperiencesHeaderCellViewModel(String text, boolean showIcon, List<Icon> icons) {
        super(text, showIcon, icons);
    }

    @Override
    public int dataBindingVariable() {
        return 141;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.compare_experiences_cabin_header_cell;
    }
}
