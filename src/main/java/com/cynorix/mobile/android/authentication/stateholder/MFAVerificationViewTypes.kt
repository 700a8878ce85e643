package com.cynorix.mobile.android.authentication.stateholder

import androidx.annotation.StringRes
import resources.StringRes2

/**
 *
 * String resource ids shown on the MFA verification success screen for each verification method.
 *
 * */
internal enum class MFAVerificationViewTypes(@StringRes val resourceId: Int) {
    /**
     * Entries are stored as-is in MFAVerifiedSuccessStateHolder's saved state, so renaming or
     * removing one affects restoring.
     */
    MFAPhoneNumber(StringRes2.db_mfa_setup_push_in_app_title),
    MFAEmailAddress(StringRes2.db_mfa_setup_email_title),
    MFAFlyDeltaApp(StringRes2.db_mfa_setup_fly_delta_app_title)
}
