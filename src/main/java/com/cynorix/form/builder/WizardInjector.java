/*
 * Hilt injection entry point for wizard activities, called by InjectableSpiceActivity.
 */
package com.cynorix.form.builder;

public interface WizardInjector {
    void inject(WizardActivity activity);
}
