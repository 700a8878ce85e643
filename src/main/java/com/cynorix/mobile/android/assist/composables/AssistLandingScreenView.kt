/*
 * Renders the Assist landing screen: a page whose bottom bar holds the chat carousel footer and
 * whose body shows a welcome greeting above a connection status area. The body's content alpha
 * animates with whether chat input is enabled, and the connection area resets it to full opacity
 * only while the network is available. Network status chooses between a banner driven by the
 * socket connection state and an offline alert banner. Both banners' retry path logs analytics and
 * then calls the connect callback. Two previews build a view model from preview helpers and pass
 * its state into the screen.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.assist.AssistDrawables
import com.cynorix.mobile.android.assist.AssistStrings
import com.cynorix.mobile.android.assist.viewmodel.AssistViewModel
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver.Status
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics
import com.cynorix.mobile.android.core.domain.assist.AssistDataSource
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentConfig
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageViewConfig
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconImage
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import kotlinx.coroutines.delay
import com.cynorix.mobile.android.assist.model.AssistConversationParameters
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState.AssistWebSocketConnectedState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState.AssistWebSocketConnectingState
import com.cynorix.mobile.android.assist.states.AssistWebSocketConnectionState.AssistWebSocketErrorState
import com.cynorix.mobile.android.assist.states.ChipRecommendationState

/**
 * The composable function to represent a view of the landing screen of the Assist feature.
 *
 * @param assistWebSocketConnectionState current state of the socket connection
 * @param isNetworkAvailable the status of the Network Availability.
 */
@Composable
internal fun AssistLandingScreenView(
    conversationParameters: AssistConversationParameters,
    userMedallionStatus: String,
    assistWebSocketConnectionState: AssistWebSocketConnectionState,
    initialChipRecommendationState: ChipRecommendationState,
    isNetworkAvailable: Status
) {
    // Remembered so that PageViewConfig gets the same state object, starting at true, on every
    // recomposition.
    val isScrollable = remember { mutableStateOf(true) }
    PageView(
        pageViewConfig = PageViewConfig(isRouteAvailableOnScrim = true, isScrollable = isScrollable),
        bottomBarContent = {
            AssistChatCarouselFooterView(
                carouselConversationState = conversationParameters.carouselConversationState,
                isChatInputEnabled = conversationParameters.isChatInputEnabled,
                onChipSelected = { conversationParameters.onChipSelected(it, true, null) },
                onInvalidLanguageDetect = conversationParameters.onInvalidLanguageDetect,
                isChatRecommendationEnabled = conversationParameters.isChatRecommendationEnabled,
                carouselChipState = initialChipRecommendationState
            )
        },
        content = {
            var rememberedAlpha by remember { mutableStateOf(DISABLED_ALPHA_0_5) }
            val disabledAlpha by animateFloatAsState(
                targetValue = rememberedAlpha,
                label = "disabled_overlay"
            )
            LaunchedEffect(conversationParameters.isChatInputEnabled) {
                // Alpha starts at 0.5 and stays there while input is enabled. When input is
                // disabled, it steps to 0.75 and then to 1 after 100 ms, and animateFloatAsState
                // animates each step. The effect is keyed on isChatInputEnabled, so each change
                // cancels the running block and starts it again.
                if (conversationParameters.isChatInputEnabled) {
                    rememberedAlpha = DISABLED_ALPHA_0_5
                } else {
                    // Fade back in through a semi-transparent step
                    rememberedAlpha = SEMI_TRANSPARENT_0_75
                    // If isChatInputEnabled changes during this 100 ms suspension, the effect is
                    // cancelled and the final step to 1f never runs.
                    delay(DISMISSAL_DELAY_100)
                    rememberedAlpha = 1f
                }
            }
            CompositionLocalProvider(LocalContentAlpha provides disabledAlpha) {
                // The greeting and the offline banner read the animated alpha through
                // LocalContentAlpha. Only the online branch of NetworkHandler overrides it.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Absolute.spacedBy(space = AppTheme.itemSpacing())
                ) {
                    // userFullName is a list, and getDisplayName uses at most its first two
                    // entries.
                    LandingScreenWelcomeMessage(conversationParameters.userFullName, userMedallionStatus)
                    // The connection state and network status passed here are the screen's own
                    // parameters, not the matching fields inside conversationParameters. The
                    // connect and reset calls are wrapped in lambdas, so each call goes through
                    // conversationParameters when it is invoked.
                    NetworkHandler(
                        isNetworkAvailable,
                        assistWebSocketConnectionState,
                        conversationParameters.assistAnalytics,
                        { conversationParameters.connectToWebSocketClient() },
                        { conversationParameters.resetWebSocketClient() }
                    )
                }
            }
        }
    )
}

