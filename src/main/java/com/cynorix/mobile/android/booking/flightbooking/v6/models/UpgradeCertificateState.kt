/*
 * States an upgrade certificate option can take; UpgradeRequestModel starts each request at
 * DEFAULT.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

enum class UpgradeCertificateState {
    DEFAULT,
    CONTACT_FOR_CERTIFICATE_UPGRADE,
    HIGHER_OR_BASIC_BRAND_SELECTION,
    NO_ENOUGH_CERTIFICATES,
    NO_ELIGIBLE_CERTIFICATES
}
