package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Sample banners of TripRequirementsBannerView.kt, one per banner kind. Each val is built once,
 * when this object is first used, and then shared by every caller, so each lambda keeps a single
 * identity. Every click callback is empty, so these banners render but do nothing when tapped.
 */
internal object ComposableSingletons {
    val bannerLambda1: @Composable () -> Unit = @Composable {
        CheckInCompleteView(numberOfPassengers = 2) { }
    }
    val eightDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInSinglePaxNotStartedView(
            headerText = "8 Days Untill Check-In",
            onPrimaryButtonClick = {},
            navigateToHub = {},
        )
    }
    val threeDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInSinglePaxPartiallyStartedView(
            headerText = "3 Days Untill Check-In",
            formName = "OFAC form",
            onPrimaryButtonClick = {},
            navigateToHub = {},
        )
    }
    val fourDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInMultiPaxNotCompletedView(
            headerText = "4 Days Untill Check-In",
            navigateToHub = {}
        )
    }
    val fiveDaysLambda: @Composable () -> Unit = @Composable {
        PreCheckInAllCompletedView(
            headerText = "5 Days Until Check-In",
        ) { }
    }
    val bannerLambda6: @Composable () -> Unit = @Composable {
        CheckInAllPassengersToCompleteView(navigateToHub = { })
    }
    val bannerLambda7: @Composable () -> Unit = @Composable {
        CheckInCompleteView { }
    }
    val bannerLambda8: @Composable () -> Unit = @Composable {
        CheckInOneOrMoreCheckedInView(numberOfPassengersCheckedIn = 1) { }
    }
    val bannerLambda9: @Composable () -> Unit = @Composable {
        CheckInOneOrMoreCheckedInView(numberOfPassengersCheckedIn = 2) { }
    }
    val bannerLambda2: @Composable () -> Unit = @Composable {
        CheckInOneOrMoreReadyToCheckInView(numberOfCheckInReadyPax = 1) { }
    }
    val bannerLambda3: @Composable () -> Unit = @Composable {
        CheckInOneOrMoreReadyToCheckInView(numberOfCheckInReadyPax = 2) { }
    }
    /** The error banner with an empty description. */
    val bannerLambda4: @Composable () -> Unit = @Composable {
        FormVerificationErrorView(navigateToHub = {}, description = "")
    }
}
