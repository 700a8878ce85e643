/*
 * Gson model for the limits of a collection view: a maximum number of sections and a minimum and
 * maximum number of rows, each a NumberOfRowSectionCheck that is null when that limit is not
 * configured.
 */
package com.cynorix.form.builder.view;

import androidx.annotation.Nullable;

import com.cynorix.form.builder.model.validation.NumberOfRowSectionCheck;
import com.google.gson.annotations.Expose;

public class SelectionCheckInCollectionView {

    @Expose
    private NumberOfRowSectionCheck maxNumberOfSections;

    @Expose
    private NumberOfRowSectionCheck maxNumberOfRows;

    @Expose
    private NumberOfRowSectionCheck minNumberOfRows;

    @Nullable
    public NumberOfRowSectionCheck getMaxNumberOfRows() {
        return maxNumberOfRows;
    }

    @Nullable
    public NumberOfRowSectionCheck getMaxNumberOfSections() {
        return maxNumberOfSections;
    }

    @Nullable
    public NumberOfRowSectionCheck getMinNumberOfRows() {
        return minNumberOfRows;
    }
}
