/*
 * Holds one brand column read from JSON through the exposed fields; its id keys the brand's
 * content map, and its text and description feed the top header cells.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class CompareExperiencesBrand implements ProguardJsonMappable {

    @Expose private String id;
    @Expose private String text;
    @Expose private String description;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
