/*
 * Builds the SkyMiles account screen in Compose as a swipe-to-refresh wrapper around a page whose
 * header and body come from four view models. Pulling down sends a medallion status request
 * through the status tracker view model, using the SkyMiles number from the header view model's
 * session. That view model's loading LiveData drives the refresh indicator. The body stacks the
 * tracker, million-miler, action, co-brand and banner sections. Both banners render only when the
 * optimize-SDK flag is non-null, and their states come from the section view model. A preview
 * entry point wires the view models by hand, partly through Hilt and partly by direct
 * construction.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.banners.BannerState
import app.banners.ZaltaFenSuccess
import app.banners.HiddenBanner
import app.startup.OmnitureTracker
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerView
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.MyAccountTracker
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusRequest
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesSectionViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusTrackerViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Vertical offset where the refresh indicator rests while a refresh is running.
 */
internal val contentHeight = 80.dp


@Composable
fun SkyMilesContainerPreview() {
    val context = LocalContext.current
    // Unlike the header and credit card view models below, this one is built directly: a new
    // ZaltaFenManager, a null gmsService, and a session manager taken from the application-level
    // domain entry point.
    val sectionViewModel = SkyMilesSectionViewModel(
        ZaltaFenManager(),
        gmsService = null,
        resolveUserSessionManager(context),
        context
    )

    val headerViewModel: SkyMilesHeaderViewModel = hiltViewModel()

    val creditCardViewModel: SkyMilesCreditCardViewModel = hiltViewModel()


    // The status tracker view model is given null, and the tracker gets an empty string as its
    // second argument.
    SkyMilesContainerView(
        sectionViewModel,
        headerViewModel,
        creditCardViewModel,
        SkyMilesStatusTrackerViewModel(null),
        OmnitureTracker(TrackingContext(context), "")
    )
}

@Composable
fun SkyMilesContainerView(
    skyMilesSectionViewModel: SkyMilesSectionViewModel,
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel,
    omniture: OmnitureTracker
) {
    val context = LocalContext.current
    // Before the LiveData emits, or when it holds null, this falls back to false, so the indicator
    // starts hidden.
    val isRefreshing = skyMilesStatusTrackerViewModel.loading.observeAsState().value ?: false
    // The remembered state takes the latest isRefreshing on each recomposition, so the spinner
    // stops when loading turns false.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            val medallionStatusRequest = MedallionStatusRequest()
            val smNumber = skyMilesHeaderViewModel.sessionManager.userSession?.smNumber
            skyMilesStatusTrackerViewModel.makeRequest(medallionStatusRequest, context, smNumber, true)
        },
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                refreshingOffset = contentHeight
            )
        }
    ) {
        SkyMilesContainerContent(skyMilesSectionViewModel, skyMilesHeaderViewModel, skyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel, omniture)
    }
}

@Composable
fun SkyMilesTrackerZaltaFenBanner(uiState: BannerState?, isOptimizeSdkToggleOn: Boolean = false) {
    // A null state is treated as HiddenBanner and falls through to the empty branch. A banner
    // appears only for ZaltaFenSuccess with a non-null bannerModel.
    when (val state = uiState ?: HiddenBanner) {
        is ZaltaFenSuccess -> {
            val bannerModel = state.bannerModel
            bannerModel?.let {
                ZaltaFenBannerView(it, state.targetResponse, isOptimizeSdkToggleOn)
            }
        }
        else -> {}
    }
}

@Composable
private fun SkyMilesContainerContent(
    skyMilesSectionViewModel: SkyMilesSectionViewModel,
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel,
    omniture: OmnitureTracker
) {
    val context = LocalContext.current
    PageView(
        model = TopAppBarConfig(),
        headerContent = {
            SkyMilesHeaderContent(skyMilesHeaderViewModel, skyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel)
        }
    ) {
        SkyMilesTrackerContainer(skyMilesHeaderViewModel, skyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel)

        MillionMilerView(skyMilesCreditCardViewModel, skyMilesHeaderViewModel, skyMilesStatusTrackerViewModel)

        val sectionUiState by skyMilesSectionViewModel.uiState.observeAsState()

        // The banner is skipped entirely while the flag is null. Otherwise the flag's value is
        // passed on as the optimize-SDK toggle.
        skyMilesStatusTrackerViewModel.getIsOptimizeSdkEnabled()?.let {
            SkyMilesTrackerZaltaFenBanner(
                sectionUiState,
                it
            )
        }

        // The first action logs the click, then checks only the first card. If the card list is
        // null or empty, isAmex becomes false.
        ActionItemsView(
            ActionItemsViewParams(
                titleResId = R.string.account_home_my_sky_miles_account_title,
                firstOnClick = {
                    omniture.trackActionClick()
                    val isAmex = skyMilesCreditCardViewModel.cards.value?.firstOrNull()?.isAmexCard == true
                    skyMilesSectionViewModel.postAmexCardEvent(isAmex)
                },
                secondOnClick = { skyMilesSectionViewModel.openEmbeddedWeb(context) },
                lastOnClick = { skyMilesSectionViewModel.openAccountPage(context) }
            )
        )


        CoBrandView(skyMilesCreditCardViewModel)

        // This uses the same banner rendering as the section banner above, but with the separate
        // affiliate state.
        val affiliateUiState by skyMilesSectionViewModel.affiliateState.observeAsState()

        skyMilesStatusTrackerViewModel.getIsOptimizeSdkEnabled()?.let {
            SkyMilesTrackerZaltaFenBanner(
                affiliateUiState,
                it
            )
        }

        // This tracking call runs once when this content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            MyAccountTracker(context).trackSkyMilesLyftBanner()
        }
    }
}

// Resolves the user session manager through the domain entry point
private fun resolveUserSessionManager(context: Context): UserSessionManager =
    dagger.hilt.android.EntryPointAccessors.fromApplication(context, DomainEntryPoints::class.java).userSessionManager()
