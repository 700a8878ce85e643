package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

/**
 * Shared composable content used by the visa form previews.
 */
object ComposableSingletonsVisaFormViewKt {

    /**
     * Differs from lambda2 only in the sixth argument (false here, true there), so both states of
     * that flag can be shown.
     */
    val lambda1: @Composable () -> Unit = {
        VisaFormView("Jamie Tester", "India", {}, {}, {}, false, FocusRequester(), true, true)
    }

    val lambda2: @Composable () -> Unit = {
        VisaFormView("Jamie Tester", "India", {}, {}, {}, true, FocusRequester(), true, true)
    }
}
