/*
 * Renders the assistant chat area as a scrolling list with an input footer pinned over its bottom
 * edge. Each list entry pairs an optional user message card with the assistant's response for the
 * same index. The footer, the user message cards and the response columns report their heights
 * into shared MutableState<Dp> holders bundled in ConversationViewHeights. The last list item uses
 * those heights to size a trailing spacer and to compute a screen-height ratio, which the list
 * also reads to decide whether to fade its edge. Sending from the footer, retrying a failed
 * response and confirming a passport scan all call conversationParameters.sendUserMessage and then
 * smoothScrollToLastIndex. userMessageList, likeMessageList and chatResponses are read with the
 * same index, so each needs an entry for every index of userMessageList.
 */
package com.cynorix.mobile.android.assist.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.assist.R
import com.cynorix.mobile.android.assist.states.AssistConversationViewState
import com.cynorix.mobile.android.assist.states.ConversationState
import com.cynorix.mobile.android.assist.viewmodel.AssistViewModel
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentManager
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics
import com.cynorix.mobile.android.core.domain.assist.AssistDataSource
import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.CardPrimaryBody
import com.cynorix.mobile.library.compose.composables.elements.PageViewFooter
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffoldState
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.cynorix.mobile.library.compose.util.FormattedStringList
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.cynorix.mobile.android.assist.model.AssistConversationParameters
import com.cynorix.mobile.android.assist.model.AssistResponse
import shared.R as SharedR

/**
 * Height of the fade region. fadeHeightWithPadding adds two base paddings to it, and that total is
 * used both in the content-height ratio and in the trailing spacer height.
 */
private val fadeHeight: Dp = AppTheme.largeSpacing
private val fadeHeightWithPadding: Dp = fadeHeight + AppTheme.basePadding * 2

/**
 * Public entry point. It wraps the content in PageViewScaffold, whose state is built from a
 * constant false flag and a remembered state that starts as null, and passes every argument
 * through unchanged.
 */
@Composable
fun AssistSpeakAreaView(
    conversationParameters: AssistConversationParameters,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    lazyListState: LazyListState,
    likeMessageList: SnapshotStateList<Boolean?>,
) {
    PageViewScaffold(
        PageViewScaffoldState(false, remember { mutableStateOf(null) }),
        {
            AssistSpeakAreaViewContent(
                conversationParameters,
                lazyListState,
                userMessageList,
                { navigateToPassportScan() },
                likeMessageList
            )
        }
    )
}

/**
 * Stacks the conversation list and the input footer in one Box. The footer is composed second, so
 * it draws over the list.
 */
@Composable
private fun AssistSpeakAreaViewContent(
    conversationParameters: AssistConversationParameters,
    lazyListState: LazyListState,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // This scope belongs to this composition and is used only by the footer, to scroll after a
        // message is sent.
        val coroutineScope = rememberCoroutineScope()
        // The three height holders start at 0.dp and keep that value until the first layout pass.
        // Each one is written from an onGloballyPositioned callback: this one by the footer, the
        // next by the user message cards and the third by the response columns.
        val pageViewFooterHeight = remember { mutableStateOf(0.dp) }
        // Every list item writes into this same holder, so it holds the height of whichever user
        // message card was positioned most recently.
        val userMessageHeight = remember { mutableStateOf(0.dp) }
        // Every list item writes into this same holder, so it holds the height of whichever
        // response column was positioned most recently.
        val assistResponseHeight = remember { mutableStateOf(0.dp) }
        // The bundle holds the same MutableState objects as the three vals above. Writes made
        // through those vals are therefore visible through the bundle, and remember keeps the one
        // bundle across recompositions.
        val conversationViewHeights by remember {
            mutableStateOf(
                ConversationViewHeights(
                    pageViewFooterHeight,
                    userMessageHeight,
                    assistResponseHeight
                )
            )
        }
        ConversationResponseList(
            conversationParameters,
            userMessageList,
            { navigateToPassportScan() },
            lazyListState,
            likeMessageList,
            conversationViewHeights
        )

        // The footer receives only the footer height holder, because the list side does all of the
        // reading.
        UserInputFooter(
            conversationParameters, coroutineScope, lazyListState,
            pageViewFooterHeight
        )
    }
}

