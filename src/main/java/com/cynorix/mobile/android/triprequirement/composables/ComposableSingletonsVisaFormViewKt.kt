package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Shared composable content used by the visa form previews.
 */
object ComposableSingletonsVisaFormViewKt {

    /**
     * Differs from withSherpaLinkPreview only in sherpaLinkAvailable (false here, true there), so the form is
     * shown both with and without the vendor (Sherpa) link.
     */
    val withoutSherpaLinkPreview: @Composable () -> Unit = {
        VisaFormView("Jamie Tester", "India", {}, {}, {}, {}, { false }, false, true, "Visa")
    }

    val withSherpaLinkPreview: @Composable () -> Unit = {
        VisaFormView("Jamie Tester", "India", {}, {}, {}, {}, { false }, true, true, "Visa")
    }
}
