/*
 * Builds a two-route Compose navigation graph for the concierge chat. The "landing" route shows a
 * two-page pager with onboarding first and the landing screen second, and the "conversation" route
 * shows the chat speak area. Both routes use one ConciergeViewModel: landing gets it from
 * hiltViewModel on its own back stack entry, and conversation fetches it from the "landing" entry
 * through getSharedConciergeViewModel, so conversation state carries over when navigating.
 * Passport scan results come back through the savedStateHandle key "passport_result_key", are
 * passed to the view model and then cleared. Each route registers a lifecycle observer that closes
 * the websocket when the fragment is destroyed, and each back handler stops an analytics trace and
 * finishes the hosting Activity.
 */
package com.cynorix.mobile.android.concierge.composables

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannableResult
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel
import com.cynorix.mobile.android.core.domain.concierge.request.ActionStatus
import com.cynorix.mobile.android.core.domain.concierge.request.ActionType
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker

/**
 * Reads navController.value on each composition, so assigning a new controller to the MutableState
 * recomposes NavHost with that controller; the graph always starts at "landing".
 */
@Composable
fun ConciergeNavHostView(
    navController: MutableState<NavHostController>,
    navigateToPassportScan: () -> Unit,
    observeNetworkConnectivity: Flow<ConnectivityObserver.Status>,
    zaltaFenLocation: String?,
    fragmentLifecycleOwner: LifecycleOwner
) {
    NavHost(
        navController.value,
        startDestination = "landing"
    ) {
        aiChatConcierge(
            navController.value,
            navigateToPassportScan,
            observeNetworkConnectivity,
            zaltaFenLocation,
            fragmentLifecycleOwner
        )
        // This call sits in the graph builder lambda, so it runs while the graph is built rather
        // than when a destination is shown; the landing back handler on page 0 stops a trace with
        // this same name.
        AnalyticsTracker.startTrace("Concierge Terms And Conditions")
    }
}

/**
 * Closes the view model's websocket when the fragment lifecycle reaches onDestroy. The effect is
 * keyed on the owner, so passing a different owner removes the old observer and adds a new one.
 */
