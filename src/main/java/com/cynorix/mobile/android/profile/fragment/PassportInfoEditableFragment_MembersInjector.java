package com.cynorix.mobile.android.profile.fragment;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import inject.MembersInjector;

/**
 * Writes straight into the fragment's field, which must stay non-private and in this package.
 */
public final class PassportInfoEditableFragment_MembersInjector implements MembersInjector<PassportInfoEditableFragment> {

    public static void injectToggleManager(PassportInfoEditableFragment instance, ToggleManager toggleManager) {
        instance.toggleManager = toggleManager;
    }
}
