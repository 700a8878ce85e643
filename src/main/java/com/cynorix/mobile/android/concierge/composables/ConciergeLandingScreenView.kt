package com.cynorix.mobile.android.concierge.composables

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver.Status
import com.cynorix.mobile.android.concierge.ConciergeIcons
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import chat.state.ConciergeStatus
import chat.state.RecommendationsResult
import kotlinx.coroutines.delay

/**
 * A landing screen view for the concierge.
 *
 * @param conversationParameters Parameters of the recommendation state and any others required to run connections
 * send messages, and run analytics.
 * @param userMedallionStatus Current medallion status used to display content to the user.
 * @param conciergeWebSocketConnectionState Latest websocket connection state.
 * @param initialChipRecommendationState Latest chip recommendations.
 * @param isNetworkAvailable - current network connection.
 * @param fragmentLifecycleOwner Owner of the current host fragment's lifecycle.
 * @param userFirstName The user's first name.
 */
@Composable
fun ConciergeLandingScreenView(
    conversationParameters: ConciergeConversationParameters,
    userMedallionStatus: String,
    conciergeWebSocketConnectionState: ConciergeStatus,
    initialChipRecommendationState: RecommendationsResult,
    isNetworkAvailable: Status,
    fragmentLifecycleOwner: LifecycleOwner,
    userFirstName: String?,
) {
    // Remembered so that the same gradient state object is passed to TopAppBarConfig on every
    // recomposition.
    val useGradient = remember { mutableStateOf(true) }

    PageView(
        model = TopAppBarConfig(
            isFooterBackgroundTransparent = true,
            surfaceGradient = useGradient,
        ),
        footerContent = {
            ConciergeChatCarouselFooterView(
                recommendedChatResponseList = conversationParameters.uiConversationState,
                disableUserMessageInput = conversationParameters.disableUserMessageInput,
                sendUserMessage = { message ->
                    conversationParameters.sendUserMessage(
                        message,
                        true,
                        null
                    )
                },
                chatIndex = conversationParameters.chatIndex,
                showRecommendedChips = conversationParameters.showRecommendedChips,
                initialChipRecommendationState = initialChipRecommendationState,
                fragmentLifecycleOwner = fragmentLifecycleOwner,
            )

        }
    ) {
        // Starts at the disabled alpha, so enabled input still fades in from 0.5 instead of
        // showing full opacity on the first frame.
        var contentAlpha by remember { mutableStateOf(0.5f) }
        // Animate toward the target alpha
        val animatedAlpha by animateFloatAsState(
            targetValue = contentAlpha,
            label = "disabled_overlay"
        )
        // Re-run whenever the input enabled state changes.
        LaunchedEffect(conversationParameters.disableUserMessageInput) {
            if (conversationParameters.disableUserMessageInput) {
                // Apply a disabled look for the chat
                contentAlpha = 0.5f
            } else {
                // Step through a partial alpha before full opacity
                contentAlpha = 0.75f
                // If disableUserMessageInput changes during this delay, LaunchedEffect cancels
                // this coroutine, so 1f is never set and the new branch decides the alpha.
                delay(100L)
                contentAlpha = 1f
            }
        }


        // Material text and icons below read this alpha and dim with the input state. The
        // available-network branch of NetworkHandler overrides it back to 1f, but the offline
        // banner does not, so it dims too.
        CompositionLocalProvider(
            LocalContentAlpha provides animatedAlpha
        ) {
            // LandingScreenWelcomeMessage emits its spacers, image and texts straight into this
            // Column, so each of them is separated by smallIconSize as well.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null first name becomes "" so the welcome message can pick the generic
                // greeting.
                LandingScreenWelcomeMessage(
                    userFirstName = userFirstName ?: "",
                    userMedallionStatus = userMedallionStatus
                )
                // Connection status and the error banner are laid out under the welcome message
                // within the same spaced Column.
                NetworkHandler(
                    isNetworkAvailable,
                    conciergeWebSocketConnectionState,
                    conversationParameters.conciergeAnalytics,
                    connectToWebSocketClient = { conversationParameters.connectToWebSocketClient() },
                    resetWebSocketClient = { conversationParameters.resetWebSocketClient() }
                )
            }
        }
    }
}

/**
 * Shows the connection banner when the network is available; otherwise resets the websocket client
 * and shows an error banner.
 * @param status The current network status.
 * @param conciergeWebSocketConnectionState The current websocket connection state.
 * @param conciergeAnalytics The concierge analytics controller.  Used to handle instrumentation for errors calls.
 * @param connectToWebSocketClient A function to connect to the websocket client.
 * @param resetWebSocketClient A function to reset the websocket client.
 */
