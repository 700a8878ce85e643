/*
 * Renders the Explore screen with Compose. ExploreScreen finds the hosting activity, gets a
 * SharedScreenViewModel scoped to it and reads the notification count. It uses that count to build
 * the top bar's notification action, then passes a TopAppBarConfig and a scroll-lock state to
 * PageView. PageView hosts ExplorePageBodyContent, a spaced column that shows the What's New
 * section. The preview functions render the same body inside a dark top bar, with sample banners
 * and cards and a navigation callback that does nothing.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.view.startBottomSheetActivity
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.explore.model.CardBase
import com.cynorix.mobile.android.explore.model.ExploreNextBestActionCardModel
import com.cynorix.mobile.android.explore.model.RecentSearchHeroSlideModel
import com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.banners.ZaltaFenSuccess
import resources.DrawableIds
import app.profile2.AccountSummary

@Composable
fun ExploreScreen(
    navigateToAccounts: () -> Unit,
    exploreSessionInfo: AccountSummary,
    exploreViewModel: ExploreViewModel,
    navigateToBookingFromHero: (RecentSearchHeroSlideModel, Boolean) -> Unit,
    navigateToUrl: (String, shouldAddImpersonationToken: Boolean, shouldNavigateToBlockedBottomSheet: Boolean) -> Unit,
    navigateToLoginPage: () -> Unit
) {
    val context = LocalContext.current
    // The activity is both the view model owner and the launcher for the bottom sheet. If the
    // context does not resolve to a ComponentActivity, the cast throws ClassCastException.
    val activity = FragmentComponentManager.findActivity(context) as ComponentActivity
    // Because the view model is scoped to the activity, other screens in the same activity share
    // this instance and its notification count.
    val sharedScreenViewModel = viewModel<SharedScreenViewModel>(activity)
    // Reading the State through the delegate subscribes this composable, so a change in the count
    // recomposes ExploreScreen and swaps the icon.
    val notificationCounterCount: Int by sharedScreenViewModel.getItemCountState()

    // The list is not remembered, so each recomposition rebuilds it with the current count.
    val navActions = mutableListOf<TopAppBarAction>()

    // A count of exactly 0 selects the plain icon, and any other value selects the badged one.
    // Tapping the action opens the bottom sheet activity with "graphFeeds".
    navActions.add(
        TopBarActionUtils.getTopBarNotificationsAction(
            activity,
            { activity.startBottomSheetActivity("graphFeeds") },
            if (notificationCounterCount == 0) DrawableIds.notificationIcon else DrawableIds.notificationIconBadged
        )
    )

    // The state is remembered so it survives recomposition, and it starts locked. The same
    // MutableState goes to both the top bar config and the body, so a write from either side is
    // seen by the other.
    val isVerticalScrollLocked = remember { mutableStateOf(true) }

    val topBarState = createTopAppBarState(
        activity,
        navActions = navActions
    )
    val topAppBarConfig = TopAppBarConfig(
        overridePadding = true,
        topAppBarState = topBarState,
        isVerticalScrollLocked = isVerticalScrollLocked
    )

    PageView(topAppBarConfig) {

        // The account's isEligible flag is passed as the body's isUserLoggedIn. The card models
        // are fetched again each time this content recomposes.
        ExplorePageBodyContent(
            exploreSessionInfo.isEligible,
            exploreViewModel.getCardModels(),
            navigateToUrl,
            isVerticalScrollLocked
        )
    }
}

@Composable
private fun ExplorePageBodyContent(
    isUserLoggedIn: Boolean,
    exploreNextBestActionModels: List<CardBase>,
    navigateToUrl: (String, shouldAddImpersonationToken: Boolean, shouldNavigateToBlockedBottomSheet: Boolean) -> Unit,
    isVerticalScrollLocked: MutableState<Boolean>
) {

    // The column has 32dp above its content and 32dp between children. Its bottom padding comes
    // from the theme dimensions.
    Column(
        modifier = Modifier.padding(top = 32.dp, bottom = AirlineDimens.pageBottomPadding),
        verticalArrangement = Arrangement.Absolute.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start
    ) {

        //What's New section
        ExploreWhatsNew(false, null, navigateToUrl)
    }
}

/**
 * Preview variant that renders the body with isUserLoggedIn set to true.
 */
@Composable
private fun ExplorePagePreviewLoggedInUser() = PageViewForPreview(true)

/**
 * Preview variant that renders the body with isUserLoggedIn set to false.
 */
@Composable
private fun ExplorePagePreviewGuest() = PageViewForPreview(false)

@Composable
private fun PageViewForPreview(isUserLoggedIn: Boolean) {
    // This config sets a dark top bar and passes no scroll-lock state.
    val topAppBarConfig = TopAppBarConfig(
        darkEnabled = true,
        overridePadding = true
    )

    PageView(topAppBarConfig) {

        // These LiveData objects are created inside the content lambda, so each recomposition
        // makes new ones. Setting value directly is allowed here because composition runs on the
        // main thread.
        val zaltaFenLiveData = MutableLiveData<ZaltaFenSuccess>()

        val bannerModel = BannerModel(
            "Change Affecting Your Flight",
            "We're sorry, there has been a schedule change affecting your flight. please review the change now. We apologize for the inconvenience this change in schedule may have caused and thank you for your flexibility",
            link = BannerLink("View Your Change ", "www.carrier.example"),
            type = BannerType.ALERT,
            action = { }
        )
        zaltaFenLiveData.value = ZaltaFenSuccess(bannerModel, null)

        val zaltaFenLiveDataTwo = MutableLiveData<ZaltaFenSuccess>()
        val bannerModelTwo = BannerModel(
            "Lorem ipsum dolor",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamc.",
            link = BannerLink("Lorel ipsum ", "www.carrier.example"),
            type = BannerType.ALERT,
            action = { }
        )
        zaltaFenLiveDataTwo.value = ZaltaFenSuccess(bannerModelTwo, null)

        val items = listOf(
            ExploreNextBestActionCardModel(
                title = "Earn 2,000 Bonus Miles when you spend $100 with Starbucks",
                body = null,
                linkText = "Enroll Now",
                linkUrl = "https://www.carrier.example",
                imageDrawable = null,
                textColor = "#FFFFFF",
                backgroundColor = null,
                badgeLabel = "Enroll by May 22, 2023",
                secondaryLinkText = "Details & Terms",
                secondaryLinkUrl = "https://www.carrier.example",
                isDeepLink = false,
                openInApp = false
            )
        )

        // The preview starts with scrolling unlocked, unlike ExploreScreen, which starts locked.
        val isVerticalScrollLocked = remember { mutableStateOf(false) }
        // The preview passes a navigation callback that ignores its URL and both flags, so links
        // in the preview go nowhere.
        ExplorePageBodyContent(
            isUserLoggedIn,
            items,
            { _, _, _ -> },
            isVerticalScrollLocked
        )
    }
}
