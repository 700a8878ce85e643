/*
 * One row entry of an index section: its id selects the cell in each brand's section, and its text
 * becomes the row title.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class CompareExperiencesIndexElement implements ProguardJsonMappable {
    @Expose String id;
    @Expose String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
