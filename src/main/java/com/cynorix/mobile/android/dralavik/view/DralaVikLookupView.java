package com.cynorix.mobile.android.dralavik.view;

import androidx.annotation.Nullable;

import dralavik.lookup.state.LookupState;

/**
 * The eCredit lookup screen as the search presenter drives it: which entry fields to show after a
 * document is found, and the "no eCredit found" state.
 */
public interface DralaVikLookupView {

    void displayLoyaltyAndPasswordEntries();

    void displayRedemptionCodeEntry();

    void displayNameEntry();

    void hideNoDralavikView();

    void updateForPrimaryValidation(@Nullable String lookupText);

    void showNoEdoc(LookupState eDocLookupState);
}
