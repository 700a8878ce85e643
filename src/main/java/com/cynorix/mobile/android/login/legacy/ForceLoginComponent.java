/*
 * Contract for an injector that fills a ForceLoginActivity's dependencies.
 */
package com.cynorix.mobile.android.login.legacy;

public interface ForceLoginComponent {
    void injectForceLoginActivity(ForceLoginActivity activity);
}