@Composable
internal fun ManageWebSocketDisconnection(
    viewModel: ConciergeViewModel,
    fragmentLifecycleOwner: LifecycleOwner
) {
    DisposableEffect(fragmentLifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                viewModel.closeWebSocketConnection(owner.lifecycleScope)
            }
        }
        fragmentLifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when this composable leaves composition stops a route that is no
        // longer shown from closing the socket later; every composed route registers its own
        // observer.
        onDispose {
            fragmentLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

private fun NavGraphBuilder.aiChatConcierge(
    navController: NavHostController,
    navigateToPassportScan: () -> Unit,
    observeNetworkConnectivity: Flow<ConnectivityObserver.Status>,
    zaltaFenLocation: String?,
    fragmentLifecycleOwner: LifecycleOwner
) {
    // The view model created here is scoped to this entry, and the conversation route reuses this
    // same instance.
    composable("landing") {
        val viewModel = hiltViewModel<ConciergeViewModel>()
        // Two pages: index 0 is onboarding and index 1 is the landing screen, matching the order
        // of the list passed to AssistScreenPagerView.
        val pagerState = rememberPagerState { 2 }
        val coroutineScope = rememberCoroutineScope()
        // One page width in pixels; for example, a 360dp wide screen at density 3.0 gives 1080f,
        // which is the distance scrolled to move from page 0 to page 1.
        val itemSizePx = with(LocalDensity.current) {
            LocalConfiguration.current.screenWidthDp.dp.toPx()
        }
        val context = LocalContext.current
        // Starts as Available until the flow emits, so the first frame treats the network as up.
        val networkConnectivityStatus = observeNetworkConnectivity.collectAsState(
            initial = ConnectivityObserver.Status.Available
        ).value
        // Assigned on every recomposition, with a null location turned into an empty string.
        viewModel.zaltaFenBannerLocation = zaltaFenLocation.orEmpty()
        ManageWebSocketDisconnection(viewModel, fragmentLifecycleOwner)
        AssistScreenPagerView(
            listOf(
                {
                    ConciergeOnboardingView(
                        {
                            // When onboarding is accepted, concierge initialisation starts and the
                            // pager is then scrolled by one page width over 350 ms to reveal the
                            // landing page.
                            AnalyticsTracker.startTrace("Concierge Loading")
                            viewModel.initializeConcierge(zaltaFenLocation.orEmpty())
                            coroutineScope.launch {
                                pagerState.animateScrollBy(
                                    itemSizePx,
                                    keyframes {
                                        durationMillis = 350
                                        slideOutHorizontally(targetOffsetX = { itemSizePx.toInt() })
                                    }
                                )
                            }
                        },
                        viewModel.analytics
                    )
                },
                {
                    // Sending from the landing screen passes the message to the view model first
                    // and then navigates to "conversation", where the shared view model already
                    // holds the sent message.
                    ConciergeLandingScreenView(
                        ConciergeConversationParameters(
                            uiConversationState = viewModel.conversationViewStates,
                            userFullName = viewModel.userNameAndStatus.first,
                            chatIndex = viewModel.getSelectedIndex(),
                            sendUserMessage = { message, isActionMetadata, actionInfo ->
                                viewModel.sendUserMessage(message, isActionMetadata, actionInfo)
                                navController.navigate("conversation")
                            },
                            disableUserMessageInput = viewModel.getInputEnabledState().value,
                            // The landing page shows the initial chips, not a turn's.
                            showRecommendedChips = false,
                            sendConversationFeedbackRequest = { },
                            conciergeWebSocketConnectionState = viewModel.connectionState.value,
                            connectToWebSocketClient = {
                                viewModel.connectToWebSocketClient()
                            },
                            isNetworkAvailable = networkConnectivityStatus,
                            conciergeAnalytics = viewModel.analytics,
                            resetWebSocketClient = {
                                viewModel.setConnectionIdle()
                            }
                        ),
                        viewModel.userNameAndStatus.second,
                        viewModel.connectionState.value,
                        viewModel.recommendationsState.value,
                        networkConnectivityStatus,
                        fragmentLifecycleOwner,
                        viewModel.sessionManager.userSession?.firstName
                    )
                }
            ),
            pagerState
        )
        // Back on landing stops the trace that matches the visible page and then finishes the
        // Activity rather than popping the nav stack; with a page count of 2, the else branch does
        // not occur.
        BackHandler {
            when (pagerState.currentPage) {
                0 -> {
                    AnalyticsTracker.stopTrace("Concierge Terms And Conditions")
                }
                1 -> {
                    AnalyticsTracker.stopTrace("Concierge Websocket Connection")
                }
                else -> { }
            }

            context.findActivity()?.finish()
        }
    }
    // The conversation route has no view model of its own; it reads the one owned by the "landing"
    // entry.
    composable(
        "conversation"
    ) { backStackEntry ->
        val viewModel = backStackEntry.getSharedConciergeViewModel(navController)
        // Observed as state, so a newly written scan result recomposes this route and re-keys the
        // LaunchedEffect below; with no entry or no value it stays null.
        val passportScanResults = navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<PassportScannable>("passport_result_key")
            ?.observeAsState()?.value
        val lazyListState = rememberLazyListState()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val networkConnectivityStatus = observeNetworkConnectivity.collectAsState(
            initial = ConnectivityObserver.Status.Available
        ).value
        ManageWebSocketDisconnection(viewModel, fragmentLifecycleOwner)
        // FAILURE and SUCCESS_PARTIAL are handled the same way: an empty message tagged
        // PASSPORT_SCAN with status FAILED is sent. SUCCESS records analytics and stores the scan
        // in the view model. Null and any other result do nothing.
        LaunchedEffect(passportScanResults) {
            when (passportScanResults?.getScannableResult()) {
                ScannableResult.FAILURE, ScannableResult.SUCCESS_PARTIAL -> {
                    viewModel.sendUserMessage(
                        "", false, InputActionInfo(
                            ActionType.PASSPORT_SCAN,
                            ActionStatus.FAILED
                        )
                    )
                    smoothScrollToLastIndex(
                        coroutineScope,
                        lazyListState,
                        viewModel.getSelectedIndex()
                    )
                }
                ScannableResult.SUCCESS -> {
                    viewModel.analytics.trackConfirmPassport()
                    smoothScrollToLastIndex(
                        coroutineScope,
                        lazyListState,
                        viewModel.getSelectedIndex()
                    )
                    passportScanResults?.let { viewModel.setPassportScan(it) }
                }
                else -> { }
            }
            // Clearing the key sets the observed value to null, which re-runs this effect with
            // null and takes the else branch, so one scan result is handled only once.
            if (passportScanResults != null) {
                navController.currentBackStackEntry?.savedStateHandle?.set<PassportScannable>("passport_result_key", null)
            }
        }
        // Unlike the landing screen, sending here stays on this route; feedback requests use the
        // message id and feedback pair stored earlier through setFeedbackSelection.
        ConciergeSpeakAreaView(
            ConciergeConversationParameters(
                uiConversationState = viewModel.conversationViewStates,
                userFullName = viewModel.userNameAndStatus.first,
                chatIndex = viewModel.getSelectedIndex(),
                sendUserMessage = { message, isActionMetadata, actionInfo ->
                    viewModel.sendUserMessage(message, isActionMetadata, actionInfo)
                },
                disableUserMessageInput = viewModel.getInputEnabledState().value,
                showRecommendedChips = false,
                sendConversationFeedbackRequest = { feedbackOptions ->
                    val feedbackPair = viewModel.feedbackSelection.value
                    viewModel.sendConversationFeedbackRequest(
                        feedbackPair.first,
                        feedbackPair.second,
                        feedbackOptions
                    )
                },
                sendMessageResponseState = viewModel.sendMessageState,
                conciergeWebSocketConnectionState = viewModel.connectionState.value,
                connectToWebSocketClient = {
                    viewModel.connectToWebSocketClient()
                },
                isNetworkAvailable = networkConnectivityStatus,
                conciergeAnalytics = viewModel.analytics,
                passportScanResults = viewModel.passportScanState.value,
                resetWebSocketClient = {
                    viewModel.setConnectionIdle()
                },
                setConversationFeedbackRequestParameters = { messageId, conversationFeedback ->
                    viewModel.setFeedbackSelection(messageId, conversationFeedback)
                },
                feedbackOptions = viewModel.feedbackOptions
            ),
            viewModel.sentMessages,
            navigateToPassportScan,
            lazyListState,
            viewModel.loadingFlags,
            fragmentLifecycleOwner
        )
        // Back from the conversation also finishes the Activity instead of returning to the
        // landing route.
        BackHandler {
            AnalyticsTracker.stopTrace("Concierge Websocket Connection")
            context.findActivity()?.finish()
        }
    }
}

// Walks the ContextWrapper chain up to the hosting Activity, if any.
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Remembers the "landing" entry for each conversation entry and asks Hilt for the view model
 * scoped to it, so both routes share one instance; getBackStackEntry throws
 * IllegalArgumentException if "landing" is not on the back stack, so that route must stay below
 * this one.
 */
@Composable
private fun NavBackStackEntry.getSharedConciergeViewModel(navController: NavHostController): ConciergeViewModel {
    val parentEntry = remember(this) {
        navController.getBackStackEntry("landing")
    }
    return hiltViewModel<ConciergeViewModel>(parentEntry)
}
