package com.cynorix.mobile.android.core.domain.profile.model.personaldata

/** The type of an email address, as the member picks it. */
enum class EmailEnum {
    Personal,
    Business,
    Other,
}
