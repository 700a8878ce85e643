package com.cynorix.mobile.android.profile

import com.cynorix.mobile.services.bean.profile.Phone

/**
 * Only one state exists, so a when over this type needs just one branch.
 */
sealed class PhoneNumberListState {
    data class PhoneNumberList(val phoneNumbers: List<Phone>): PhoneNumberListState()
}
