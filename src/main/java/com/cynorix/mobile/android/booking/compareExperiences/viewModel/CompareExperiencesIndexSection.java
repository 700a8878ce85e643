/*
 * Its id is looked up in every brand's section map, its header titles the section's heading row,
 * and its elements, in list order, produce the data rows.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Models the index data structure of the web service response.
 */
public class CompareExperiencesIndexSection implements ProguardJsonMappable {
    @Expose private List<CompareExperiencesIndexElement> elements;
    @Expose private String header;
    @Expose private String id;

    public List<CompareExperiencesIndexElement> getElements() {
        return elements;
    }

    public String getHeader() {
        return header;
    }

    public String getId() {
        return id;
    }
}