@Composable
private fun NetworkHandler(
    status: Status,
    conciergeWebSocketConnectionState: ConciergeStatus,
    conciergeAnalytics: ConciergeAnalytics,
    connectToWebSocketClient: () -> Unit,
    resetWebSocketClient: () -> Unit
) {
    // Any status other than Available, not only a lost connection, takes the reset-and-banner
    // branch.
    if (status == Status.Available) {
        // Reset the content alpha to 100%
        CompositionLocalProvider(LocalContentAlpha provides 1f) {
            LandingScreenLoadingBanner(
                conciergeWebSocketConnectionState,
                { conciergeAnalytics.showErrorBanner() },
                { conciergeAnalytics.tryAgain() },
                { connectToWebSocketClient() }
            )
        }
    } else {
        // Runs once when this branch enters composition, not on every recomposition of
        // NetworkHandler while the status is not Available.
        LaunchedEffect(Unit) {
            resetWebSocketClient()
            // Like the reset above, this analytics call fires once per outage.
            conciergeAnalytics.showErrorBanner()
        }
        ConciergeAlertBannerView(resendLastUserMessage = {
            conciergeAnalytics.tryAgain()
            connectToWebSocketClient()
        })
    }
}


/**
 * Displays the user welcome message for the concierge feature.
 *
 * @param userFirstName The user's first name.
 * @param userMedallionStatus Current user's medallion status. `String`
 */
@Composable
private fun LandingScreenWelcomeMessage(userFirstName: String, userMedallionStatus: String) {
    // Vertical padding applies to both top and bottom of the Spacer below, so a 720dp-tall screen
    // gives 80dp each side, 160dp in total.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // Status codes that are not keys here fall back to an empty fill-in in the medallion message.
    val staticVerticalFillIn = mapOf(
        "FF" to stringResource(ConciergeStrings.medallionStatusFf),
        "FO" to stringResource(ConciergeStrings.medallionStatusFo),
        "GM" to stringResource(ConciergeStrings.medallionStatusGm),
        "PM" to stringResource(ConciergeStrings.medallionStatusPm),
        "DM" to stringResource(ConciergeStrings.medallionStatusDm)
    )

    Spacer(
        modifier = Modifier.padding(vertical = screenHeightDp / 9)
    )

    PrimaryImage(
        model = IconItem(
            contentDescription = "",
            drawableRes = ConciergeIcons.landingIcon
        ),
        modifier = Modifier.size(36.dp)
    )

    // A null first name was turned into "" by the caller, so it selects the greeting without a
    // name.
    Text(
        text = if (userFirstName.isNotEmpty()) stringResource(
            ConciergeStrings.welcomeGreetingWithName,
            userFirstName
        ) else stringResource(ConciergeStrings.welcomeGreeting),
        style = AirlineDimens.fonts.greetingStyle()
    )

    Text(
        stringResource(ConciergeStrings.welcomeSubtitle),
        style = AirlineDimens.fonts.greetingStyle()
    )

    Text(
        text = stringResource(
            ConciergeStrings.medallionStatusMessage,
            staticVerticalFillIn[userMedallionStatus] ?: ""
        ),
        style = AirlineDimens.fonts.statusMessageStyle()
    )

    Spacer(
        modifier = Modifier
            .size(AirlineDimens.noIconSize)
    )

}

/**
 * Builds a display name from a list of names; only the first two are used.
 *
 * @param listOfNames the list of names.
 * @return An empty string, the single name, or the first two names formatted together.
 */
@Composable
fun getDisplayName(listOfNames: List<String>): String {
    // Names after the second are ignored; for example, ["A", "B", "C"] is formatted from "A" and
    // "B" only.
    return when (listOfNames.size) {
        // An empty list yields an empty string without reading any resource.
        0 -> {
            ""
        }

        1 -> {
            // A single name is returned as is, without displayNameFormat.
            listOfNames.first()
        }

        else -> {
            stringResource(ConciergeStrings.displayNameFormat, listOfNames[0], listOfNames[1])
        }
    }
}

/**
 * Function controlled by concierge web socket connection state to provide feedback
 * @param conciergeWebSocketConnectionState A state to inform of the websocket connection.
 * @param showErrorBanner A function that creates an error banner to inform of connection issues.
 * @param tryAgain A function that handles retries to connect to the websocket.  Currently called from within the error banner function only.
 * @param connectToWebSocketClient A function to connect to the web socket.  Called from the error banner's retry.
 */
