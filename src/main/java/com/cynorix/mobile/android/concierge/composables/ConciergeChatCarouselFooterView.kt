/*
 * Builds the concierge chat footer: a carousel of suggested replies above a text field that also
 * accepts speech. Suggestions come from one of two sources: the conversation state at chatIndex
 * when no initial recommendations are passed, or the initial recommendation result otherwise. The
 * chosen titles are copied into a cached list, and both the carousel items and the click handler
 * read from that list. Speech analytics use a shared flag so that a started transaction can be
 * ended either by the END status or by listening stopping. When input is disabled, touches are
 * swallowed, the carousel is dimmed and the field is shown as disabled.
 */
package com.cynorix.mobile.android.concierge.composables

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsTracker
import chat.state.RecommendationsResult
import chat.state.RecommendedChatState
import com.cynorix.mobile.android.chat.composables.SpeechToTextField
import com.cynorix.mobile.android.chat.composables.SpeechToTextFieldState
import com.cynorix.mobile.android.chat.speech.SpeechRecordStatus
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.android.core.domain.concierge.response.Recommendation
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun ConciergeChatCarouselFooterView(
    recommendedChatResponseList: SnapshotStateList<RecommendedChatState> = mutableStateListOf(),
    disableUserMessageInput: Boolean,
    sendUserMessage: (message: String) -> Unit,
    chatIndex: Int = 0,
    showRecommendedChips: Boolean = false,
    initialChipRecommendationState: RecommendationsResult? = null,
    fragmentLifecycleOwner: LifecycleOwner
) {
    // The gesture blocker sits on the outer Column, so it covers both the carousel and the text
    // field.
    Column(
        modifier = Modifier.gesturesDisabled(disableUserMessageInput),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current
        // This is true when no initial recommendations are given, which selects the conversation
        // list as the chip source. The remember has no key and the parameter is not snapshot
        // state, so the value seen on first composition is kept.
        val showSpeakAreaRecommendedChips = remember {
            derivedStateOf { initialChipRecommendationState == null }
        }
        // This holds the last non-empty list of chip titles. Chip texts and clicks index into it,
        // so both stay aligned.
        val cachedRecommendedChatResponse = remember { mutableStateOf(emptyList<String>()) }
        RecommendedChatResponseChipsHandler(
            showSpeakAreaRecommendedChips,
            cachedRecommendedChatResponse,
            recommendedChatResponseList,
            chatIndex,
            initialChipRecommendationState
        )
        // This is true between a DEFAULT speech status and the end of that transaction. It lets
        // either end path see whether a transaction is still open.
        val isSpeechToTextStartTransaction = remember { mutableStateOf(false) }
        val isSpeechListening = remember { mutableStateOf(false) }
        SpeechToTextMonitoring(isSpeechListening.value, isSpeechToTextStartTransaction)

        // In conversation mode, visibility follows the caller's flag. With initial
        // recommendations, chips show whenever any titles have been cached.
        val showChips = if (showSpeakAreaRecommendedChips.value) {
            showRecommendedChips
        } else {
            cachedRecommendedChatResponse.value.isNotEmpty()
        }

        // Items are rebuilt from the cached titles on each recomposition, so a change to the cache
        // swaps the chip texts.
        PeekingCarousel(
            items = getRecommendedChatResponses(recommendedChatResponseList = cachedRecommendedChatResponse.value),
            modifier = if (disableUserMessageInput) Modifier.alpha(0.5f) else Modifier,
            isVerticalScrollLocked = remember { mutableStateOf(false) },
            disableUserInteraction = disableUserMessageInput,
            animateVisibility = showChips,
            onItemClick = remember(
                sendUserMessage,
                cachedRecommendedChatResponse
            ) { { index -> sendUserMessage(cachedRecommendedChatResponse.value[index]) } })
        Spacer(modifier = Modifier.padding(AirlineDimens.xSmallMargin))
        // This is the field's own text. It is reset to empty only after a non-blank message is
        // sent.
        val message = remember { mutableStateOf("") }
        SpeechToTextField(
            SpeechToTextFieldState(
                controlState = if (disableUserMessageInput) ControlState.DISABLED else ControlState.NORMAL,
                onDone = {
                    if (message.value.isNotBlank()) {
                        // A blank or whitespace-only entry is never sent. In both branches focus
                        // is cleared so the keyboard closes.
                        sendUserMessage(message.value)
                        focusManager.clearFocus()
                        message.value = ""
                    } else {
                        focusManager.clearFocus()
                    }
                },
                imeAction = ImeAction.Done,
                message = message.value,
                placeholder = if (message.value.isEmpty()) stringResource(
                    id = ConciergeStrings.hint_enter_question
                ) else "",
                onMessageChange = remember(message) { { message.value = it } },
                onSpeechListeningStatusChange = remember(isSpeechToTextStartTransaction) {
                    { status ->
                        when (status) {
                            // DEFAULT opens the analytics transaction and raises the flag that
                            // SpeechToTextMonitoring checks. Statuses other than DEFAULT and END
                            // are ignored.
                            SpeechRecordStatus.DEFAULT -> {
                                isSpeechToTextStartTransaction.value = true
                                AnalyticsTracker.startTransaction("Concierge Speak To Text")
                            }

                            // The flag is lowered here first, so a later listening-stopped change
                            // skips a second end through the monitor.
                            SpeechRecordStatus.END -> {
                                isSpeechToTextStartTransaction.value = false
                                AnalyticsTracker.endTransaction("Concierge Speak To Text")
                            }

                            else -> {}
                        }
                    }
                },
                onListening = remember(isSpeechListening) { { status -> isSpeechListening.value = status } },
                fragmentLifecycleOwner = fragmentLifecycleOwner
            ))
    }
}

