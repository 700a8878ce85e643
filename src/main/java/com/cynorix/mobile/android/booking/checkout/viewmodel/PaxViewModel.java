/*
 * Tracks whether a passenger row is expanded and exposes bindable visibilities that follow that
 * flag. onFrameClick flips the flag, then recomputes the layout, add-or-edit link and
 * phone-and-email visibilities, notifying data binding for each.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * This class aggregates the logic for passenger configurations.
 */
public abstract class PaxViewModel extends BaseObservable implements IPassengerViewModelProperties,
    IPassengerViewVisibilities {

    /**
     * Protected so subclasses can read it. Writing it directly skips the notification that
     * setExpanded sends.
     */
    protected boolean isExpanded;
    private int layoutVisibility = View.GONE;
    private int addOrEditInformationLinkVisibility = View.GONE;
    private int phoneAndEmailLayoutVisibility = View.GONE;
    /**
     * No method here changes it, so getCorporateRewardsVisibility returns View.GONE.
     */
    private int corporateRewardsLayoutVisibility = View.GONE;

    @Bindable
    public boolean isExpanded() {
        return isExpanded;
    }

    @Bindable
    public int getLayoutVisibility() {
        return layoutVisibility;
    }

    /**
     * setExpanded alone does not update this value, so a caller using setExpanded must call this
     * method too.
     */
    public void setLayoutVisibility() {
        layoutVisibility = isExpanded ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(419);
    }

    @Override
    public void onFrameClick() {
        // The flag must be flipped first, because each setter that follows reads isExpanded. For
        // example, a tap on a collapsed row makes all three values VISIBLE.
        setExpanded(!isExpanded);
        setLayoutVisibility();
        setAddOrEditInformationLinkVisibility();
        setPhoneAndEmailLayoutVisibility();
    }

    @Override
    public String getCorporateRewardsProgram() {
        return "";
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        notifyPropertyChanged(264);
    }

    private void setAddOrEditInformationLinkVisibility() {
        addOrEditInformationLinkVisibility = isExpanded ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(16);
    }

    private void setPhoneAndEmailLayoutVisibility() {
        phoneAndEmailLayoutVisibility = isExpanded ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(539);
    }

    @Bindable
    @Override
    public int getAddOrEditInformationLinkVisibility() { return addOrEditInformationLinkVisibility; }

    @Bindable
    @Override
    public int getPhoneAndEmailLayoutVisibility() { return phoneAndEmailLayoutVisibility; }

    @Bindable
    @Override
    public int getCorporateRewardsVisibility() { return corporateRewardsLayoutVisibility; }
}
