/*
 * Builds a two-destination Compose navigation graph for an assist chat. "landing" shows a two-page
 * pager with onboarding first and the landing screen second. "conversation" shows the chat area.
 * The landing destination creates the AssistViewModel through Hilt, and the conversation
 * destination gets the same instance by scoping it to the landing back stack entry, so messages
 * and session carry across navigation. Sending from landing hands the message to the view model
 * and then navigates to conversation, where passport scan results arriving through the saved state
 * handle are reacted to and then cleared.
 */
package com.cynorix.mobile.android.assist.composables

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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.assist.viewmodel.AssistViewModel
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannableResult
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.core.domain.concierge.request.ActionStatus
import com.cynorix.mobile.android.core.domain.concierge.request.ActionType
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.cynorix.mobile.android.assist.model.AssistConversationParameters

/**
 * Reading navController.value during composition subscribes to the MutableState, so replacing the
 * controller recomposes the host with the new one.
 */
@Composable
fun AssistNavHostView(
    navController: MutableState<NavHostController>,
    navigateToPassportScan: () -> Unit,
    observeNetworkConnectivity: Flow<ConnectivityObserver.Status>,
    zaltaFenLocation: String?,
) {
    NavHost(
        navController = navController.value,
        startDestination = "landing",
    ) {
        aiChatAssist(
            navController.value,
            { navigateToPassportScan() },
            observeNetworkConnectivity,
            zaltaFenLocation,
        )
    }
}

/**
 * Registers both destinations on the same controller. "landing" must be registered because the
 * conversation destination looks its entry up by that route.
 */
