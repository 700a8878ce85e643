/*
 * Returns the credit card view model's class name as a key, after Dagger's not-null check for
 * provided values.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

public final class CreditCardViewModelProvider implements Provider {
    public static String getCreditCardViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CreditCardViewModelClassName.getClassName());
    }
}