/**
 * Builds one lazy item per entry in userMessageList, and the last item carries the trailing
 * spacer. The fade decision uses conversationParameters.chatResponseListSize, not the size of
 * userMessageList.
 */
@Composable
private fun ConversationResponseList(
    conversationParameters: AssistConversationParameters,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    lazyListState: LazyListState,
    likeMessageList: SnapshotStateList<Boolean?>,
    conversationViewHeights: ConversationViewHeights,
) {
    // Fraction of the screen height taken by the latest exchange.
    // ScreenHeightMinusViewHeightsPadding writes it, and both that function and getShowFadeState
    // read it. Its starting value of 0 keeps the spacer branch chosen until the first measurement.
    val contentHeightAsPercent = remember { mutableStateOf(0f) }
    // This is the full configured screen height in dp, not the height of the list.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val scope = rememberCoroutineScope()
    // With DstIn, only the brush alpha matters, not its colour. Content is fully kept at the top,
    // drawn at half alpha at mid height, and fully hidden from 80% of the list height downward.
    val fadeBrush = Brush.verticalGradient(
        0f to AppTheme.colors.background,
        0.5f to AppTheme.colors.background.copy(alpha = 0.5f),
        0.8f to Color.Transparent
    )

    LazyColumn(
        modifier = Modifier.fadingEdge(
            fadeBrush,
            getShowFadeState(
                lazyListState,
                conversationParameters.chatResponseListSize,
                contentHeightAsPercent
            )
        ),
        state = lazyListState,
        contentPadding = PaddingValues(
            start = AppTheme.basePadding,
            top = AppTheme.basePadding,
            end = AppTheme.basePadding
        )
    ) {
        // Each index renders its user message, if the entry's flag allows it, followed by the
        // response at the same index in chatResponses.
        items(userMessageList.size) { chatResponseIndex ->
            SpeakAreaConversationSection(
                userMessageList,
                conversationParameters,
                chatResponseIndex,
                conversationViewHeights,
                Pair(lazyListState, scope),
                navigateToPassportScan,
                likeMessageList
            )
            // Only the last item gets the trailing spacer. It is keyed on the response at the same
            // index, so chatResponses must have an entry at userMessageList.lastIndex.
            if (chatResponseIndex == userMessageList.lastIndex) {
                ScreenHeightMinusViewHeightsPadding(
                    conversationParameters.chatResponses[chatResponseIndex],
                    contentHeightAsPercent,
                    screenHeight,
                    conversationViewHeights
                )
            }
        }
    }
}

// Offscreen compositing lets the DstIn gradient mask the already drawn content.
private fun Modifier.fadingEdge(brush: Brush, showFade: Boolean): Modifier = if (showFade) {
    this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // This is drawn after drawContent so that DstIn multiplies the content already in the
            // layer by the brush alpha. The rect covers the whole layer.
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
} else {
    // With the fade off, the modifier is returned untouched and no offscreen layer is created.
    this
}

// The fade stays on while scrolling and is hidden once the last response is at the top
// and either nothing is left to scroll or the content fits within 70% of the screen.
@Composable
private fun getShowFadeState(
    lazyListState: LazyListState,
    chatResponseListSize: Int,
    contentHeightAsPercent: MutableState<Float>,
): Boolean {
    // While a scroll is in progress the result is always true, and the index checks below are
    // skipped.
    return if (!lazyListState.isScrollInProgress) {
        // derivedStateOf makes readers recompose only when the first visible index changes, not on
        // every scroll offset change.
        val firstVisibleItemIndex = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
        // Example: with chatResponseListSize 3, the fade is hidden only when firstVisibleItemIndex
        // is 3 and either the list cannot scroll further or the ratio is at most 0.7. With index
        // 2, the result is always true.
        !(firstVisibleItemIndex.value == chatResponseListSize &&
            (!lazyListState.canScrollForward || !(contentHeightAsPercent.value > 0.7f)))
    } else {
        true
    }
}

