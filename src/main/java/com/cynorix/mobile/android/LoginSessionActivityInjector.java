package com.cynorix.mobile.android;

/**
 * This interface has one method and is implemented by the activity component (FragmentInjectors.ActivityCImpl).
 */
public interface LoginSessionActivityInjector {
    void injectLoginSessionActivityMembers(LoginSessionActivity loginSessionActivity);
}
