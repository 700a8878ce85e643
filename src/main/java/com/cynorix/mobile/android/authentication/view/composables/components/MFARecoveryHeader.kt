package com.cynorix.mobile.android.authentication.view.composables.components

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink

/**
 * Held as a value so this fixed header content can be passed wherever a composable slot is
 * expected.
 */
val headerLambda: @Composable (() -> Unit) = {
    HeaderView(R.drawable.pic_seating_icon, title = "Recover your account", subTitle = "Get back into your account and update your security information in minutes.")
}

val additionalContentLambda: @Composable (() -> Unit) = {
    SizedNavigationLink(label = "here is some additional content") {
    }
}