/**
 * Emits the spacer after the last item. It also recomputes the height ratio that drives both the
 * spacer choice here and the fade decision in the list.
 */
@Composable
private fun ScreenHeightMinusViewHeightsPadding(
    uiConversationState: AssistConversationViewState,
    contentHeightAsPercent: MutableState<Float>,
    screenHeight: Dp,
    conversationViewHeights: ConversationViewHeights
) {
    // Keyed on the last response's view state, so the ratio is recomputed when that state changes,
    // for example from Loading to Success. The heights used are the ones held when the effect
    // runs, not later changes.
    LaunchedEffect(uiConversationState) {
        // Dividing Dp by Dp gives a plain Float. Example: a 300 dp response plus a 100 dp user
        // message plus fadeHeightWithPadding F, on an 800 dp screen, gives (400 + F) / 800.
        contentHeightAsPercent.value =
            (conversationViewHeights.assistResponseHeight.value + conversationViewHeights.userMessageHeight.value + fadeHeightWithPadding) / screenHeight
    }
    val assistResponseHeight = conversationViewHeights.assistResponseHeight.value
    val userMessageHeight = conversationViewHeights.userMessageHeight.value
    val pageViewFooterHeight = conversationViewHeights.pageViewFooterHeight.value
    // Example for the short case: on an 800 dp screen with a 300 dp response, a 120 dp footer and
    // a 100 dp user message, the spacer's bottom padding is 800 - 520 + F = 280 dp + F.
    if (contentHeightAsPercent.value <= 0.7f) {
        // Fills the rest of the screen so the latest exchange can scroll to the top.
        Spacer(
            Modifier.padding(
                bottom = screenHeight - (assistResponseHeight + pageViewFooterHeight + userMessageHeight) + fadeHeightWithPadding
            )
        )
    } else {
        // For tall content, the spacer height is the response height minus the footer height. For
        // example, 700 dp - 120 dp = 580 dp.
        Spacer(
            Modifier.padding(
                bottom = conversationViewHeights.assistResponseHeight.value - conversationViewHeights.pageViewFooterHeight.value
            )
        )
    }
}

/**
 * Chooses what to show for one response. The skeleton, error banner or success content appear only
 * while the connection is Available and the conversation is Ready. Otherwise a generic banner
 * offers a conversation-level retry.
 */
