package com.cynorix.mobile.android;

/**
 * This interface has one method and is implemented by DeltaActivityComponent.
 */
public interface LoginSessionActivityInjector {
    void injectLoginSessionActivityMembers(LoginSessionActivity loginSessionActivity);
}
