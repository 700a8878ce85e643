/*
 * Dagger factory that supplies the landing page view model's class name as a string. Both get()
 * and the static provide() return the same value, and checkNotNullFromProvides rejects a null
 * name.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoiceBenefitsViewModelKey implements Factory<String> {

    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(ChoiceBenefitsViewModelNames.getLandingPageViewModelName());
    }
}