@Composable
private fun AnimatedAssistResponse(
    conversationParameters: AssistConversationParameters,
    chatResponseIndex: Int,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
) {

    // Maps the state to one of three transition targets. Any conversation state other than Ready
    // maps to Error, whatever the indexed response holds.
    val chatResponseTransition by remember {
        derivedStateOf {
            if (conversationParameters.conversationState !is ConversationState.Ready) {
                AssistChatResponseTransitionState.Error
            } else {
                // The when has no else branch, so it covers exactly the three view state
                // subclasses: Error, Loading and Success.
                when (conversationParameters.chatResponses[chatResponseIndex]) {
                    is AssistConversationViewState.Error -> AssistChatResponseTransitionState.Error
                    AssistConversationViewState.Loading -> AssistChatResponseTransitionState.Loading
                    is AssistConversationViewState.Success -> AssistChatResponseTransitionState.Success
                }
            }
        }
    }

    if (conversationParameters.connectionStatus == ConnectivityObserver.Status.Available && conversationParameters.conversationState is ConversationState.Ready) {
        // Crossfade animates between the targets whenever chatResponseTransition changes.
        Crossfade(
            targetState = chatResponseTransition,
            label = "Bot response transition"
        ) { uiConversationState ->
            when (uiConversationState) {
                AssistChatResponseTransitionState.Loading -> {
                    Column(
                        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.smallSpacing),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        AssistSkeletonLoader()
                    }
                }

                AssistChatResponseTransitionState.Error -> {
                    conversationParameters.analytics.showErrorBanner()
                    // Retry resends the user message at this index, with its original display flag
                    // and no InputActionInfo, then scrolls to the item after this index.
                    AssistAlertBanner {
                        val userMessage = userMessageList[chatResponseIndex]
                        conversationParameters.sendUserMessage(userMessage.first, userMessage.second, null)
                        smoothScrollToLastIndex(
                            lazyListStateAndScope.second,
                            lazyListStateAndScope.first,
                            chatResponseIndex
                        )
                    }
                }

                AssistChatResponseTransitionState.Success -> {
                    (conversationParameters.chatResponses[chatResponseIndex] as AssistConversationViewState.Success).run {
                        // The navigation callback is wrapped in a new lambda here, and the same
                        // list and scope pair is passed down for scrolling after a passport
                        // confirmation.
                        SpeakAreaSuccessResponse(
                            response,
                            chatResponseIndex,
                            { navigateToPassportScan() },
                            likeMessageList,
                            conversationParameters,
                            lazyListStateAndScope
                        )
                    }
                }
            }
        }
    } else {
        // Keyed on both connectionStatus and conversationState, so onError and the error banner
        // analytics run once each time either value changes, not on every recomposition.
        LaunchedEffect(conversationParameters.connectionStatus, conversationParameters.conversationState) {
            conversationParameters.onError()
            conversationParameters.analytics.showErrorBanner()
        }
        // This retry is conversation-wide: it logs tryAgain and then calls onRetry, rather than
        // resending a specific message.
        AssistAlertBanner {
            conversationParameters.analytics.tryAgain()
            conversationParameters.onRetry()
        }
    }
}

/**
 * Measures the header and response together into itemHeight, which is the shared
 * assistResponseHeight holder. The stored height therefore includes the header row.
 */
@Composable
private fun AssistChatResponses(
    conversationParameters: AssistConversationParameters,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    itemHeight: MutableState<Dp>,
    likeMessageList: SnapshotStateList<Boolean?>,
) {
    val localDensity = LocalDensity.current

    Column(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                itemHeight.value = with(localDensity) { coordinates.size.height.toDp() }
            },
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        DeltaConciergeHeader()
        AnimatedAssistResponse(
            conversationParameters,
            chatResponseIndex,
            userMessageList,
            lazyListStateAndScope,
            { navigateToPassportScan() },
            likeMessageList
        )
    }
}

/**
 * Places a small gap above each response column. Vertical padding on an empty Spacer gives it a
 * height of twice extraSmallSpacing.
 */
@Composable
private fun AssistResponses(
    conversationParameters: AssistConversationParameters,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    likeMessageList: SnapshotStateList<Boolean?>,
    itemHeight: MutableState<Dp>,
) {

    Spacer(
        Modifier.padding(vertical = AppTheme.extraSmallSpacing)
    )
    AssistChatResponses(
        conversationParameters, chatResponseIndex,
        navigateToPassportScan, lazyListStateAndScope, userMessageList, itemHeight, likeMessageList
    )
}

/**
 * Shows the action buttons carried by a response. The primary button logs a passport scan retry
 * and then navigates to the scanner. The secondary button passes its own text to openEmbeddedLink
 * as the URL.
 */
@Composable
private fun ButtonResponseSection(
    response: AssistResponse,
    assistAnalytics: AssistAnalytics,
    navigateToPassportScan: () -> Unit,
) {
    val context = LocalContext.current
    // The section is shown when at least one of the two button texts is non-null. If both are
    // null, nothing is emitted.
    if (!(response.primaryButtonText == null && response.secondaryButtonText == null)) {
        ButtonSection {
            response.primaryButtonText?.let {
                PrimaryButton(text = it, onClick = {
                    assistAnalytics.trackRetryPassportScan()
                    navigateToPassportScan()
                })
            }
            response.secondaryButtonText?.let {
                SecondaryButton(it) {
                    openEmbeddedLink(context, response.secondaryButtonText)
                }
            }
        }
    }
}

