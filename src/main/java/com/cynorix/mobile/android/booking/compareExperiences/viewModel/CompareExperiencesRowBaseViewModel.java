/*
 * Holds a row's title, its cells and a divider flag; subclasses supply only the title text size.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import android.view.View;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Parent class for all different row view models.
 */
public abstract class CompareExperiencesRowBaseViewModel {
    @Expose private String title;
    @Expose private List<CompareExperiencesCellBaseViewModel> cabinSpecificData;
    @Expose private boolean dividerVisibility;

    public CompareExperiencesRowBaseViewModel(String title, List<CompareExperiencesCellBaseViewModel> cabinSpecificData, boolean dividerVisibility) {
        this.title = title;
        this.cabinSpecificData = cabinSpecificData;
        this.dividerVisibility = dividerVisibility;
    }

    /**
     * When the comparison view model builds the row, there is one cell per brand, in the order of
     * the brands list.
     */
    public List<CompareExperiencesCellBaseViewModel> getCabinSpecificData() {
        return cabinSpecificData;
    }

    /**
     * Turns the stored flag into an Android visibility constant for binding: true gives VISIBLE,
     * and false gives GONE, so a hidden divider takes no layout space.
     */
    public int getDividerVisibility() {
        return dividerVisibility ? View.VISIBLE : View.GONE;
    }

    abstract public int getTextSize();

    public String getTitle() {
        return title;
    }
}
