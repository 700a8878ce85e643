/*
 * Holds the fully qualified class name that serves as the landing page view model's key.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel;

public final class ChoiceBenefitsViewModelNames {

    public static String getLandingPageViewModelName() {
        return "com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel";
    }
}