/**
 * Draws one exchange. The user card appears only when the pair's Boolean is true, while the
 * response column is always drawn. Both receive the shared height holders for this list.
 */
@Composable
private fun SpeakAreaConversationSection(
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    conversationParameters: AssistConversationParameters,
    chatResponseIndex: Int,
    conversationViewHeights: ConversationViewHeights,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
) {
    // The second value of the pair is the isLocallyDisplayed flag passed to sendUserMessage, so
    // messages sent with false, such as a passport confirmation, get no user card.
    if (userMessageList[chatResponseIndex].second) {
        UserMessages(
            conversationParameters.userFullName,
            userMessageList[chatResponseIndex].first,
            conversationViewHeights.userMessageHeight
        )
    }
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        AssistResponses(
            conversationParameters,
            chatResponseIndex,
            { navigateToPassportScan() },
            lazyListStateAndScope,
            userMessageList,
            likeMessageList,
            conversationViewHeights.assistResponseHeight
        )
    }
}

/**
 * Lays out a successful response as text, then buttons, then feedback icons. The feedback appears
 * only once sending is FINAL and no passport scan result is pending.
 */
@Composable
private fun SpeakAreaSuccessResponse(
    response: AssistResponse,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
    conversationParameters: AssistConversationParameters,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        SpeakAreaTextResponseSection(
            response,
            conversationParameters.passportScanResults,
            chatResponseIndex
        )

        SpeakAreaButtonResponseSection(
            response,
            { navigateToPassportScan() },
            conversationParameters.analytics,
            conversationParameters.passportScanResults,
            { message, isLocallyDisplayed, inputActionInfo ->
                conversationParameters.sendUserMessage(
                    message,
                    isLocallyDisplayed,
                    inputActionInfo
                )
            },
            chatResponseIndex,
            lazyListStateAndScope
        )

        Crossfade(
            targetState = conversationParameters.sendMessageState == SendMessageState.FINAL && conversationParameters.passportScanResults == null,
            label = "Bot response transition"
        ) { showFeedback ->
            if (showFeedback) {
                Column(
                    verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.mediumSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    PrimaryDivider()
                    AssistFeedbackMechanism(
                        setLikeMessage = { likeFeedback ->
                            likeMessageList[chatResponseIndex] = likeFeedback
                        },
                        likeMessage = likeMessageList[chatResponseIndex],
                        sendConversationFeedbackRequest = { feedback ->
                            conversationParameters.sendConversationFeedback(feedback, response)
                        }
                    )
                }
            }
        }
    }
}

/**
 * If the passport scan result belongs to this response index, the scanned fields are listed in
 * place of the message. If that result holds no scannable, nothing is drawn. Otherwise only the
 * first message is shown, and response.messages must not be empty, because first() throws on an
 * empty list.
 */
@Composable
private fun SpeakAreaTextResponseSection(
    response: AssistResponse,
    passportScanResults: Pair<PassportScannable?, Int>?,
    chatResponseIndex: Int
) {
    val localContext = LocalContext.current
    if (passportScanResults != null && passportScanResults.second == chatResponseIndex) {
        passportScanResults.first?.run {
            // The gender code is turned into text by the scannable itself, using the app
            // resources, and the result may be null.
            val genderString: String? =
                passportScanResults.first?.convertGenderCodeToString(
                    this.gender,
                    localContext.resources
                )
            // Each entry is a formatted string resource filled with scanned fields, and they are
            // displayed in this order as one list.
            val attributionElements = listOf(
                localContext.getString(
                    SharedR.string.assist_user_scan_first_name,
                    this.firstName,
                    this.middleName,
                    this.lastName
                ),
                localContext.getString(
                    SharedR.string.assist_user_scan_gender,
                    genderString
                ),
                localContext.getString(
                    SharedR.string.assist_user_scan_dob,
                    this.dateOfBirth
                ),
                localContext.getString(
                    SharedR.string.assist_user_scan_passport_number,
                    this.passportNumber
                ),
                localContext.getString(
                    SharedR.string.assist_user_scan_country_on_passport,
                    this.nationality
                ),
                localContext.getString(
                    SharedR.string.assist_user_scan_nationality,
                    this.nationality
                ),
                localContext.getString(
                    SharedR.string.assist_user_scan_issuing_country,
                    this.issuingCountry
                )
            )
            FormattedStringList(
                attributionElements,
                AppTheme.typography.bodyMedium
            )
        }
    } else {
        // Links inside the attributed text open through openEmbeddedWeb.
        AttributedText(
            response.messages.first(),
            { openEmbeddedWeb(localContext, it) },
            AppTheme.typography.bodyLarge
        )
    }
}

