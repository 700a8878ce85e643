/*
 * Renders the footer of an assist chat: a looping carousel of suggested reply chips above a
 * free-text message field, both of which forward text through sendUserMessage. Chip texts come
 * from the loaded chip recommendation state. They are cached in remembered state, so they persist
 * when a later state carries no chips. When input is disabled, one pointer-consuming modifier on
 * the enclosing column blocks every touch, while the chips are drawn at half alpha and the field
 * is put in its disabled state. Chip height is derived from screen height and grows in shared 5dp
 * steps whenever any chip's text overflows.
 */
package com.cynorix.mobile.android.assist.composables

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.assist.AssistStrings
import com.cynorix.mobile.android.assist.viewmodel.AssistViewModel
import com.cynorix.mobile.android.core.domain.assist.AssistDataSource
import com.cynorix.mobile.android.core.domain.concierge.response.RecommendedChipText
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ChipCard
import com.cynorix.mobile.library.compose.composables.elements.TextFieldView
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme

import assiststate.AssistChatResponseState
import assiststate.ChipRecommendationState

@Composable
fun AssistChatCarouselFooterView(
    recommendedChatResponseList: SnapshotStateList<AssistChatResponseState> = mutableStateListOf(),
    disableUserMessageInput: Boolean,
    sendUserMessage: (message: String) -> Unit,
    chatIndex: Int = 0,
    showRecommendedChips: Boolean = false,
    initialChipRecommendationState: ChipRecommendationState? = null
) {
    // Captured once here so the onDone callback can dismiss the keyboard after sending or on blank
    // input.
    val focusManager = LocalFocusManager.current
    // When disabled, the modifier consumes events before any child sees them, so neither the
    // carousel nor the text field reacts to taps.
    Column(
        modifier = if (disableUserMessageInput) Modifier.gesturesDisabled(true) else Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Survives recomposition and is overwritten only by a loaded state with at least one chip,
        // so a later loading or empty state keeps showing the previous chips.
        val cachedInitialRecommendedChatResponse = remember { mutableStateOf(emptyList<String>()) }
        (initialChipRecommendationState as? ChipRecommendationState.ChipRecommendationLoaded)?.list?.apply {
            // Assigning during composition is only a write when the mapped texts are non-empty. An
            // empty loaded list leaves the cache untouched.
            this.map { it.text }.apply { if (this.isNotEmpty()) cachedInitialRecommendedChatResponse.value = this }
        }
        // Click indices are resolved against the same cached list that built the items, so
        // position it in the carousel sends that chip's text. Chips are enabled only while the
        // cache is non-empty.
        PeekingCarousel(
            items = getRecommendedChatResponses(recommendedChatResponseList = cachedInitialRecommendedChatResponse.value),
            itemModifier = if (disableUserMessageInput) Modifier.alpha(0.5f) else Modifier,
            onItemClick = { sendUserMessage(cachedInitialRecommendedChatResponse.value[it]) },
            showIndicators = false,
            infiniteLoop = true,
            isVisible = remember { mutableStateOf(false) },
            isDisabled = disableUserMessageInput,
            isChipsEnabled = cachedInitialRecommendedChatResponse.value.isNotEmpty()
        )
        Spacer(modifier = Modifier.padding(AppTheme.spacerPadding))

        // Holds the typed text across recompositions. It is cleared only after a successful send.
        var message by remember { mutableStateOf("") }
        TextFieldView(
            textFieldViewModel = TextFieldViewModel(
                controlState = if (disableUserMessageInput) ControlState.DISABLED else ControlState.NORMAL,
                value = message,
                hint = stringResource(id = AssistStrings.messageInputHint),
                imeAction = ImeAction.Done,
                onDone = {
                    if (message.isNotBlank()) {
                        // Sends first, then drops focus, then resets the text, so the callback
                        // receives the full message.
                        sendUserMessage(message)
                        focusManager.clearFocus()
                        message = ""
                    } else {
                        // Blank input such as three spaces is not sent and is left in the field.
                        // Only the keyboard is dismissed.
                        focusManager.clearFocus()
                    }
                },
                onValueChange = {
                    message = it
                }
            )
        )
    }
}

