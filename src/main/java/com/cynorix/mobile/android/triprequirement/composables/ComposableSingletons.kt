package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Each val is built once, when this object is first used, and then shared by every caller, so each
 * lambda keeps a single identity.
 */
internal object ComposableSingletons {
    val bannerLambda1: @Composable () -> Unit = TripRequirementsBannerLambda1()
    /**
     * Every click callback here is empty, so these banners render but do nothing when tapped.
     */
    val eightDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInSinglePaxNotStartedView(
            title = "8 Days Untill Check-In",
            onButtonClick = {},
            onEmailClick = {},
        )
    }
    val threeDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInSinglePaxPartiallyStartedView(
            title = "3 Days Untill Check-In",
            remainingDocuments = "OFAC form",
            onButtonClick = {},
            onEmailClick = {},
        )
    }
    val fourDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInMultiPaxNotCompletedView(
            title = "4 Days Untill Check-In",
            onButtonClick = {}
        )
    }
    val fiveDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInAllCompletedView(
            title = "5 Days Until Check-In",
        ) { }
    }
    val bannerLambda6: @Composable () -> Unit = @Composable {
        CheckInAllPassengersToCompleteView(
            onHavePassportClick = { }
        )
    }
    val bannerLambda7: @Composable () -> Unit = TripRequirementsBannerLambda7()
    val bannerLambda8: @Composable () -> Unit = TripRequirementsBannerLambda8()
    val bannerLambda9: @Composable  () -> Unit = TripRequirementsBannerLambda9()
    val bannerLambda2 : @Composable () -> Unit = TripRequirementsBannerLambda2()
    val bannerLambda3: @Composable () -> Unit = TripRequirementsBannerLambda3()
    /**
     * Wraps the error view so it fits the same no-argument composable type as the other entries.
     */
    val bannerLambda4 : @Composable () -> Unit = @Composable {
        FormVerificationErrorView(bannerOnButtonClick = TripRequirementsBannerLambda41(), message = "")
    }
}