/**
 * Does nothing for a null URL. Otherwise it starts an ACTION_VIEW intent for the parsed URI from
 * the given context.
 */
private fun openEmbeddedLink(
    context: Context,
    url: String?,
) {
    if (url != null) {
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
    }
}

/**
 * Does nothing for a null URL. Otherwise it starts the embedded web activity with the URL and a
 * load type passed as extras.
 */
private fun openEmbeddedWeb(
    context: Context,
    url: String?,
) {
    if (url != null) {
        val loadUrlKey = DeltaEmbeddedWeb.LOAD_URL_KEY
        // An instance is constructed only to obtain its class for the explicit intent.
        val intent = Intent(context, DeltaEmbeddedWeb()::class.java)
        intent.run {
            putExtra("loadUrl_Type", 20)
            putExtra("com.cynorix.mobile.android.embeddedWebUrl", url)
        }
        ContextCompat.startActivity(context, intent, null)
    }

}

/**
 * Scrolls to the item just after chatIndex. For example, chatIndex 2 targets item 3. The scroll
 * runs in the given scope after a 10 ms delay, so the call returns immediately.
 */
fun smoothScrollToLastIndex(
    scope: CoroutineScope,
    lazyListState: LazyListState,
    chatIndex: Int
) {
    scope.launch {
        delay(10)
        val lastIndex = chatIndex + 1
        lazyListState.animateScrollToItem(lastIndex)
    }
}

/**
 * Encodes the string's UTF-8 bytes, Kotlin's default for toByteArray, with the standard Base64
 * alphabet, with padding and without line breaks. For example, "ab" becomes "YWI=".
 */
fun encodeBase64(inputString: String): String {
    val encoder = Base64.getEncoder()
    val encodedBytes = encoder.encodeToString(inputString.toByteArray())
    return encodedBytes
}

/**
 * Preview that builds a view model from stubs and seeds three exchanges. The third response
 * repeats its text five times, so it is much longer than the other two.
 */
@Preview
@Composable
private fun Preview() {
    val viewModel = remember {
        AssistViewModel(
            AssistDataSource(),
            createUserSessionManagerStub(),
            Class::class.java as EnvironmentManager,
            createAssistAnalyticsStub()
        )
    }
    val chatResponses = remember { mutableStateListOf<AssistConversationViewState>() }
    val lazyListState = remember { LazyListState() }
    val coroutineScope = rememberCoroutineScope()

    // Each pass grows the size counter, the like list, the message list and the response list
    // together, keeping every index valid in all four.
    for (index in (0 until 3)) {
        viewModel.chatResponseListSize = viewModel.chatResponseListSize + 1
        viewModel.likeMessageList.add(null)
        viewModel.userMessageList.add(Pair("Test Message", true))
        chatResponses.add(
            AssistConversationViewState.Success(
                AssistResponse(
                    listOf(
                        if (index == 2)
                            ("As a Reserve cardholder, you have unlimited visits to Sky Club until February 1, 2025.\n\n" +
                                    "During your upcoming trip to Bozeman, you will be able to visit the Sky Club in Atlanta Hartsfield Jackson Airport. " +
                                    "There is no Sky Club available in Bozeman Yellowstone International Airport for your return flight.").repeat(
                                5
                            )
                        else "As a Reserve cardholder, you have unlimited visits to Sky Club until February 1, 2025.\n\n" +
                                "During your upcoming trip to Bozeman, you will be able to visit the Sky Club in Atlanta Hartsfield Jackson Airport. " +
                                "There is no Sky Club available in Bozeman Yellowstone International Airport for your return flight."
                    ),
                    suggestions = emptyList()
                )
            )
        )
    }

    // The sendUserMessage lambda appends the message, raises the size and adds a Loading state,
    // then scrolls using the already increased size.
    AssistSpeakAreaView(
        AssistConversationParameters(
            chatResponses,
            viewModel.userFullName.first,
            viewModel.chatResponseListSize,
            { message, isLocallyDisplayed, _ ->
                viewModel.userMessageList.add(Pair(message, isLocallyDisplayed))
                viewModel.chatResponseListSize = viewModel.chatResponseListSize + 1
                viewModel.chatResponses.add(AssistConversationViewState.Loading)
                smoothScrollToLastIndex(coroutineScope, lazyListState, viewModel.chatResponseListSize)
            },
            false,
            viewModel.isSendingMessage.value,
            { _, _ -> },
            onError = {},
            connectionStatus = ConnectivityObserver.Status.Available,
            analytics = viewModel.analytics,
            conversationState = ConversationState.Ready,
            clearChat = {},
        ),
        viewModel.userMessageList,
        navigateToPassportScan = {},
        lazyListState,
        viewModel.likeMessageList
    )
}