// Consumes every pointer event in the initial pass so nothing below receives gestures.
@SuppressLint("ReturnFromAwaitPointerEventScope")
private fun Modifier.gesturesDisabled(isDisabled: Boolean) = if (isDisabled) {
    // The Unit key keeps the same gesture coroutine across recompositions. It ends only when the
    // modifier is removed because input was re-enabled.
    pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                // The Initial pass runs parent to child, so consuming here marks each change as
                // handled before any descendant processes it.
                awaitPointerEvent(PointerEventPass.Initial)
                    .changes
                    .forEach(PointerInputChange::consume)
            }
        }
    }
} else {
    // Disabled false leaves the modifier chain unchanged.
    this
}

/**
 * Wraps each text in its own composable lambda for the carousel. All lambdas share the single
 * height state created below.
 */
@Composable
private fun getRecommendedChatResponses(recommendedChatResponseList: List<String>): List<@Composable () -> Unit> {
    val configuration = LocalConfiguration.current
    // Starts at 0dp and only increases, so chips never shrink back within this composition.
    val extraChipPadding = remember { mutableStateOf(0.dp) }
    // Base height is one eleventh of the screen height. For example, a 770dp screen gives 70dp,
    // and two overflow rounds raise it to 80dp for every chip.
    val chipHeight = (configuration.screenHeightDp / 11F).dp + extraChipPadding.value
    val paddingIncreaseValue = 5.dp
    // One chip per string, in list order, matching the indices used by onItemClick.
    return recommendedChatResponseList.map {
        {
            ChipCard(
                modifier = Modifier
                    .height(chipHeight),
                backgroundColor = AppTheme.colors.cardBackground,
                textContent = @Composable {
                    // Keyed on the whole list, so replacing the texts crossfades every chip rather
                    // than only the ones that changed.
                    AnimatedContent(
                        targetState = recommendedChatResponseList,
                        transitionSpec = {
                            if (targetState != initialState) {
                                // A 200ms fade in and a 200ms fade out run together, giving a
                                // crossfade between the old and new list.
                                ContentTransform(
                                    targetContentEnter = fadeIn(animationSpec = tween(durationMillis = 200, easing = EaseIn)),
                                    initialContentExit = fadeOut(animationSpec = tween(durationMillis = 200, easing = EaseOut))
                                )
                            } else {
                                // An unchanged list produces no visible transition.
                                ContentTransform(targetContentEnter = EnterTransition.None, initialContentExit = ExitTransition.None)
                            }
                        },
                        label = "changing_text_ease_in_out_animation"
                    ) { animatedResponseList ->
                        Text(
                            text = animatedResponseList[recommendedChatResponseList.indexOf(it)],
                            style = AppTheme.typography.chipText,
                            onTextLayout = { textLayoutResult ->
                                // Chips grow taller until their text no longer overflows.
                                if (textLayoutResult.didOverflowHeight) extraChipPadding.value += paddingIncreaseValue
                            }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Shows the footer twice: once driven by view model state with no initial chips, and once disabled
 * with three loaded chips.
 */
@Composable
private fun Preview() {
    // The view model is built from fake session and analytics implementations, so the preview
    // needs no real services.
    val previewViewModel = AssistViewModel(
        AssistDataSource(),
        FakeUserSessionManagerImpl(),
        null,
        FakeAssistAnalyticsImpl()
    )
    val chipText = "Lorem Ipsum"
    PageView {
        // No initialChipRecommendationState is passed, so the chip cache stays empty and the
        // carousel is disabled.
        AssistChatCarouselFooterView(
            recommendedChatResponseList = previewViewModel.recommendedChatResponseList(),
            disableUserMessageInput = previewViewModel.disableUserMessageInput().value,
            sendUserMessage = { },
            chatIndex = previewViewModel.chatIndex(),
            showRecommendedChips = previewViewModel.showRecommendedChips().value
        )

        // Forces the disabled look: chips at half alpha, a disabled text field and all gestures
        // swallowed.
        AssistChatCarouselFooterView(
            recommendedChatResponseList = previewViewModel.recommendedChatResponseList(),
            disableUserMessageInput = true,
            sendUserMessage = { },
            chatIndex = previewViewModel.chatIndex(),
            showRecommendedChips = previewViewModel.showRecommendedChips().value,
            initialChipRecommendationState = ChipRecommendationState.ChipRecommendationLoaded(List(3) {
                // Only the text field is read by the footer. Three identical texts show the
                // carousel with repeated chips.
                RecommendedChipText(
                    text = chipText,
                    value = ""
                )
            })
        )
    }
}
