/*
 * Provides two tablet-layout previews of GovernmentFormContent with the same passenger and form
 * names. The first passes inline empty lambdas for both buttons. The second passes named singleton
 * objects that implement the function type and do nothing when invoked.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

private object GovernmentFormSelfAttestViewPreviews {

    val selfAttestLambda1: @Composable () -> Unit = {
        GovernmentFormContent(
            passengerName = "Sam Taylor", formName = "Govt Form",
            completeFormButtonClick = {}, confirmButtonClick = {},
            isTablet = true
        )
    }

    object Lambda2First : (() -> Unit) {
        override fun invoke() {
            // do nothing
        }
    }

    object Lambda2Second : (() -> Unit) {
        override fun invoke() {
            // do nothing
        }
    }

    /**
     * Renders the same content as the first preview; only the way the callbacks are supplied
     * differs.
     */
    val selfAttestLambda2: @Composable () -> Unit = {
        GovernmentFormContent(
            passengerName = "Sam Taylor", formName = "Govt Form",
            completeFormButtonClick = Lambda2First,
            confirmButtonClick = Lambda2Second,
            isTablet = true
        )
    }
}
