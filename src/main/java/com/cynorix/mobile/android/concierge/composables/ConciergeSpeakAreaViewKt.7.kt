package com.cynorix.mobile.android.concierge.composables

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.concierge.model.AssistantMessagesModel
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.response.QueryResponse
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.formatSharedString
import kotlinx.coroutines.CoroutineScope
import resources.StringIds

private val ResponseSpacing = 0.dp
private val footerSpacing = 0.dp

@Composable
private fun SpeakAreaSuccessResponse(
    response: AssistantMessagesModel,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
    conversationParameters: ConciergeConversationParameters,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry is a fragment class, not an instance, so fragments are matched by type. Types
        // other than text and button render nothing, and a null list renders no fragments. The
        // list position is also the key used to look up that fragment's text.
        response.listOfAppSyncFragments?.forEachIndexed { index, speechResponse ->
            if (speechResponse == QueryResponse.AppSyncFragmentText::class.java) {
                SpeakAreaTextResponseSection(
                    response,
                    conversationParameters.passportScanResults,
                    chatResponseIndex,
                    conversationParameters.conciergeAnalytics,
                    index
                )
            } else if (speechResponse == QueryResponse.AppSyncFragmentButton::class.java) {
                // The pair holds the scanned passport (first) and the index of the chat response
                // it belongs to (second). If the scan belongs to this response but the passport is
                // null, this button fragment renders nothing.
                conversationParameters.passportScanResults?.also { passportScanResults ->
                    if (passportScanResults.second == chatResponseIndex) {
                        passportScanResults.first?.also {
                            // Retry records the analytics event before reopening the scanner.
                            assistPassportDisplay(
                                sendMessage = { message, isSpeech, actionInfo ->
                                    conversationParameters.sendUserMessage(
                                        message,
                                        isSpeech,
                                        actionInfo
                                    )
                                },
                                passportScannable = it,
                                lazyListStateAndScope = lazyListStateAndScope,
                                index = chatResponseIndex,
                                onRetry = {
                                    conversationParameters.conciergeAnalytics.trackRetryPassportScan()
                                    navigateToPassportScan() }
                            )
                        }
                    } else {
                        buttonResponseSection(
                            response,
                            conversationParameters.conciergeAnalytics,
                            { navigateToPassportScan() },
                            index
                        )
                    }
                } ?: run {
                    buttonResponseSection(
                        response,
                        conversationParameters.conciergeAnalytics,
                        { navigateToPassportScan() },
                        index
                    )
                }
            }
        }

        // The state is true only when the reply is FINAL and no scan is pending or shown. The
        // spacer appears only while it is false, and since footerSpacing is 0.dp it takes no
        // height.
        Crossfade(targetState = conversationParameters.sendMessageResponseState == SendMessageState.FINAL &&
                conversationParameters.passportScanResults == null, label = "Bot response transition") { animateFooter ->
            if (!animateFooter) {
                Box(Modifier.height(footerSpacing))
            }
        }
    }
}

@Composable
private fun SpeakAreaTextResponseSection(
    response: AssistantMessagesModel, passportScanResults: Pair<PassportScannable?, Int>?,
    chatResponseIndex: Int,
    conciergeAnalytics: ConciergeAnalytics, fragmentIndex: Int
) {
    val context = LocalContext.current
    // A scan tied to this response replaces the text fragment with a passport summary. A null
    // passport renders nothing here.
    if (passportScanResults != null && passportScanResults.second == chatResponseIndex) {
        passportScanResults.first?.also { scannable ->
            val gender = passportScanResults.first?.convertGenderCodeToString(
                scannable.getGender(), context.resources
            )
            val passportInformation = listOf(
                context.getString(
                    StringIds.passportFullName,
                    scannable.getFirstName(),
                    scannable.getMiddleName(),
                    scannable.getLastName()
                ),
                context.getString(StringIds.passportGender, gender),
                context.getString(StringIds.passportDateOfBirth, scannable.getDateOfBirth()),
                context.getString(StringIds.passportNumber, scannable.getPassportNumber()),
                context.getString(StringIds.passportNationality, scannable.getNationality()),
                context.getString(StringIds.passportCitizenship, scannable.getNationality()),
                context.getString(StringIds.passportIssuingCountry, scannable.getIssuingCountry())
            )
            formatSharedString(
                passportInformation,
                style = AirlineDimens.fonts.detailsTextStyle
            )
        }
    } else {
        // textData must hold an entry for every text fragment index, because getValue throws
        // instead of returning null.
        attributedText(
            text = response.textData.getValue(fragmentIndex),
            onLinkClick = {
                conciergeAnalytics.trackExternalLink()
                openExternalUrl(context, it)
            },
            style = AirlineDimens.fonts.bodyTextStyle
        )
    }
}

@Composable
private fun displayResponseBody(
    response: AssistantMessagesModel,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
    conversationParameters: ConciergeConversationParameters,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    // A task error takes precedence over all fragments. `also` returns the non-null error, so the
    // success body renders only when taskError is null.
    response.taskError?.also { taskError ->
        if (conversationParameters.passportScanResults?.second == chatResponseIndex) {
            displayTaskErrorBody(taskError, conversationParameters, lazyListStateAndScope)
        } else {
            Box {
                SpeakAreaErrorResponse()
                displaySpeakAreaTaskError(taskError, conversationParameters, lazyListStateAndScope)
            }
        }
    } ?: SpeakAreaSuccessResponse(
        response,
        chatResponseIndex,
        navigateToPassportScan,
        likeMessageList,
        conversationParameters,
        lazyListStateAndScope,
        feedbackSelectedAndBottomSheetState
    )
}

@Composable
fun displayResponseFooter(
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>,
    responseFeedbackReasonList: SnapshotStateList<String>,
    index: Int,
    sendFeedback: (Int?, String) -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>
) {
    // The pair's first value is the feedback-selected flag and its second is the scaffold state
    // driving the sheet.
    feedbackSelectedAndBottomSheetState.run {
        // With a peek height of 0.dp the feedback sheet is fully hidden until the scaffold state
        // expands it.
        BottomSheetScaffold(
            scaffoldState = second,
            sheetContent = {
                bottomSheetClickableDrawer(
                    first, second, rememberCoroutineScope(),
                    likeMessageList, index, responseFeedbackReasonList
                )
            },
            sheetPeekHeight = 0.dp,
            sheetBackgroundColor = deltaColorScheme.surface,
            backgroundColor = deltaColorScheme.surface
        ) {
            Row(
                modifier = Modifier
                    .background(deltaColorScheme.surface)
                    .padding(0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the feedback controls fill the remaining width, leaving the
                // padded Box as a fixed trailing gap.
                feedbackFooter(index, sendFeedback, likeMessageList, Modifier.weight(1f))
                Box(Modifier.padding(AirlineDimens.mediumMargin))
            }
        }
    }
}
