package com.cynorix.mobile.android.concierge.composables

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import chat.state.ConciergeStatus
import chat.state.RecommendedChatState
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private val ResponseSpacing = AirlineDimens.largeSpacing

private val footerSpacing: Dp = ResponseSpacing + AirlineDimens.gridSpacing_3x * 2

private fun clearStringList(multiChoiceSelections: SnapshotStateList<String>) = multiChoiceSelections.clear()

/**
 * Encodes the UTF-8 bytes with the standard Base64 alphabet, padded and without line breaks; "hi"
 * becomes "aGk=".
 */
fun encodeToBase64(inputString: String): String {
    // Create a Base64 encoder
    val encoder = Base64.getEncoder()

    // Encode the input string to a Base64 string
    val encodedBytes: String = encoder.encodeToString(inputString.toByteArray(Charsets.UTF_8))

    return encodedBytes
}

/** Masks the content with the brush (DstIn blend) when showFade is set. */
private fun Modifier.applyFadingEdge(brush: Brush, showFade: Boolean) =
    if (showFade) {
        this
            .then(this)
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawWithContent {
                // Content is drawn first so the brush rect that follows keeps it only where the
                // brush is opaque.
                drawContent()
                drawRect(brush = brush, blendMode = BlendMode.DstIn) // use srcIn as blencMode to invert
            }
    } else {
        this.then(this)
    }

/** Crossfades between the loading, error and success views of one bot response. */
@Composable
private fun renderAnimatedConciergeResponse(
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    userMessageAndLikeList:
    Pair<
            SnapshotStateList<Pair<String, Boolean>>,
            SnapshotStateList<Boolean>
            >,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    navigateToPassportScan: () -> Unit,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>,
) {

    // derivedStateOf recomputes when the snapshot state it reads changes, so the crossfade target
    // follows the entry at chatResponseIndex.
    val transitionState by
        remember {
            derivedStateOf {
                when (parameters.uiConversationState[chatResponseIndex]) {
                    is RecommendedChatState.RecommendedChatError ->
                        ConciergeChatResponseTransitionState.Error
                    // Idle is a single object, so it is matched by equality rather than by type,
                    // and shows as Loading.
                    RecommendedChatState.RecommendedChatIdle ->
                        ConciergeChatResponseTransitionState.Loading
                    is RecommendedChatState.RecommendedChatSuccess ->
                        ConciergeChatResponseTransitionState.Success
                }
            }
        }
    // Keying the crossfade on the derived state animates only when the response moves between
    // Loading, Error and Success.
    Crossfade(
        transitionState,
        label = "Bot response transition"
    ) { uiConversationState ->
        // Only the latest response falls back to the reconnection banner while the connection is not usable
        if ((
                        parameters.isNetworkAvailable == ConnectivityObserver.Status.Available &&
                                parameters.conciergeWebSocketConnectionState is ConciergeStatus.ConciergeEmpty
                        ) ||
            parameters.uiConversationState.lastIndex != chatResponseIndex
        ) {
            when (uiConversationState) {
                ConciergeChatResponseTransitionState.Loading -> {
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.gridSpacing_5x),
                        content = {
                            AssistSkeletonLoaderView()
                        }
                    )
                }
                ConciergeChatResponseTransitionState.Error -> {
                    parameters.conciergeAnalytics.showErrorBanner()
                    ConciergeAlertBannerView(
                        {
                            // animateScrollToItem is a suspend call, so it runs in the caller's
                            // scope to bring this response back into view.
                            val (lazyListState, coroutineScope) = lazyListStateAndScope
                            coroutineScope.launch {
                                lazyListState.animateScrollToItem(chatResponseIndex)
                            }
                        }
                    )
                }
                ConciergeChatResponseTransitionState.Success -> {
                    // The Success state is derived only from RecommendedChatSuccess, which this
                    // cast relies on.
                    val response = (
                            parameters.uiConversationState[chatResponseIndex]
                            as RecommendedChatState.RecommendedChatSuccess
                            ).response
                    SpeakAreaSuccessResponse(
                        response,
                        chatResponseIndex,
                        { navigateToPassportScan() },
                        userMessageAndLikeList.second,
                        parameters,
                        lazyListStateAndScope,
                        feedbackSelectedAndBottomSheetState
                    )

                }
                else -> {}
            }
        } else {
            // The banner replaces only the last response; earlier ones keep rendering their own
            // state.
            showReconnectionBanner(parameters)
        }
    }
}
