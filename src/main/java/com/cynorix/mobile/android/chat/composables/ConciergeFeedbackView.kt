/*
 * Renders a like/dislike feedback control for a concierge chat message, shown as a divider, a
 * title and two icons. ConciergeFeedbackView keeps the chosen value in remembered state and passes
 * it to ConciergeFeedback. ConciergeFeedback picks the title and the selected or unselected icons
 * from that value and reports taps back through a callback. Once a value is stored, both icons are
 * disabled. Three preview functions render the null, false and true states.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Stateless: null means no feedback yet, true liked, false disliked. The caller owns the value and
 * must pass back what onFeedbackSubmit reports, or the icons stay enabled and unselected.
 */
@Composable
private fun ConciergeFeedback(likeMessage: Boolean? = null, onFeedbackSubmit: (Boolean) -> Unit = {}) {
    // Both icons share one interaction source; with indication set to null, no ripple is drawn on
    // tap.
    val interactionSource = remember { MutableInteractionSource() }
    // For example, false gives the disliked title and null gives the prompt title.
    val titleText = when (likeMessage) {
        true -> stringResource(ChatStrings.feedbackLikedTitle)
        false -> stringResource(ChatStrings.feedbackDislikedTitle)
        else -> stringResource(ChatStrings.feedbackPromptTitle)
    }
    Text(
        titleText,
        color = AirlineDimens.colors.primaryText(),
        style = AirlineDimens.fonts.titleStyle()
    )
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.Top,
    ) {
        // Shows the selected drawable only when likeMessage is true; null and false both show the
        // unselected one.
        PrimaryIcon(
            iconItem = IconItem(
                imageVector = if (likeMessage == true) {
                    ImageVector.vectorResource(id = ChatDrawables.likeSelected)
                } else {
                    ImageVector.vectorResource(id = ChatDrawables.likeUnselected)
                },
                contentDescription = stringResource(ChatStrings.likeIconDescription)
            ),
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    // Feedback can only be given while none has been given yet
                    enabled = likeMessage == null,
                    onClick = { onFeedbackSubmit(true) }
                )
        )
        // Mirrors the like icon: it is selected only for false and reports false on click. It uses
        // the same null check, so once either choice is recorded neither icon responds.
        PrimaryIcon(
            iconItem = IconItem(
                imageVector = if (likeMessage == false) {
                    ImageVector.vectorResource(id = ChatDrawables.dislikeSelected)
                } else {
                    ImageVector.vectorResource(id = ChatDrawables.dislikeUnselected)
                },
                contentDescription = stringResource(ChatStrings.dislikeIconDescription)
            ),
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = likeMessage == null,
                    onClick = { onFeedbackSubmit(false) }
                )
        )
    }
}

/**
 * Initial state, with both icons enabled and unselected.
 */
@Composable
private fun ConciergeFeedbackMechanismDefaultPreview() {
    PageView {
        Column {
            ConciergeFeedback(null)
        }
    }
}

@Composable
private fun ConciergeFeedbackMechanismDislikePreview() {
    PageView {
        Column {
            ConciergeFeedback(false)
        }
    }
}

@Composable
private fun ConciergeFeedbackMechanismLikePreview() {
    PageView {
        Column {
            ConciergeFeedback(true)
        }
    }
}

/**
 * Stateful wrapper that records the first choice locally, so the icons update without the caller
 * holding state.
 */
@Composable
private fun ConciergeFeedbackView(onFeedbackSubmit: (Boolean) -> Unit = {}) {
    // Starts at null so both icons are enabled; remember keeps the choice across recompositions
    // while this stays in the composition.
    val isFeedbackSubmitted = remember { mutableStateOf<Boolean?>(null) }
    PrimaryDivider()
    // The state is set before the outer callback runs, so the next recomposition disables both
    // icons.
    ConciergeFeedback(likeMessage = isFeedbackSubmitted.value) { status ->
        isFeedbackSubmitted.value = status
        onFeedbackSubmit(status)
    }
}
