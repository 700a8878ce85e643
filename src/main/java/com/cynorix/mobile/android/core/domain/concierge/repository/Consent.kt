/*
 * Lists the consent outcomes exposed through ChatRepository.isConsentRequired.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

enum class Consent {
    REQUIRED_USA,
    REQUIRED_INTERNATIONAL,
    NOT_REQUIRED
}
