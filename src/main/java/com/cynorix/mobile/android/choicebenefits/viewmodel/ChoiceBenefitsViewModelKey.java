package com.cynorix.mobile.android.choicebenefits.viewmodel;

import dagger.internal.b_2;

import wn.a_2;

public final class ChoiceBenefitsViewModelKey implements a_2 {

    /**
     * Derives the key from the landing page view model's class name.
     */
    public static String provide() {
        return b_2.e(ChoiceBenefitsViewModelNames.getLandingPageViewModelName());
    }
}
