/*
 * Compose building blocks for the concierge chat screen, plus a helper that turns a string into
 * Base64 text. The main flow starts in renderAnimatedConciergeResponse. It maps one entry of
 * parameters.uiConversationState to a loading, error or success state and crossfades between the
 * matching views. The latest entry is swapped for a reconnection banner when the connection is not
 * usable. State is shared through ConciergeConversationParameters and caller-owned MutableState
 * and SnapshotStateList holders. The footer and the user message card write their measured heights
 * back into MutableState<Dp> values that the caller reads.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.library.compose.composables.elements.PageViewFooter
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import kotlinx.coroutines.FlowPreview
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import androidx.compose.material.Text
import com.cynorix.mobile.library.compose.composables.elements.primaryCard

private val ResponseSpacing = AirlineDimens.largeSpacing

/**
 * Adds six grid steps (3 * 2) on top of the large spacing used between responses.
 */
private val footerSpacing: Dp = ResponseSpacing + AirlineDimens.gridSpacing * 3 * 2

/**
 * Clears the list in place, so composables that read this SnapshotStateList recompose, for example
 * re-disabling a button bound to isNotEmpty().
 */
private fun clearStringList(multiChoiceSelections: SnapshotStateList<String>) = multiChoiceSelections.clear()

/**
 * Uses the standard Base64 alphabet with padding on the UTF-8 bytes, so "ab" becomes "YWI=" and an
 * empty string becomes an empty string.
 */
fun encodeToBase64(inputString: String): String {
    // Create a Base64 encoder
    val encoder = Base64.getEncoder()

    // Encode the input string to a Base64 string
    return encoder.encodeToString(inputString.toByteArray(Charsets.UTF_8))
}

/** Masks the content with the brush (DstIn blend) when showFade is set. */
internal fun Modifier.applyFadingEdge(brush: Brush, showFade: Boolean) =
    if (showFade) {
        // Offscreen compositing keeps the DstIn blend limited to this layer's own pixels; without
        // it the mask would also cut into whatever is drawn behind the composable.
        this
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawWithContent {
                // The content must be drawn first so the brush rectangle has destination pixels to
                // mask; content stays only where the brush is opaque.
                drawContent()
                drawRect(brush = brush, blendMode = BlendMode.DstIn) // use srcIn as blencMode to invert
            }
    } else {
        // With the fade off, the receiver is returned unchanged and no extra graphics layer is
        // added.
        this
    }

/** Crossfades between the loading, error and success views of one bot response. */
@Composable
internal fun renderAnimatedConciergeResponse(
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    userMessageAndLikeList:
    Pair<
            SnapshotStateList<Pair<String, Boolean>>,
            SnapshotStateList<Boolean?>
            >,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    navigateToPassportScan: () -> Unit,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>,
) {

    // The lambda passed to remember has no keys, so it keeps the parameters and index from the
    // first composition. The derived state still updates whenever that list entry changes, because
    // reading the SnapshotStateList element is tracked. The index must be inside the list bounds
    // or the read throws.
    val transitionState by
        remember {
            derivedStateOf {
                when (parameters.uiConversationState[chatResponseIndex]) {
                    is RecommendedChatState.RecommendedChatError ->
                        ConciergeChatResponseTransitionState.Error
                    RecommendedChatState.RecommendedChatIdle ->
                        ConciergeChatResponseTransitionState.Loading
                    is RecommendedChatState.RecommendedChatSuccess ->
                        ConciergeChatResponseTransitionState.Success
                }
            }
        }
    // The crossfade animates only when the derived state itself changes, for example Loading to
    // Success, not on every change inside the response.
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
            // The content lambda switches on the target state handed in by Crossfade, so during
            // the animation the outgoing and incoming views are each built from their own state.
            when (uiConversationState) {
                ConciergeChatResponseTransitionState.Loading -> {
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.gridSpacing * 5),
                        content = {
                            AssistSkeletonLoaderView()
                        }
                    )
                }
                ConciergeChatResponseTransitionState.Error -> {
                    // This runs during composition, so the analytics call repeats each time this
                    // branch recomposes.
                    parameters.conciergeAnalytics.showErrorBanner()
                    ConciergeAlertBannerView(
                        {
                            // The click handler cannot call the suspending animateScrollToItem
                            // directly, so the scroll is launched in the supplied scope. It
                            // targets item position chatResponseIndex in the lazy list.
                            val (lazyListState, coroutineScope) = lazyListStateAndScope
                            coroutineScope.launch {
                                lazyListState.animateScrollToItem(chatResponseIndex)
                            }
                        }
                    )
                }
                ConciergeChatResponseTransitionState.Success -> {
                    // Success is derived only from a RecommendedChatSuccess entry, so the entry is
                    // read again and cast to reach its response.
                    val response = (
                            parameters.uiConversationState[chatResponseIndex]
                            as RecommendedChatState.RecommendedChatSuccess
                            ).response
                    // Only the like list, the second element of the pair, is passed on here.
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
            // Example: with four entries, lastIndex is 3. Entry 1 always shows its own state,
            // while entry 3 lands here whenever the network is not Available or the socket state
            // is not ConciergeEmpty.
            ReconnectionBanner(parameters)
        }
    }
}

