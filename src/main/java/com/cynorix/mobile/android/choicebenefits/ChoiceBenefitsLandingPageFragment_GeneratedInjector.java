package com.cynorix.mobile.android.choicebenefits;

/**
 * Hilt_ChoiceBenefitsLandingPageFragment casts the fragment component to this type to inject ChoiceBenefitsLandingPageFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface ChoiceBenefitsLandingPageFragment_GeneratedInjector {
  void injectChoiceBenefitsLandingPageFragment(ChoiceBenefitsLandingPageFragment fragment);
}
