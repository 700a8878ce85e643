/*
 * Holds composable lambdas for the terms and conditions screen: an accept button, a button section
 * built from that button, and the content view given two empty callbacks.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton

/**
 * Composable lambdas declared in TermsAndConditionsView.kt.
 */
internal object ComposableSingletonsTermsAndConditionsViewKt {
    val acceptButton: @Composable () -> Unit = {
        PrimaryButton(stringResource(R.string.accept_terms_and_conditions)) { }
    }

    /**
     * Reads acceptButton only when this lambda runs, so it reuses that button's instance.
     */
    val buttonSectionPreview: @Composable () -> Unit = {
        ButtonSection(acceptButton)
    }

    /**
     * Both arguments are empty lambdas, so any action passed through them is ignored.
     */
    val termsContentPreview: @Composable () -> Unit = {
        TermsAndConditionsContent({ }, { })
    }
}