/**
 * Takes a ColumnScope so the section can use the column-only weight and align modifiers. Both
 * buttons get click handlers built from the same sheet state, scope, selections and conversation
 * parameters.
 */
@OptIn(FlowPreview::class, ExperimentalMaterialApi::class)
@Composable
internal fun SubmitFeedbackButtonSection(
    columnScopeExt: ColumnScope,
    feedbackSelected: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    scope: CoroutineScope,
    multiChoiceSelections: SnapshotStateList<String>,
    conversationParams: ConciergeConversationParameters,
    likeList: SnapshotStateList<Boolean?>
) {
    // The with(columnScopeExt) block brings Modifier.weight and Modifier.align into reach, since
    // both exist only inside a ColumnScope.
    with(columnScopeExt) {
        // With fill = false, the column may be smaller than its weighted share of the parent's
        // remaining height.
        Column(
            modifier = Modifier.weight(2f, fill = false)
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = AirlineDimens.mediumPadding,
                    end = AirlineDimens.mediumPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            buttonSection {
                // Confirm stays disabled until at least one multi-choice option is selected, and
                // re-enables as soon as the SnapshotStateList gains an entry.
                PrimaryButton(
                    text = stringResource(id = ConciergeStrings.viewAirlineSection),
                    enabled = multiChoiceSelections.isNotEmpty(),
                    onClick = ConciergeSpeakAreaViewSubmitFeedbackConfirm(
                        feedbackSelected,
                        bottomSheetScaffoldState,
                        scope,
                        conversationParams,
                        multiChoiceSelections
                    )
                )

                // The cancel button's handler also receives the like list, unlike the confirm
                // handler.
                SecondaryButton(
                    text = stringResource(id = ConciergeStrings.cancelChat),
                    onClick = ConciergeSpeakAreaViewSubmitFeedbackLike(
                        feedbackSelected,
                        bottomSheetScaffoldState,
                        scope,
                        likeList,
                        conversationParams,
                        multiChoiceSelections
                    )
                )
            }
        }
    }
}

/**
 * The full-size Box with a bottom-aligned column pins the footer to the bottom of the available
 * area.
 */
@OptIn(FlowPreview::class, ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun UserInputFooter(
    conversationParams: ConciergeConversationParameters,
    scope: CoroutineScope,
    lazyListState: LazyListState,
    pageViewFooterHeight: MutableState<Dp>,
    fragmentLifecycleOwner: LifecycleOwner
) {
    // The density is captured during composition because the onGloballyPositioned callback runs
    // outside composition and cannot read LocalDensity.
    val density = LocalDensity.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keying the remembered callback on the height holder and density keeps the same
            // lambda across recompositions. The height is converted from pixels, so 168 px at
            // density 2.0 is stored as 84 dp.
            PageViewFooter(
                modifier = Modifier
                    .background(color = AirlineDimens.colors.footerBackground)
                    // Records the measured footer height in dp
                    .onGloballyPositioned(
                        remember(pageViewFooterHeight, density) {
                            { coordinates: LayoutCoordinates ->
                                pageViewFooterHeight.value = with(density) {
                                    coordinates.size.height.toDp()
                                }
                            }
                        }
                    ),
                isFooterSticky = true,
                footerContent = {
                    ConciergeChatCarouselFooterView(
                        recommendedChatResponseList = conversationParams.uiConversationState,
                        disableUserMessageInput = conversationParams.disableUserMessageInput,
                        sendUserMessage = ConciergeSpeakAreaViewUserInputSubmit(
                            scope,
                            lazyListState,
                            conversationParams
                        ),
                        chatIndex = conversationParams.chatIndex,
                        showRecommendedChips = conversationParams.showRecommendedChips,
                        fragmentLifecycleOwner = fragmentLifecycleOwner
                    )
                }
            )
        }
    }
}

/**
 * Renders the sender's name and message in a card and reports the card's measured height to the
 * caller through userMessageHeight.
 */
@Composable
internal fun UserMessages(userFullName: List<String>, userMessage: String, userMessageHeight: MutableState<Dp>) {
    val localDensity = LocalDensity.current
    // The callback is remembered with the holder and density as keys, so a new lambda is made only
    // when one of them changes.
    val modifier = Modifier
        .onGloballyPositioned(
            // Reports the measured card height back in Dp
            remember(userMessageHeight, localDensity) {
                { coordinates: LayoutCoordinates ->
                    userMessageHeight.value = with(localDensity) { coordinates.size.height.toDp() }
                }
            }
        )
    primaryCard(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.xSmallMargin)
        ) {
            // Name parts are joined with single spaces, so ["Ana", "Lee"] shows "Ana Lee" and an
            // empty list shows an empty title.
            val displayName = userFullName.joinToString(" ")
            Text(
                text = displayName,
                style = AirlineDimens.fonts.titleStyle()
            )
            Text(
                text = userMessage,
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}
