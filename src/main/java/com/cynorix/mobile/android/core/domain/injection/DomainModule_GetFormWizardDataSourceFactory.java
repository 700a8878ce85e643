/*
 * Supplies the FormWizardDataSource from DomainModule.INSTANCE through one lazily created shared
 * factory. get() and the static method both call the module on each request and keep nothing.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetFormWizardDataSourceFactory implements Provider {

    @Override
    public FormWizardDataSource get() {
        return getFormWizardDataSource();
    }

    public static DomainModule_GetFormWizardDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static FormWizardDataSource getFormWizardDataSource() {
        // checkNotNullFromProvides throws NullPointerException when the module yields null and
        // returns the value otherwise.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getFormWizardDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetFormWizardDataSourceFactory INSTANCE =
            new DomainModule_GetFormWizardDataSourceFactory();

        static DomainModule_GetFormWizardDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}
