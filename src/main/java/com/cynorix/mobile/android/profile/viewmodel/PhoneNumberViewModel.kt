/*
 * Phone number view model built on BasePhoneNumberViewModel that adds a pass-through formatter and
 * a fixed limit.
 */
package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.android.profile.PhoneNumberClickListener
import com.cynorix.mobile.services.manager.ProfileManager

class PhoneNumberViewModel(
    phoneNumberHandler: PhoneNumberClickListener?,
    profileManager: ProfileManager?
) : BasePhoneNumberViewModel(
    phoneNumberHandler,
    profileManager
) {
    /**
     * Returns the input unchanged.
     */
    fun formatPhoneNumber(phoneNumber: String): String {
        return phoneNumber
    }

    /**
     * Fixed at 2, whatever numbers are loaded.
     */
    fun getPhoneNumberLimit(): Int {
        return 2
    }
}
