/*
 * Cell for one row and one brand in the comparison table. It carries text and a disclaimer, and it
 * shows either its icons or its text.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;
import com.google.gson.annotations.Expose;

import java.util.List;

public class CompareExperiencesElementCellViewModel extends CompareExperiencesCellBaseViewModel {
    @Expose private final String disclaimer;

    public CompareExperiencesElementCellViewModel(String text, String disclaimer, boolean showIcon, List<Icon> icons) {
        super(text, showIcon, icons);
        this.disclaimer = disclaimer;
    }

    @Override
    public int dataBindingVariable() {
        return 140;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     * Icons and text are mutually exclusive. When showIcon is true the icon view is VISIBLE and
     * the text is GONE, and the reverse when it is false, so this getter and getTextVisibility
     * must stay inverses.
     */
    public int getIconVisibility(){
        return isShowIcon()? View.VISIBLE : View.GONE ;
    }

    public int getTextVisibility() {
        return isShowIcon() ? View.GONE : View.VISIBLE;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.compare_experiences_cabin_element_cell;
    }
}
