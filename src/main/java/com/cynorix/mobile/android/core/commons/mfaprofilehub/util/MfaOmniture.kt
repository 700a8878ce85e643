package com.cynorix.mobile.android.core.commons.mfaprofilehub.util

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Analytics for the multi-factor authentication screens (enrollment and the profile hub's
 * verification methods). Pages are sent as page views, taps as actions, each with a fresh map.
 */
class MfaOmniture(context: Context) : TrackingContext(context) {

    companion object {
        private const val CHANNEL = "mfa"
        private const val MFA = "mfa"
        private const val PROFILE_MFA = "profile:mfa"
    }

    private fun trackPage(pageName: String) {
        val stateChanges = mutableMapOf<String, String>()
        setPageName(pageName, stateChanges)
        setChannel(CHANNEL, stateChanges)
        doTrack(pageName, stateChanges)
    }

    private fun trackTap(actionName: String) {
        val stateChanges = mutableMapOf<String, String>()
        setChannel(CHANNEL, stateChanges)
        doTrackAction(actionName, stateChanges)
    }

    // Enrollment pages
    fun trackMfaAccountRecoveryPage() = trackPage("$MFA:account recovery")
    fun trackMfaEditPhoneNumberPage() = trackPage("$MFA:edit phone number")
    fun trackMfaEnterTextVerificationCodePage() = trackPage("$MFA:enter text verification code")
    fun trackMfaEnterEmailVerificationCodePage() = trackPage("$MFA:enter email verification code")
    fun trackMfaVerifyEmailAddressPage() = trackPage("$MFA:verify email address")
    fun trackMfaEmailAddressVerifiedPage() = trackPage("$MFA:email address verified")
    fun trackPhoneNumberVerifiedPage() = trackPage("$MFA:phone number verified")
    fun trackMfaFDAppVerifiedPage() = trackPage("$MFA:fly app verified")
    fun trackMfaChangePrimaryMethodPage() = trackPage("$PROFILE_MFA:change primary method")
    fun trackMfaProfileVerificationMethodsPage() = trackPage("$PROFILE_MFA:verification methods")

    // Enrollment taps
    fun trackMfaSkipTap() = trackTap("$MFA:setup:skip tap")
    fun trackMfaSendVerificationTap() = trackTap("$MFA:setup:send verification tap")
    fun trackMfaSetUpEditPhoneNumberTap() = trackTap("$MFA:setup:edit phone number tap")
    fun trackMfaSelectMethodTextTap() = trackTap("$MFA:select method:text tap")
    fun trackMfaSelectMethodFDNotificationTap() = trackTap("$MFA:select method:fly app notification tap")
    fun trackMfaEditPhoneNumberSendVerificationTap() = trackTap("$MFA:edit phone number:send verification tap")
    fun trackEnterTextVerificationCodeVerifyCTAClick() = trackTap("$MFA:enter text verification code:verify cta tap")
    fun trackEnterTextVerificationResendCTAClick() = trackTap("$MFA:enter text verification code:resend cta tap")
    fun trackEnterTextVerificationBackCTAClick() = trackTap("$MFA:enter text verification code:back cta tap")
    fun trackEnterEmailVerificationCodePageVerifyCTAClick() = trackTap("$MFA:enter email verification code:verify cta tap")
    fun trackEnterEmailVerificationCodepageResendCTAClick() = trackTap("$MFA:enter email verification code:resend cta tap")
    fun trackEnterEmailVerificationCodePageBackCTAClick() = trackTap("$MFA:enter email verification code:back cta tap")
    fun trackVerifyEmailAddressPageSendVerificationCTAClick() = trackTap("$MFA:verify email address:send verification cta tap")
    fun trackVerifyEmailAddressPageEditLinkClick() = trackTap("$MFA:verify email address:edit link tap")
    fun trackVerifyEmailAddressPageSkipClick() = trackTap("$MFA:verify email address:skip tap")

    // Profile hub taps
    fun trackProfileMFAVerificationMethodsAddLinkClick() = trackTap("$PROFILE_MFA:verification methods:add link tap")
    fun trackProfileMFAVerificationMethodsEditLinkClick() = trackTap("$PROFILE_MFA:verification methods:edit link tap")
    fun trackProfileMFAVerificationMethodsOneTimePasscodeViewLinkClick() = trackTap("$PROFILE_MFA:verification methods:one time passcode view link tap")
    fun trackMfaProfileVerificationMethodsChangePrimaryMethodCTAClick() = trackTap("$PROFILE_MFA:verification methods:change primary method cta tap")
    fun trackMfaProfileVerificationMethodsPhoneNumberAddCTAClick() = trackTap("$PROFILE_MFA:verification methods:phone number add cta tap")
    fun trackMfaProfileVerificationMethodsPushNotificationAddCTAClick() = trackTap("$PROFILE_MFA:verification methods:push notification add cta tap")
    fun trackMfaProfileVerificationMethodsEmailAddressAddCTAClick() = trackTap("$PROFILE_MFA:verification methods:email address add cta tap")
    fun trackMfaProfileVerificationMethodsPhoneNumberRemoveCTAClick() = trackTap("$PROFILE_MFA:verification methods:phone number remove cta tap")
    fun trackMfaProfileVerificationMethodsPushNotificationRemoveCTAClick() = trackTap("$PROFILE_MFA:verification methods:push notification remove cta tap")
    fun trackMfaProfileVerificationMethodsEmailAddressRemoveCTAClick() = trackTap("$PROFILE_MFA:verification methods:email address remove cta tap")
    fun trackMfaChangePrimaryMethodSaveCTAClick() = trackTap("$PROFILE_MFA:change primary method:save cta tap")
    fun trackMfaAddAdditionalEmailCTAClick() = trackTap("$PROFILE_MFA:add additional email cta tap")
    fun trackMfaEditEmailAddressSaveCTAClick() = trackTap("$PROFILE_MFA:edit email address:save cta tap")
    fun trackMfaEditEmailAddressRemoveCTAClick() = trackTap("$PROFILE_MFA:edit email address:remove cta tap")
    fun trackMfaAlertModelUpdatePrimaryEmailContinueCTAClick() = trackTap("$PROFILE_MFA:update primary email:continue cta tap")
    fun trackMfaAlertModelUpdatePrimaryEmailCancelCTAClick() = trackTap("$PROFILE_MFA:update primary email:cancel cta tap")
}
