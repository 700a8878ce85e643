/*
 * Contract for an injector that sets a LoginActivity's dependencies.
 */
package com.cynorix.mobile.android.login.legacy;

public interface LoginActivityComponent {
    void injectLoginActivity(LoginActivity activity);
}