@Composable
private fun LandingScreenLoadingBanner(
    conciergeWebSocketConnectionState: ConciergeStatus,
    showErrorBanner: () -> Unit,
    tryAgain: () -> Unit,
    connectToWebSocketClient: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Crossfade animates between the old and new connection state, so the previous branch is
        // still composed while it fades out.
        Crossfade(
            conciergeWebSocketConnectionState,
            label = "Connection response transition"
        ) {
            // Uses the lambda's own state rather than the outer parameter, so content that is
            // fading out keeps rendering the state it was created for.
            when (it) {
                ConciergeStatus.ConciergeLoaded -> {
                    ConciergeMasterLoaderView(false)
                }

                ConciergeStatus.ConciergeInitial -> {

                    // Fires once when this branch enters composition, not again when it
                    // recomposes, including while the Crossfade transition runs.
                    LaunchedEffect(Unit) {
                        showErrorBanner()
                    }
                    // Show the error loading banner
                    ConciergeAlertBannerView(resendLastUserMessage = {
                        tryAgain()
                        connectToWebSocketClient()
                    })
                }

                is ConciergeStatus.ConciergeEmpty -> {
                    // Do nothing
                }

                else -> { //Need default here but emit nothing
                }
            }
        }
    }
}

/**
 * Builds a real ConciergeViewModel with a mock session manager and no-op analytics, so the preview
 * renders without a signed-in user or analytics events.
 */
@Composable
private fun Preview() {
    val conciergeViewModel = ConciergeViewModel(
        ConciergeDataSource(), createMockUserSessionManager(), createNoOpConciergeAnalytics()
    )
    val fragmentLifeCycleOwner = LocalLifecycleOwner.current
    ConciergeLandingScreenView(
        ConciergeConversationParameters(
            uiConversationState = conciergeViewModel.conversationViewStates,
            userFullName = conciergeViewModel.userNameAndStatus.first,
            chatIndex = conciergeViewModel.getSelectedIndex(),
            sendUserMessage = { _, _, _ -> Unit },
            disableUserMessageInput = conciergeViewModel.getInputEnabledState().value,
            showRecommendedChips = false,
            sendConversationFeedbackRequest = { _ -> },
            connectToWebSocketClient = { },
            isNetworkAvailable = Status.Available,
            conciergeAnalytics = conciergeViewModel.analytics,
            conciergeWebSocketConnectionState = ConciergeStatus.ConciergeEmpty,
            resetWebSocketClient = { conciergeViewModel.setConnectionIdle() }
        ),
        conciergeViewModel.userNameAndStatus.second,
        conciergeViewModel.connectionState.value,
        conciergeViewModel.recommendationsState.value,
        Status.Available,
        fragmentLifeCycleOwner,
        conciergeViewModel.sessionManager.userSession?.firstName
    )
}

/**
 * Preview of the screen with user message input disabled.
 */
@Composable
private fun DisabledViewPreview() {
    // This differs from Preview only by forcing disableUserMessageInput to true, so the content
    // stays at 0.5 alpha.
    val conciergeViewModel = ConciergeViewModel(
        ConciergeDataSource(), createMockUserSessionManager(), createNoOpConciergeAnalytics()
    )
    val fragmentLifeCycleOwner = LocalLifecycleOwner.current
    ConciergeLandingScreenView(
        ConciergeConversationParameters(
            uiConversationState = conciergeViewModel.conversationViewStates,
            userFullName = conciergeViewModel.userNameAndStatus.first,
            chatIndex = conciergeViewModel.getSelectedIndex(),
            sendUserMessage = { _, _, _ -> Unit },
            disableUserMessageInput = true,
            showRecommendedChips = false,
            sendConversationFeedbackRequest = { _ -> },
            connectToWebSocketClient = { },
            isNetworkAvailable = Status.Available,
            conciergeAnalytics = conciergeViewModel.analytics,
            conciergeWebSocketConnectionState = ConciergeStatus.ConciergeEmpty,
            resetWebSocketClient = { conciergeViewModel.setConnectionIdle() }
        ),
        conciergeViewModel.userNameAndStatus.second,
        conciergeViewModel.connectionState.value,
        conciergeViewModel.recommendationsState.value,
        Status.Available,
        fragmentLifeCycleOwner,
        conciergeViewModel.sessionManager.userSession?.firstName
    )
}
