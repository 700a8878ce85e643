package com.cynorix.mobile.android.profile

import com.cynorix.mobile.services.bean.profile.Phone

/**
 * The loaded phone numbers, or Error when they could not be loaded.
 */
sealed class PhoneNumberListState {
    data class PhoneNumberList(val phoneNumbers: List<Phone>): PhoneNumberListState()
    object Error : PhoneNumberListState()
}
