/*
 * Lets a landing page fragment report that it is ready.
 */
package com.cynorix.mobile.android.choicebenefits;

public interface ChoiceBenefitsLandingPageCallback {

    void onLandingPageReady(ChoiceBenefitsLandingPageFragment fragment);
}
