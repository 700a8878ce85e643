/*
 * Contract for an injector that fills a ReshopVerifyAccountActivity's dependencies.
 */
package com.cynorix.mobile.android.login.legacy;

public interface ReshopVerifyAccountComponent {
    void injectReshopVerifyAccountActivity(ReshopVerifyAccountActivity activity);
}