private fun NavGraphBuilder.aiChatAssist(
    navController: NavHostController,
    navigateToPassportScan: () -> Unit,
    observeNetworkConnectivity: Flow<ConnectivityObserver.Status>,
    zaltaFenLocation: String?,
) {
    composable("landing") {
        // Scoped to the landing back stack entry. getSharedAssistViewModel later resolves this
        // same instance from the conversation destination.
        val viewModel = hiltViewModel<com.cynorix.mobile.android.assist.viewmodel.AssistViewModel>()

        // The page count of 2 must match the two page lambdas passed to AssistScreenPager below.
        val pagerState = rememberPagerState { 2 }
        val coroutineScope = rememberCoroutineScope()
        // One screen width in pixels, for example 360dp at density 3 gives 1080px. Scrolling by
        // this amount moves exactly one full page.
        val itemSizePx: Float =
            with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }

        // Available is the initial value, so the UI treats the network as up until the flow first
        // emits.
        val networkConnectivityStatus = observeNetworkConnectivity.collectAsState(ConnectivityObserver.Status.Available)
            .value

        viewModel.run {
            // Runs on every recomposition of this destination. A null location is passed as an
            // empty string.
            setZaltaFenLocation(zaltaFenLocation ?: "")
        }
        AssistScreenPager(
            listOf({
                assistOnboardingView(
                    {
                        viewModel.run {
                            // Unlike the setter above, completeOnboarding receives the location as
                            // is, possibly null. The pager then advances to the landing page.
                            completeOnboarding(zaltaFenLocation)
                        }
                        coroutineScope.launch {
                            // Scrolls forward by one page width over 350 ms, revealing the second
                            // page.
                            pagerState.animateScrollBy(
                                itemSizePx,
                                keyframes {
                                    durationMillis = 350
                                    slideOutHorizontally {
                                        itemSizePx.toInt()
                                    }
                                }
                            )
                        }
                    }, viewModel.getGAManager()
                )
            }, {
                AssistLandingScreenView(
                    AssistConversationParameters(
                        viewModel.getMessages(),
                        viewModel.getInputFieldInfo().first,
                        viewModel.getSessionId(),
                        { message, isFromPrompt, actionInfo ->
                            viewModel
                                .sendMessage(message, isFromPrompt, actionInfo)
                            // The message is sent before navigating, so the conversation
                            // destination, which shares this view model, already holds it when
                            // shown.
                            navController.navigate("conversation")
                        },
                        viewModel.isInputEnabled().value,
                        viewModel.isRecommendedChipEnabled().value,
                        { _, _ -> },
                        onRetryConnection = { viewModel.retryConnection() },
                        networkConnectivityStatus = networkConnectivityStatus,
                        assistAnalytics = viewModel.getGAManager(),
                        stateProvider = viewModel.getStateProvider().value,
                        onClearConversation = { viewModel.clearConversation() }
                    ), viewModel.getInputFieldInfo().second, viewModel.getStateProvider().value,
                    viewModel.getRecommendedChipState().value, networkConnectivityStatus
                )
            }), pagerState
        )
    }
    composable("conversation") { backStackEntry ->
        val viewModel = getSharedAssistViewModel(backStackEntry, navController)
        // Observed as LiveData, so a value stored under this key recomposes the destination. This
        // is null when no result is stored.
        val passportScanResults = navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<PassportScannable>("passport_result_key")
            ?.observeAsState()
            ?.value
        val lazyListState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        val networkConnectivityStatus = observeNetworkConnectivity.collectAsState(ConnectivityObserver.Status.Available)
            .value

        // Keyed on the result, so the effect reruns for each new value. That includes the null
        // written back after handling, which falls into the else branch.
        LaunchedEffect(passportScanResults) {
            when (passportScanResults?.scannableResult) {
                // On a full scan, tracking and scrolling happen before the passport data is sent
                // to the view model.
                ScannableResult.SUCCESS -> {
                    viewModel.getGAManager().trackConfirmPassport()
                    smoothScrollToLastIndex(lazyListState, viewModel.getSessionId())
                    viewModel.sendPassportResponse(passportScanResults)
                }

                // Partial and failed scans are handled alike: an empty message is sent, carrying
                // PASSPORT_SCAN with FAILED status, and the list scrolls to the end.
                ScannableResult.FAILURE, ScannableResult.SUCCESS_PARTIAL -> {
                    viewModel.sendMessage(
                        "",
                        false,
                        InputActionInfo(
                            ActionType.PASSPORT_SCAN, ActionStatus.FAILED
                        )
                    )
                    coroutineScope.smoothScrollToLastIndex(lazyListState, viewModel.getSessionId())
                }

                else -> {}
            }
            // Resetting the key keeps the same result from being handled again when this
            // destination recomposes or is revisited.
            if (passportScanResults != null) {
                navController.currentBackStackEntry?.savedStateHandle?.set<PassportScannable>("passport_result_key", null)
            }
        }
        AssistSpeakAreaView(
            AssistConversationParameters(
                viewModel.getMessages(),
                viewModel.getInputFieldInfo().first,
                viewModel.getSessionId(),
                { message, isFromPrompt, actionInfo ->
                    viewModel
                        .sendMessage(message, isFromPrompt, actionInfo)
                },
                viewModel.isInputEnabled().value,
                viewModel.isRecommendedChipEnabled().value,
                { messageId, conversationFeedback ->
                    viewModel.sendConversationFeedback(messageId, conversationFeedback)
                },
                onClickPrivacyInfo = viewModel.getPrivacyInfoAction(),
                { viewModel.retryConnection() },
                networkConnectivityStatus,
                viewModel.getGAManager(),
                viewModel.getStateProvider().value,
                viewModel.getTAndCData().value,
                { viewModel.clearConversation() }
            ),
            viewModel.getSelectableOptions(),
            { navigateToPassportScan() },
            lazyListState,
            viewModel.getLanguageSelectionStateFlow()
        )

        val context = LocalContext.current
        // Back on the conversation screen finishes the hosting activity instead of popping back to
        // landing.
        BackHandler {
            context.unwrapActivity()?.finish()
        }
    }
}

@Composable
private fun getSharedAssistViewModel(
    entry: NavBackStackEntry,
    controller: NavHostController,
): com.cynorix.mobile.android.assist.viewmodel.AssistViewModel {
    // Remembered per entry so the lookup is not repeated on recomposition. getBackStackEntry
    // throws if "landing" is not on the back stack.
    val parentEntry = remember(entry) {
        controller.getBackStackEntry("landing")
    }
    // Using the landing entry as the ViewModelStoreOwner returns the instance the landing
    // destination created, not a new one.
    return hiltViewModel<com.cynorix.mobile.android.assist.viewmodel.AssistViewModel>(parentEntry)
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches an Activity. It returns null
 * when the chain ends in a context that is neither.
 */
private fun Context.unwrapActivity(): Activity? {
    if (this is Activity) {
        return this
    }
    return if (this is ContextWrapper) {
        baseContext.unwrapActivity()
    } else {
        null
    }
}