/**
 * Confirming sends the Base64 of the scan result's toString as a message with isLocallyDisplayed
 * false, so no user card appears for it, and then scrolls past this index. Rescanning only calls
 * the given navigation callback.
 */
@Composable
private fun AssistPassportDisplay(
    sendUserMessage: (String, Boolean, InputActionInfo?) -> Unit,
    scanResults: PassportScannable,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
) {
    ButtonSection {
        PrimaryButton(
            text = stringResource(id = R.string.assist_passport_confirm),
            onClick = {
                sendUserMessage(encodeBase64(scanResults.toString()), false, null)
                smoothScrollToLastIndex(
                    lazyListStateAndScope.second,
                    lazyListStateAndScope.first,
                    chatResponseIndex
                )
            }
        )
        SecondaryButton(stringResource(id = R.string.assist_passport_rescan)) {
            navigateToPassportScan()
        }
    }
}

/**
 * Uses the same index test as SpeakAreaTextResponseSection. When the scan result belongs to this
 * response, confirm and rescan buttons replace the response's own buttons, and rescan logs the
 * retry first. A matching result with a null scannable draws nothing.
 */
@Composable
private fun SpeakAreaButtonResponseSection(
    response: AssistResponse,
    navigateToPassportScan: () -> Unit,
    assistAnalytics: AssistAnalytics,
    passportScanResults: Pair<PassportScannable?, Int>?,
    sendUserMessage: (String, Boolean, InputActionInfo?) -> Unit,
    chatResponseIndex: Int,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
) {
    if (passportScanResults != null && passportScanResults.second == chatResponseIndex) {
        passportScanResults.first?.run {
            AssistPassportDisplay(
                { localMessage, isLocallyDisplayed, inputActionInfo ->
                    sendUserMessage(
                        localMessage,
                        isLocallyDisplayed,
                        inputActionInfo
                    )
                },
                this,
                lazyListStateAndScope,
                chatResponseIndex,
                {
                    assistAnalytics.trackRetryPassportScan()
                    navigateToPassportScan()
                }
            )
        }
    } else {
        ButtonResponseSection(response, assistAnalytics, { navigateToPassportScan() })
    }
}

/**
 * Two icons share one interaction source and draw no press indication. Once likeMessage is
 * non-null, both are disabled. A tap sends the feedback enum's name and then records true or
 * false.
 */
