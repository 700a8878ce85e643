package com.cynorix.mobile.android.profile.fragment;

/**
 * Implemented by a component that can fill the injected fields of a passport fragment.
 */
public interface PassportInfoBaseFragmentInjector {
    void injectPassportInfoBaseFragmentMembers(PassportInfoBaseFragment fragment);
}
