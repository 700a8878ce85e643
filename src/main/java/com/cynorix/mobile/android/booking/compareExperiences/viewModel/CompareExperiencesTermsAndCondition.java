/*
 * Holds the terms and conditions text read from JSON, plus an expanded or collapsed flag that
 * views observe through data binding; the flag also decides which arrow drawable is shown.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.google.gson.annotations.Expose;

import ColorResources.DrawableIds;

public class CompareExperiencesTermsAndCondition extends BaseObservable implements ProguardJsonMappable {
    @Expose private String description;
    @Expose private String header;
    @Expose private boolean visibility;

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

    @Bindable
    public CardResource getTermsArrow() {
        // Starts from the standard arrows; when the feature flag below is enabled, both are
        // swapped for the alternate drawables, and the flag is read again on every call.
        @DrawableRes int expandedArrow = DrawableIds.expandedArrow;
        @DrawableRes int collapsedArrow = DrawableIds.collapsedArrow;

        if(DeltaApplication.getEnvironmentsManager().isFeatureEnabled("5_0_redesign")){
            expandedArrow = DrawableIds.redesignExpandedArrow;
            collapsedArrow = DrawableIds.redesignCollapsedArrow;
        }

        // The expanded arrow is returned while visibility is true, and the collapsed arrow
        // otherwise.
        return visibility ? new CardResource(expandedArrow): new CardResource(collapsedArrow);
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
        // Notifies data binding listeners of a change to the property with this fixed id; the new
        // value also changes what getTermsArrow returns.
        notifyPropertyChanged(679);
    }
}
