package com.cynorix.mobile.android.profile.fragment;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;

import inject.MembersInjector;
import toggles.FeatureFlagChecker;

/**
 * Writes straight into the fragment's fields, so those fields must stay non-private and in this
 * package.
 */
public final class PassportInfoBaseFragment_MembersInjector implements MembersInjector<PassportInfoBaseFragment> {

    public static void injectFeatureFlagChecker(PassportInfoBaseFragment instance, FeatureFlagChecker featureFlagChecker) {
        instance.featureFlagChecker = featureFlagChecker;
    }

    public static void injectNameValidator(PassportInfoBaseFragment instance, NameValidator nameValidator) {
        instance.nameValidator = nameValidator;
    }
}