// Consumes every pointer event in the initial pass so the content ignores touches.
@SuppressLint("ReturnFromAwaitPointerEventScope")
private fun Modifier.gesturesDisabled(disabled: Boolean) =
    if (disabled) {
        // The Unit key keeps one input coroutine for the life of the modifier rather than
        // restarting it on recomposition.
        pointerInput(Unit) {
            awaitPointerEventScope {

                // The loop has no exit. It runs until the pointerInput coroutine is cancelled, for
                // example when disabled becomes false and this modifier is replaced.
                while (true) {
                    // In the Initial pass, this node handles each event before its children do.
                    // Consuming the changes here means nested clickables and the text field see
                    // them as already consumed.
                    awaitPointerEvent(pass = PointerEventPass.Initial).changes.forEach {
                        it.consume()
                    }
                }
            }
        }
    } else {
        this
    }

@Composable
private fun Preview() {
    // Builds a view model from a plain data source and mock collaborators so the preview can
    // supply conversation states and flags.
    val conciergeMockViewModel = ConciergeViewModel(
        ConciergeDataSource(),
        createMockUserSessionManager(),
        createNoOpConciergeAnalytics()
    )
    val owner = LocalLifecycleOwner.current
    PageView {
        // The first footer passes no initial recommendations, so its chips come from the
        // conversation states at the selected index.
        ConciergeChatCarouselFooterView(
            recommendedChatResponseList = conciergeMockViewModel.conversationViewStates,
            disableUserMessageInput = conciergeMockViewModel.getInputEnabledState().value,
            sendUserMessage = {},
            conciergeMockViewModel.getSelectedIndex(),
            conciergeMockViewModel.getShowFeedbackState().value,
            fragmentLifecycleOwner = owner
        )
        // The second footer has input disabled and three identical initial recommendations, which
        // exercises the cached-initial path and the dimmed, touch-blocked look.
        ConciergeChatCarouselFooterView(
            recommendedChatResponseList = conciergeMockViewModel.conversationViewStates,
            disableUserMessageInput = true,
            sendUserMessage = {},
            conciergeMockViewModel.getSelectedIndex(),
            conciergeMockViewModel.getShowFeedbackState().value,
            initialChipRecommendationState = RecommendationsResult.Success(
                List(
                    3
                ) { Recommendation("Lorem Ipsum") }), fragmentLifecycleOwner = owner
        )
    }
}

/**
 * Runs during composition and writes the chosen titles straight into the shared cache. It picks a
 * source with the same rule as showSpeakAreaRecommendedChips.
 */
