package com.cynorix.mobile.android.profile

/**
 * Drawable resources of the profile overview sections.
 */
object ProfileDrawables {
    val basicInfoIcon: Int = R.drawable.basic_info_icon
    val contactInfoIcon: Int = R.drawable.contact_info_icon
}
