package com.cynorix.mobile.android.choicebenefits;

/**
 * Hilt_ChoiceBenefitsSubPageFragment casts the fragment component to this type to inject ChoiceBenefitsSubPageFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface ChoiceBenefitsSubPageFragment_GeneratedInjector {
  void injectChoiceBenefitsSubPageFragment(ChoiceBenefitsSubPageFragment fragment);
}