/**
 * Only Status.Available takes the online branch. Every other status shows the offline banner.
 */
@Composable
private fun NetworkHandler(
    isNetworkAvailable: Status,
    assistWebSocketConnectionState: AssistWebSocketConnectionState,
    assistAnalytics: AssistAnalytics,
    connectToWebSocketClient: () -> Unit,
    resetWebSocketClient: () -> Unit
) {
    if (isNetworkAvailable == Status.Available) {
        // Forces full opacity so the loader and error banner are not dimmed by the parent's
        // animated alpha.
        CompositionLocalProvider(LocalContentAlpha provides 1.0f) {
            LandingScreenLoadingBanner(
                assistWebSocketConnectionState = assistWebSocketConnectionState,
                showErrorBanner = { assistAnalytics.showErrorBanner() },
                tryAgain = { assistAnalytics.tryAgain() },
                connectToWebSocketClient = { connectToWebSocketClient() }
            )
        }
    } else {
        // These two calls run once when this branch enters composition, not on every
        // recomposition of it.
        LaunchedEffect(Unit) {
            // Resets the client before logging. Because the key is Unit, this runs again only if
            // the offline branch leaves composition and later re-enters it, for example when the
            // network becomes Available and then drops again.
            resetWebSocketClient()
            assistAnalytics.showErrorBanner()
        }
        // The hide callback logs the retry first and then asks to reconnect. It does not change
        // isNetworkAvailable, so this banner is shown for as long as that status is not Available.
        AssistAlertBanner(
            hideBanner = {
                assistAnalytics.tryAgain()
                connectToWebSocketClient()
            }
        )
    }
}

@Composable
private fun LandingScreenWelcomeMessage(
    userFullName: List<String>,
    userMedallionStatus: String
) {
    // Height of the current screen configuration in dp. One ninth of it is used below as vertical
    // padding.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Maps the status codes to localized labels and is rebuilt on each composition. A code that is
    // not one of these five keys yields null at the lookup below.
    val medallionLevels = mapOf(
        "FF" to stringResource(AssistStrings.medallionLevelFf),
        "FO" to stringResource(AssistStrings.medallionLevelFo),
        "GM" to stringResource(AssistStrings.medallionLevelGm),
        "PM" to stringResource(AssistStrings.medallionLevelPm),
        "DM" to stringResource(AssistStrings.medallionLevelDm)
    )

    // Vertical padding applies to both top and bottom of an unsized Spacer. On an 810 dp screen,
    // that gives 90 dp on each side, for 180 dp of blank height.
    Spacer(modifier = Modifier.padding(vertical = screenHeight / 9))
    PrimaryImage(
        model = IconImage(drawable = AssistDrawables.assistIcon, contentDescription = ""),
        modifier = Modifier.size(32.dp)
    )
    // The greeting's format argument is the name produced by getDisplayName.
    Text(
        text = stringResource(
            AssistStrings.welcomeGreeting,
            getDisplayName(userFullName)
        ),
        style = AppTheme.typography().titleStyle
    )
    Text(
        text = stringResource(AssistStrings.welcomeMessage),
        style = AppTheme.typography().titleStyle
    )
    // An unknown status falls back to an empty string, so the message is still shown but without a
    // level label.
    Text(
        text = stringResource(
            AssistStrings.medallionStatusMessage, medallionLevels[userMedallionStatus] ?: ""
        ),
        style = AppTheme.typography().bodyStyle
    )
    Spacer(modifier = Modifier.size(AppTheme.sectionSpacing()))
}

@Composable
fun getDisplayName(listOfNames: List<String>): String =
    when (listOfNames.size) {
        0 -> ""
        1 -> listOfNames.first()
        else -> stringResource(AssistStrings.displayNameFormat, listOfNames[0], listOfNames[1])
    }

