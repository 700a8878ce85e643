/*
 * Callbacks for editing a given phone number or adding a new one.
 */
package com.cynorix.mobile.android.profile

import com.cynorix.mobile.services.bean.profile.Phone

interface PhoneNumberClickListener {
    fun onEditPhoneNumberClick(data: Phone)
    fun onAddPhoneNumberClick()
}
