/*
 * Holds the shared state and bindable getters of the checkout information sections. Subclasses
 * fill policyOptional and isStandbyRequest, and the check box and purchase flags decide whether
 * the standby error message shows.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model.Policy;

import java.util.List;

public abstract class FlightChangeInformationSectionBaseViewModel extends BaseObservable {
    protected boolean isStandbyRequest;
    protected Optional<Policy> policyOptional = Optional.absent();
    protected boolean isStandbyPolicyCheckBoxChecked = false;
    protected boolean purchaseButtonClicked = false;

    /**
     * Lets subclasses pick the separator: a blank line for policy text and one newline for check
     * box text.
     */
    protected String getDelimiterSeparatedString(String joinString, List<String> stringList){
        return CollectionUtils2.joinList(joinString, stringList);
    }

    public abstract int getPolicyVisibility();

    public abstract String getSectionHeader();

    public abstract String getSectionText();

    public abstract Boolean getIsStandbyPolicyCheckBoxChecked();

    public abstract String getCheckBoxSectionHeader();

    public abstract String getCheckBoxSectionText();

    @Bindable
    public int getStandbyRequestPolicyErrorMessageVisibility() {
        // Visible only after a failed purchase attempt while the box is still unchecked; for
        // example, clicked true and checked false gives VISIBLE.
        return !isStandbyPolicyCheckBoxChecked && purchaseButtonClicked ? View.VISIBLE : View.GONE;
    }

    public int getStandbyRequestPolicyVisibility() {
        return isStandbyRequest? View.VISIBLE : View.GONE;
    }

    public void setIsStandbyPolicyCheckBoxChecked(Boolean isChecked) {
        this.isStandbyPolicyCheckBoxChecked = isChecked;
        // Checking the box clears the purchase flag, so a later uncheck keeps the error hidden
        // until purchase is tried again.
        if (isChecked) {
            purchaseButtonClicked = false;
        }
        // data binding ids of the check box state and the error message visibility
        notifyPropertyChanged(412);
        notifyPropertyChanged(657);
    }
}