@Composable
private fun LandingScreenLoadingBanner(
    assistWebSocketConnectionState: AssistWebSocketConnectionState,
    showErrorBanner: () -> Unit,
    tryAgain: () -> Unit,
    connectToWebSocketClient: () -> Unit
) {
    // Stack composables in a single column vertically.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Crossfade keys on the state value. While a transition runs, the outgoing and incoming
        // branches are both composed.
        Crossfade(
            targetState = assistWebSocketConnectionState,
            label = "Connection response transition"
        ) { assistWebsocketState ->
            when (assistWebsocketState) {
                // Shows the loader with isChatInitiated set to false while the socket is
                // connecting.
                AssistWebSocketConnectingState ->
                    AssistMasterLoaderView(isChatInitiated = false)

                AssistWebSocketErrorState -> {
                    // Fires once when this branch enters composition, not again when it
                    // recomposes, including while Crossfade is animating between states.
                    LaunchedEffect(Unit) {
                        showErrorBanner()
                    }

                    // The trailing lambda is the banner's hide callback. It keeps the same order
                    // as the offline banner: analytics first, then reconnect.
                    AssistAlertBanner {
                        tryAgain()
                        connectToWebSocketClient()
                    }
                }

                is AssistWebSocketConnectedState -> {
                    // Nothing is needed here
                }
            }
        }
    }
}

/**
 * Intermediate alpha used while chat input is disabled.
 */
private const val SEMI_TRANSPARENT_0_75 = 0.75f
/**
 * Starting alpha, and the alpha used while chat input is enabled.
 */
private const val DISABLED_ALPHA_0_5 = 0.5f
/**
 * Milliseconds between the 0.75 step and the step to full opacity.
 */
private const val DISMISSAL_DELAY_100 = 100L

/**
 * Preview with chat input fixed to enabled, so the body content stays at 0.5 alpha.
 */
@Composable
private fun DisabledViewPreview() {
    val viewModel = AssistViewModel(
        AssistDataSource(),
        previewAssistDependency(),
        Class::class.java as EnvironmentConfig,
        previewAssistConfiguration()
    )
    // Inside this block, the view model's state functions are called with the view model as
    // receiver. The connection state the screen renders comes from
    // assistWebSocketConnectionState().value, not from the Connected value set inside
    // conversationParameters.
    with(viewModel) {
        AssistLandingScreenView(
            conversationParameters = AssistConversationParameters(
                carouselConversationState = stateCarouselConversation(),
                userFullName = userMedallionInformation().first,
                medallionInformation = medallionInformation(),
                onChipSelected = { _, _, _ -> },
                isChatInputEnabled = true,
                isChatRecommendationEnabled = isChatRecommendationEnabled().value,
                onInvalidLanguageDetect = { _, _ -> },
                resetWebSocketClient = { },
                isNetworkAvailable = Status.Available,
                assistAnalytics = assistAnalytics(),
                assistWebSocketConnectionState = AssistWebSocketConnectedState,
                connectToWebSocketClient = { onLifecycleActive() }
            ),
            userMedallionStatus = userMedallionInformation().second,
            assistWebSocketConnectionState = assistWebSocketConnectionState().value,
            initialChipRecommendationState = chipRecommendationState().value,
            isNetworkAvailable = Status.Available
        )
    }
}

/**
 * Same setup as the previous preview, except that chat input follows isLanguageDetect().value.
 * Depending on that value, this preview can show the faded-in, disabled alpha path.
 */
@Composable
private fun Preview() {
    val viewModel = AssistViewModel(
        AssistDataSource(),
        previewAssistDependency(),
        Class::class.java as EnvironmentConfig,
        previewAssistConfiguration()
    )
    with(viewModel) {
        AssistLandingScreenView(
            conversationParameters = AssistConversationParameters(
                carouselConversationState = stateCarouselConversation(),
                userFullName = userMedallionInformation().first,
                medallionInformation = medallionInformation(),
                onChipSelected = { _, _, _ -> },
                isChatInputEnabled = isLanguageDetect().value,
                isChatRecommendationEnabled = isChatRecommendationEnabled().value,
                onInvalidLanguageDetect = { _, _ -> },
                resetWebSocketClient = { },
                isNetworkAvailable = Status.Available,
                assistAnalytics = assistAnalytics(),
                assistWebSocketConnectionState = AssistWebSocketConnectedState,
                connectToWebSocketClient = { onLifecycleActive() }
            ),
            userMedallionStatus = userMedallionInformation().second,
            assistWebSocketConnectionState = assistWebSocketConnectionState().value,
            initialChipRecommendationState = chipRecommendationState().value,
            isNetworkAvailable = Status.Available
        )
    }
}
