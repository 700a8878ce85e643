package com.cynorix.mobile.android.choicebenefits;

/**
 * Hilt_ChoiceBenefitsSelectionFragment casts the fragment component to this type to inject ChoiceBenefitsSelectionFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface ChoiceBenefitsSelectionFragment_GeneratedInjector {
  void injectChoiceBenefitsSelectionFragment(ChoiceBenefitsSelectionFragment fragment);
}