@Composable
private fun AssistFeedbackMechanism(
    setLikeMessage: (Boolean) -> Unit,
    likeMessage: Boolean?,
    sendConversationFeedbackRequest: (String) -> Unit,
) {
    val source = remember { MutableInteractionSource() }
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AppTheme.mediumSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        PrimaryIcon(
            IconItem(
                imageVector = if (likeMessage == true) {
                    ImageVector.vectorResource(id = R.drawable.ic_thumbs_up_filled)
                } else {
                    ImageVector.vectorResource(id = R.drawable.ic_thumbs_up)
                },
                contentDescription = stringResource(id = R.string.assist_thumbs_up)
            ),
            Modifier.clickable(
                interactionSource = source,
                indication = null,
                enabled = likeMessage == null, // feedback can only be given once
                onClick = {
                    sendConversationFeedbackRequest(ConversationFeedback.THUMBSUP.name)
                    setLikeMessage(true)
                }
            )
        )
        PrimaryIcon(
            IconItem(
                imageVector = when (likeMessage) {
                    // Thumbs down is drawn filled only when likeMessage is false, so true and null
                    // both use the outline icon.
                    true -> ImageVector.vectorResource(id = R.drawable.ic_thumbs_down)
                    false -> ImageVector.vectorResource(id = R.drawable.ic_thumbs_down_filled)
                    else -> ImageVector.vectorResource(id = R.drawable.ic_thumbs_down)
                },
                contentDescription = stringResource(id = R.string.assist_thumbs_down)
            ),
            Modifier.clickable(
                interactionSource = source,
                indication = null,
                enabled = likeMessage == null, // feedback can only be given once
                onClick = {
                    sendConversationFeedbackRequest(ConversationFeedback.THUMBSDOWN.name)
                    setLikeMessage(false)
                }
            )
        )
    }
}


/**
 * Header row above every response: a 32 dp logo with an empty content description, next to the
 * title string.
 */
@Composable
private fun DeltaConciergeHeader() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Absolute.spacedBy(AppTheme.smallSpacing)
    ) {
        PrimaryImage(
            IconItem(
                drawableRes = R.drawable.assist_concierge_logo,
                contentDescription = "",
            ),
            Modifier.size(32.dp)
        )
        Text(
            text = stringResource(id = R.string.assist_concierge_title),
            style = AppTheme.typography.titleSmall
        )
    }
}

/**
 * Pins the footer to the bottom of a full-size box over the list. The footer's background covers
 * the list behind it, and its measured height goes to pageViewFooterHeight.
 */
@Composable
private fun UserInputFooter(
    conversationParameters: AssistConversationParameters,
    scope: CoroutineScope,
    lazyListState: LazyListState,
    pageViewFooterHeight: MutableState<Dp>,
) {
    val localDensity = LocalDensity.current

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PageViewFooter(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .onGloballyPositioned { coordinates ->
                        pageViewFooterHeight.value =
                            with(localDensity) { coordinates.size.height.toDp() }
                    },
                adaptToKeyboard = true,
                content = {
                    AssistChatCarouselFooter(
                        conversationParameters.chatResponses,
                        conversationParameters.isSendingMessage,
                        { message, isLocallyDisplayed, inputActionInfo ->
                            conversationParameters.sendUserMessage(message, isLocallyDisplayed, inputActionInfo)
                            // chatResponseListSize is the value from this composition, so the
                            // scroll targets the item after that count as it was before the send.
                            smoothScrollToLastIndex(
                                scope,
                                lazyListState,
                                conversationParameters.chatResponseListSize
                            )
                        },
                        conversationParameters.chatResponseListSize,
                        conversationParameters.clearChat
                    )
                },
                applyInsets = true
            )
        }
    }
}

/**
 * Shows the sender's formatted name above the message text inside a card, and reports the card's
 * height into the shared userMessageHeight holder.
 */
@Composable
private fun UserMessages(
    userFullName: List<String>,
    userMessage: String,
    userMessageHeight: MutableState<Dp>,
) {
    val localDensity = LocalDensity.current

    CardPrimaryBody(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            userMessageHeight.value = with(localDensity) { coordinates.size.height.toDp() }
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.extraSmallSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    formatUserFullName(userFullName),
                    style = AppTheme.typography.labelMedium,
                )
                Text(
                    userMessage,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }
    )
}
