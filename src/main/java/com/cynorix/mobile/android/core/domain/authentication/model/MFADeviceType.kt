package com.cynorix.mobile.android.core.domain.authentication.model

/** The kind of device a member verifies their sign-in with. */
enum class MFADeviceType {
    MOBILE,
    LAPTOP,
}