@Composable
private fun RecommendedChatResponseChipsHandler(
    showSpeakAreaRecommendedChips: State<Boolean>,
    cachedRecommendedChatResponse: MutableState<List<String>>,
    recommendedChatResponseList: SnapshotStateList<RecommendedChatState>,
    chatIndex: Int,
    initialChipRecommendationState: RecommendationsResult?
) {
    // The isNotEmpty check stops indexing into an empty list. chatIndex itself must still be
    // within the list's bounds.
    if (showSpeakAreaRecommendedChips.value && recommendedChatResponseList.isNotEmpty()) {
        val recommendedChatResponse = recommendedChatResponseList[chatIndex]
        // Only a success state updates the cache. For other states the previous titles stay in
        // place.
        if (recommendedChatResponse is RecommendedChatState.RecommendedChatSuccess) {
            // ifEmpty { null } makes an empty success skip the assignment, so the cache keeps its
            // last non-empty titles instead of clearing.
            val list = recommendedChatResponse.response.recommendedChatResponseModel.map { it.title }.ifEmpty { null }
            list?.let { cachedRecommendedChatResponse.value = list }
        }
    } else if (!showSpeakAreaRecommendedChips.value && initialChipRecommendationState is RecommendationsResult.Success) {
        // Only a Success result contributes titles. A null or non-success result leaves the cache
        // unchanged.
        val list =
            initialChipRecommendationState.text.map { it.text }.ifEmpty { null }
        list?.let { cachedRecommendedChatResponse.value = list }
    }
}

@Composable
private fun SpeechToTextMonitoring(
    isSpeechListening: Boolean,
    isSpeechToTextStartTransaction: MutableState<Boolean>
) {
    // Re-runs whenever the listening flag changes value.
    LaunchedEffect(key1 = isSpeechListening) {
        // If listening stops while a transaction is still open, the transaction is ended here.
        // Lowering the flag keeps the END handler's check of the flag consistent.
        if (isSpeechToTextStartTransaction.value && isSpeechListening.not()) {
            AnalyticsTracker.endTransaction("Concierge Speak To Text")
            isSpeechToTextStartTransaction.value = false
        }
    }
}

@Composable
private fun getRecommendedChatResponses(recommendedChatResponseList: List<String>): List<@Composable () -> Unit> {
    val chips = mutableListOf<@Composable () -> Unit> ()
    // Chip height is derived from the screen height. For example, a screen 770dp tall gives 70dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // This extra height is shared by every chip. It grows by paddingIncreaseValue each time any
    // chip's text overflows, so one long title raises all chips.
    val extraChipPadding = remember {
        mutableStateOf(0.dp)
    }
    val paddingIncreaseValue = 5.dp
    // With 770dp and one overflow, the height is 70dp + 5dp = 75dp. This triggers a new layout,
    // and the height keeps growing until the text fits.
    val chipHeight = (screenHeight / 11) + extraChipPadding.value

    recommendedChatResponseList.forEach { model ->
        chips.add {
            primaryCard(
                modifier = Modifier.height(chipHeight),
                backgroundColor = AirlineDimens.colors.chipBackground
            ) {

                // The target is the whole title list, so each chip fades its text when the list
                // changes.
                AnimatedContent(
                    targetState = recommendedChatResponseList,
                    transitionSpec = {
                        if (this.targetState == this.initialState) {
                            // When the list is unchanged, no transition runs, which avoids a fade
                            // on plain recomposition. A changed list fades old text out and new
                            // text in over 200ms.
                            ContentTransform(
                                targetContentEnter = EnterTransition.None,
                                initialContentExit = ExitTransition.None
                            )
                        } else ContentTransform(
                            targetContentEnter = fadeIn(
                                animationSpec = tween(
                                    durationMillis = 200,
                                    delayMillis = 0,
                                    easing = EaseIn
                                )
                            ),
                            initialContentExit = fadeOut(
                                animationSpec = tween(
                                    durationMillis = 200,
                                    delayMillis = 0,
                                    easing = EaseOut
                                )
                            )
                        )
                    },
                    label = "changing_text_ease_in_out_animation"
                ) { recommendedChatResponse ->
                    Text(
                        text = recommendedChatResponse[recommendedChatResponseList.indexOf(model)],
                        style = AirlineDimens.fonts.chipLabel,
                        // Grows every chip's height when the text does not fit.
                        onTextLayout = remember(
                            extraChipPadding,
                            paddingIncreaseValue
                        ) {
                            { layoutResult ->
                                if (layoutResult.didOverflowHeight) extraChipPadding.value += paddingIncreaseValue
                            }
                        }
                    )
                }
            }
        }
    }

    return chips
}
