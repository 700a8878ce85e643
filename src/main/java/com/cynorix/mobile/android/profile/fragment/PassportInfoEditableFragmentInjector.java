package com.cynorix.mobile.android.profile.fragment;

/**
 * Implemented by a component that can fill the injected fields of the editable passport fragment.
 */
public interface PassportInfoEditableFragmentInjector {
    void injectPassportInfoEditableFragment(PassportInfoEditableFragment fragment);
}
