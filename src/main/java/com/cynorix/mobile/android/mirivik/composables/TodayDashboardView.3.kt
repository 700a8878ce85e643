package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassViewModel
import com.cynorix.mobile.android.mirivik.ColorResources
import com.cynorix.mobile.android.mirivik.DrawableResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.composables.elements.AnimatedIconView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.delay

private val largeSpacing = 80.dp
private val smallSpacing = 20.dp

@Composable
private fun CheckInAlertNotificationBanner(boardingPasses: MutableList<BoardingPassViewModel>, viewModel: TodayDashboardViewModel) {
    // Starting at false gives AnimatedVisibility a false-to-true change to animate. Starting at
    // true would show the banner with no slide-in.
    val show = remember { mutableStateOf(false) }
    // Runs once per entry into composition. The banner appears at 0.5 s (see below) and hides at
    // 10 s, so it shows for about 9.5 s. The flag is cleared 0.5 s later so the slide-out can play
    // first.
    LaunchedEffect(Unit) {
        viewModel.trackBoardingPassView(boardingPasses)
        delay(10000)
        show.value = false
        delay(500)
        viewModel.todayFragmentViewModel.showCheckInAlert.value = false
    }

    // This is a separate coroutine, so the 5 s wait runs alongside the banner timers. Leaving
    // composition cancels it before launchInAppFlow is called.
    LaunchedEffect(Unit) {
        viewModel.requestInAppReview()
        delay(5000)
        viewModel.launchInAppFlow()
    }

    // Slide the banner in shortly after it enters the composition
    LaunchedEffect(Unit) {
        delay(500)
        show.value = true
    }

    val checkInAlertBanner = BannerModel(
        title = stringResource(MiriVikResIds.checkInAlertTitle),
        description = boardingTimeText(boardingPasses, viewModel.corporateMsg),
        bannerType = BannerType.SLIM,
        backgroundColor = AirlineDimens.colors.alertBackground,
        iconColor = colorResource(ColorResources.colorBoardingStatusPrimary),
        icon = IconItem(
            contentDescription = stringResource(MiriVikResIds.checkInIconDescription),
            resIcon = DrawableResources.drawableBoardingStatusIcon,
        )
    )
    // Kept outside AnimatedVisibility, so the flag outlives the banner content while it slides
    // out.
    val animateIcon = remember { mutableStateOf(false) }
    AnimatedVisibility(
        show.value,
        enter = slideInVertically(),
        exit = slideOutVertically(),
    ) {
        BannerView(checkInAlertBanner) {
            CheckInAlertNotificationBannerContent(checkInAlertBanner, animateIcon)
        }
    }
}

@Composable
fun CheckInAnimatedIcon(
    centerImage: IconItem,
    animationState: MutableState<Boolean>
) {
    // Sets the flag to true once per entry into composition. Nothing here sets it back to false.
    LaunchedEffect(Unit) {
        delay(500)
        animationState.value = true
    }

    AnimatedIconView(
        backgroundResId = AirlineDimens.colors.iconBackground,
        iconRadius = 24.dp,
        borderWidth = 3.dp,
        animationState = animationState,
        delayMillis = 125,
        animationDurationMillis = 750,
        centerImage = centerImage
    )
}
