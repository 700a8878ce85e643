/*
 * Drives the standby request policy section, where a standby booking must tick a policy check box
 * before purchase. The policy and check box text come from optional StandbyDetails. isValid gates
 * the purchase; when it fails, it sets purchaseButtonClicked so that the base class's error
 * visibility turns VISIBLE until the box is checked.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model.Policy;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model.StandbyDetails;

public class FlightChangeCheckoutStandbyRequestPolicyViewModel extends FlightChangeInformationSectionBaseViewModel {

    protected Optional<StandbyDetails> standbyDetails;
    /**
     * Absent unless StandbyDetails supplies a check box, so its getters fall back to empty
     * strings.
     */
    protected Optional<Policy> checkBox = Optional.absent();
    private final boolean isStandby;

    public FlightChangeCheckoutStandbyRequestPolicyViewModel(StandbyDetails standbyDetails, boolean isStandby) {
        this.standbyDetails = Optional.fromNullable(standbyDetails);

        if(this.standbyDetails.isPresent()){
            // Reached only when details exist; otherwise policyOptional keeps the base default of
            // absent.
            this.policyOptional = Optional.fromNullable(standbyDetails.getStandbyPolicy());
            this.checkBox = Optional.fromNullable(standbyDetails.getStandbyCheckBox());
        }
        this.purchaseButtonClicked = false;
        this.isStandby = isStandby;
        // Always a standby request, so getStandbyRequestPolicyVisibility returns VISIBLE even when
        // isStandby is false; getPolicyVisibility follows isStandby instead.
        this.isStandbyRequest = true;
    }

    @Override
    public int getPolicyVisibility() {
        return isStandby ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getSectionHeader() {
        return policyOptional.isPresent()
                ? policyOptional.get().getSectionHeader()
                : "";
    }

    @Override
    public String getSectionText() {
        return policyOptional.isPresent()
                ? getDelimiterSeparatedString("\n\n", policyOptional.get().getSectionText())
                : "";
    }

    @Override
    @Bindable
    public Boolean getIsStandbyPolicyCheckBoxChecked() {
        return isStandbyPolicyCheckBoxChecked;
    }

    @Override
    public String getCheckBoxSectionHeader() {
        return checkBox.isPresent()
                ? checkBox.get().getSectionHeader()
                : "";
    }

    @Override
    public String getCheckBoxSectionText() {
        // Check box lines are joined with a single newline, unlike the blank line used between
        // policy paragraphs.
        return checkBox.isPresent()
                ? getDelimiterSeparatedString("\n", checkBox.get().getSectionText())
                : "";
    }

    public boolean isStandby() {
        return isStandby;
    }

    /**
     * Returns whether the standby policy has been accepted when it applies; otherwise flags the purchase attempt so the error shows.
     * */
    public boolean isValid() {
        // Non-standby bookings always pass; a standby booking passes only once the box is checked,
        // so standby with the box unchecked returns false.
        final boolean valid = ( ! isStandby) || (isStandby && getIsStandbyPolicyCheckBoxChecked());
        if (!valid) {
            setPurchaseButtonClicked(true);
        }
        return valid;
    }

    public void setPurchaseButtonClicked(boolean clicked) {
        this.purchaseButtonClicked = clicked;
        // data binding id of the error message visibility property
        notifyPropertyChanged(657);
    }
}
