package com.cynorix.mobile.android.core.domain.profile.model.personaldata

/** Whether the email screen adds a new address or edits an existing one. */
enum class EmailActionTypes {
    Add,
    Edit,
}
