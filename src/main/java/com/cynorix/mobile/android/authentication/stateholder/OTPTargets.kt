/*
 * Lists the channels an OTP or MFA method can target.
 */
package com.cynorix.mobile.android.authentication.stateholder

enum class OTPTargets {
    Email, Phone, FlyDeltaApp
}
