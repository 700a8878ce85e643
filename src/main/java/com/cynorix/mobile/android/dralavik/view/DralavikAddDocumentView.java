/*
 * Declares the calls an add-document screen implements to switch which entry fields show, toggle
 * an empty-state view and update for a validation key.
 */
package com.cynorix.mobile.android.dralavik.view;

public interface DralavikAddDocumentView {

    void displayNameEntry();

    void displayRedemptionCodeEntry();

    void displayLoyaltyAndPasswordEntries();

    void showNoDralavikView();

    void hideNoDralavikView();

    void updateForPrimaryValidation(String primaryValidationKey);
}
