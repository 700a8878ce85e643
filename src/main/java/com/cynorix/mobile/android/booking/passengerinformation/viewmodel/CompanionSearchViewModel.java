/*
 * Pairs one companion with two visibility values for a companion search view: one for the
 * companion list and one for the no-matches message. Both are set from outside through plain
 * setters that do not notify bindings, and the display name is built on demand from the
 * companion's first and last name through a string format resource.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;
import com.cynorix.mobile.android.ResourceIds3;

public class CompanionSearchViewModel {

    private CompanionModel companionModel;
    /**
     * Defaults to 0, which is View.VISIBLE, while the no-matches message starts hidden.
     */
    private int companionListVisibility;
    private int noMatchesVisibility = View.GONE;

    public CompanionSearchViewModel(){
    }

    public int getCompanionListVisibility() {
        return companionListVisibility;
    }

    public String getCompanionName(Context context) {
        Object[] formatArgs = { companionModel.getBasicCompanionDataModel().getName().getFirstName(),
                companionModel.getBasicCompanionDataModel().getName().getLastName()};
        return context.getResources().getString(ResourceIds3.companion_selection_name_format, formatArgs);
    }

    public int getNoMatchesVisibility() {
        return noMatchesVisibility;
    }

    public void setCompanionListVisibility(int companionListVisibility) {
        this.companionListVisibility = companionListVisibility;
    }

    public void setNoMatchesVisibility(int noMatchesVisibility) {
        this.noMatchesVisibility = noMatchesVisibility;
    }

    public CompanionSearchViewModel(CompanionModel companionModel) {
        this.companionModel = companionModel;
    }
}
