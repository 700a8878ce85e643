/*
 * Draws the concierge chat screen in Compose: a bottom-sheet scaffold holds a lazy list of
 * conversation turns and an input footer on top of it, and the sheet itself holds the feedback
 * form. A single feedbackSelected flag, a list of multi-choice selections and the like list
 * (indexed by chatIndex) are shared by the dim overlay, the sheet's tap strip and the submit
 * section; toggleFeedbackSelected flips the flag and then launches the sheet's expand or collapse.
 * Each response column and the footer write their measured heights into shared MutableStates,
 * which later size the bottom padding and the fade. Button taps go through handleAction or
 * deeplinks to the browser, the embedded web screen, this app, or the passport scan.
 */
package com.cynorix.mobile.android.concierge.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.model.AssistantMessagesModel
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.request.ActionType
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.android.chat.composables.ConciergeHeaderView
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetState
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.library.compose.composables.elements.BottomSheetConfig
import com.cynorix.mobile.library.compose.composables.elements.PageViewBottomSheetScaffold
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.zIndex
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.concierge.ConciergeIcons
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import chat.state.ConciergeStatus
import chat.state.RecommendedChatState
import androidx.compose.runtime.LaunchedEffect
import kotlin.math.abs
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomSheetScaffold
import com.cynorix.mobile.android.core.domain.concierge.response.QueryResponse
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import resources.StringIds

private val ResponseSpacing = 24f 

private val footerSpacing = 32f 

/**
 * Returns true at once while the list is scrolling. Otherwise it returns false only when the first
 * visible item is the current chat and either the list cannot scroll forward or fadeAlpha is at
 * most 0.8. For example, not scrolling, first visible 3, chatIndex 3, can scroll forward and
 * fadeAlpha 0.9 gives true; with fadeAlpha 0.5 it gives false.
 */
@Composable
private fun getShowFadeState(
    lazyListState: LazyListState, chatMessageIndex: Int, fadeAlpha: MutableState<Float>
): Boolean = if (lazyListState.isScrollInProgress) true else {
    // The index is read through a remembered derived state, so this composable only reacts when
    // the index value actually changes and not on every scroll offset change.
    val firstVisibleItemIndex = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    !(firstVisibleItemIndex.value == chatMessageIndex && (!lazyListState.canScrollForward || !(fadeAlpha.value > 0.8f)))
}

private fun State<ConciergeChatResponseTransitionState>.currentTransitionState(): ConciergeChatResponseTransitionState {
    return value
}
/**
 * Reuses this app's own launch intent as an ACTION_VIEW carrying the deeplink URI and the
 * splash-visibility extra, so the link is handled by this app. If the package has no launch
 * intent, nothing happens.
 */
private fun Context.openAppWithDeeplink(actionUrl: String) {
    val launchIntent: Intent? = this.packageManager.getLaunchIntentForPackage(this.packageName)
    if (launchIntent != null) {
        launchIntent.action = Intent.ACTION_VIEW
        launchIntent.data = Uri.parse(actionUrl)
        launchIntent.putExtra("splash_screen_deeplink_visibility", true)
        startActivity(launchIntent)
    }

}

/**
 * Shown after a passport scan. The primary button sends the scan only when scanResults is
 * non-null, so with no result the tap does nothing; the secondary button always starts a new scan.
 */
@Composable
private fun AssistPassportDisplay(
    sendUserMessage: (String,Boolean, inputActionInfo:InputActionInfo?) -> Unit, scanResults: PassportScannable?, lazyListStateAndScope: Pair<LazyListState, CoroutineScope>, chatResponseIndex: Int, navigateToPassportScan: () -> Unit
) {



    ButtonSection {

        PrimaryButton(text = stringResource(id = ConciergeStrings.passportPrimaryButtonLabel), onClick = {
            scanResults?.let {
                // AssistPassportSendAction returns a callable, which the trailing parentheses
                // invoke at once inside the click handler.
                AssistPassportSendAction(
                    sendUserMessage,
                    it,
                    lazyListStateAndScope,
                    chatResponseIndex
                )()
            }

        })

        SecondaryButton(text = stringResource(id = ConciergeStrings.passportSecondaryButtonLabel), onClick = {
            navigateToPassportScan()
        })
    }
}

/**
 * Chooses the target by the action type string. ActionType values are compared by their enum name,
 * and any type that is not listed, including an empty one, falls through to the embedded web
 * screen.
 */
internal fun handleAction(context: Context, actionType: String,actionUrl: String,conciergeAnalytics: ConciergeAnalytics,navigateToPassportScan: () -> Unit) {
    when (actionType) {
        "vaHandOff" -> {
            // Only this branch records an analytics event before the URL opens in an external
            // browser.
            conciergeAnalytics.trackMessageUs()
            context.openUrlInBrowser(actionUrl)
        }
        ActionType.PASSPORT_SCAN.name -> {
            navigateToPassportScan()
        }
        ActionType.DEEPLINK_NAVIGATION.name -> {
            context.openAppWithDeeplink(actionUrl)
        }
        else -> {
            context.openEmebeddedWeb(actionUrl)
        }
    }
}
/**
 * A full-width tappable strip at the top of the sheet. A tap toggles the feedback state, clears
 * the chosen options and resets this chat's rating to null; chatIndex must be a valid index into
 * likeMessageList, or the assignment throws.
 */
@Composable
private fun BottomSheetClickableDrawer(
    feedbackSelected: MutableState<Boolean>, bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope, likeMessageList: SnapshotStateList<Boolean?>, chatIndex: Int,multiChoiceSelections:SnapshotStateList<String>
) {

        Box(
            modifier = Modifier
                .clickable {
                    toggleFeedbackSelected(feedbackSelected, bottomSheetScaffoldState, coroutineScope)
                    multiChoiceSelections.clear()
                    likeMessageList[chatIndex] = null
                }
                .fillMaxWidth()
        )

}
/**
 * A null URL does nothing; otherwise the URL is parsed and handed to a plain ACTION_VIEW intent.
 */
private fun Context.openUrlInBrowser(url: String?) {
    url?.let { ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(it)), null) }
}
/**
 * Looks up the button for this fragment in response.buttonData by fragment index. Nothing is drawn
 * when there is no entry or its label is null.
 */
@Composable
private fun ButtonResponseSection(response: AssistantMessagesModel,conciergeAnalytics: ConciergeAnalytics, navigateToPassportScan: () -> Unit,
                                  fragmentIndex: Int):Unit {

    val context: Context = LocalContext.current
    val buttonData: ButtonData? = response.buttonData[fragmentIndex]

    if (buttonData?.buttonLabel != null) {
        // Any ctaType other than "secondary", including null, is drawn as a primary button inside
        // a ButtonSection.
        if(buttonData.ctaType!="secondary") ButtonSection {
            PrimaryButton(text = buttonData.buttonLabel, onClick = {
                ButtonResponseClickAction(context,buttonData,conciergeAnalytics,navigateToPassportScan)()
            })
        }
        // A secondary CTA is drawn as a bare SecondaryButton, outside any ButtonSection.
        if(buttonData.ctaType=="secondary"){
            SecondaryButton(text = buttonData.buttonLabel,onClick = {
                if(buttonData.actionType=="FLY_READY"){
                    context.openAppWithDeeplink(buttonData.actionUrl)
                } else {
                    ButtonResponseClickAction(context,buttonData,conciergeAnalytics,navigateToPassportScan)()
                }
            })
        }
    }
}
/**
 * Opens the URL in the embedded web activity, passing a load-type extra and the URL extra. A null
 * URL does nothing, and any exception raised while building or starting the intent reaches the
 * caller unchanged.
 */
private fun Context.openEmebeddedWeb(webUrl: String?) {
    try {
        webUrl?.let { url ->
            val launcherIntent = Intent(this, DeltaEmbeddedWeb::class.java.getDeclaredConstructor().newInstance()::class.java)
            launcherIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA,20)
            launcherIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url)
            ContextCompat.startActivity(this, launcherIntent, null)

        }
    }catch (e:Exception){
        throw e
    }
}

/**
 * The header and the animated answer for one chat index, in a column whose measured height is
 * written to itemHeight; ScreenHeightMinusViewHeightsPadding reads that height to size the padding
 * below the conversation.
 */
@Composable
private fun ConciergeChatResponses(
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean?>>,
    itemHeight: MutableState<Dp>,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>,
) {
    val localDensity = LocalDensity.current
    Column(
        // Stores the measured height of the response column in dp
        modifier = Modifier.onGloballyPositioned { coordinates ->
            itemHeight.value = with(localDensity) { coordinates.size.height.toDp() }
        },
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ConciergeHeaderView()
        // The user message list and the like list are passed together as one pair.
        renderAnimatedConciergeResponse(
            parameters,
            chatResponseIndex,
            userMessageAndLikeList,
            lazyListStateAndScope,
            { navigateToPassportScan() },
            feedbackSelectedAndBottomSheetState
        )
    }
}

/**
 * Launches in the given scope, waits 10 ms, then animates to the item after chatIndex. For
 * example, chatIndex 2 scrolls to item 3.
 */
fun smoothScrollToLastIndex(
    scope: CoroutineScope,
    lazyListState: LazyListState,
    chatIndex: Int
) {
    scope.launch {
        delay(10)
        lazyListState.animateScrollToItem(chatIndex + 1)
    }
}

/**
 * Adds a small vertical spacer above the chat responses for one turn.
 */
@Composable
private fun ConciergeResponses(
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean?>>,
    itemHeight: MutableState<Dp>,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    Spacer(
        modifier = Modifier.padding(
            vertical = AirlineDimens.xSmallMargin
        )
    )
    ConciergeChatResponses(
        parameters,
        chatResponseIndex,
        navigateToPassportScan,
        lazyListStateAndScope,
        userMessageAndLikeList,
        itemHeight,
        feedbackSelectedAndBottomSheetState
    )
}

/**
 * Expand and collapse suspend, so they run in a launched coroutine. The direction is chosen from
 * isExpanded when the coroutine runs, not when the call is made.
 */
private fun toggleBottomSheet(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope
) {
    coroutineScope.launch {
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        } else {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
}

private val speakAreaResponseSpacing = 0.dp

/**
 * Entry composable for the speak area. It owns the scaffold state (collapsed at first), the
 * feedback flag and the option selections, and passes the same instances to the content, the
 * overlay and the sheet so that all of them see one feedback session.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConciergeSpeakAreaView(
    conversationParameters: ConciergeConversationParameters,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    lazyListState: LazyListState,
    likeMessageList: SnapshotStateList<Boolean?>,
    fragmentLifecycleOwner: LifecycleOwner
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetScaffoldState =
        rememberBottomSheetScaffoldState(bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))
    val multiChoiceSelections = remember { mutableStateListOf<String>() }
    val feedbackSelected = remember { mutableStateOf(false) }
    val topAppBarState = remember { mutableStateOf<TopAppBarState?>(null) }
    // Rebuilt on every recomposition, but its topAppBarState is remembered, so that state outlives
    // recompositions.
    val bottomSheetConfig = BottomSheetConfig(
        darkEnabled = false,
        isBottomSheetContentClickToToggleEnabled = true,
        topAppBarState = topAppBarState
    )

    PageViewBottomSheetScaffold(
        model = bottomSheetConfig,
        content = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // Pairs the feedback flag with the sheet state so that the deeply nested response
                // views can open the feedback sheet.
                val feedbackPair = Pair(feedbackSelected, bottomSheetScaffoldState)
                // Although it is declared before the content, the overlay's zIndex(1f) draws it
                // above the conversation while feedback is open.
                DisabledOverlay(
                    feedbackSelected = feedbackSelected,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    coroutineScope = coroutineScope,
                    likeMessageList = likeMessageList,
                    chatIndex = conversationParameters.chatIndex,
                    multiChoiceSelections = multiChoiceSelections,
                )

                ConciergeSpeakAreaViewContent(
                    parameters = conversationParameters,
                    lazyListState = lazyListState,
                    userMessageList = userMessageList,
                    navigateToPassportScan = {
                        navigateToPassportScan.invoke()
                    },
                    likeMessageList = likeMessageList,
                    fragmentLifecycleOwner = fragmentLifecycleOwner,
                    feedbackSelectedAndBottomSheetState = feedbackPair
                )
            }
        },
        sheetContent = {
            BottomSheetClickableDrawer(
                feedbackSelected = feedbackSelected,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                coroutineScope = coroutineScope,
                likeMessageList = likeMessageList,
                chatIndex = conversationParameters.chatIndex,
                multiChoiceSelections = multiChoiceSelections
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FeedbackOptions(
                    multiChoiceSelections = multiChoiceSelections,
                    feedbackOptions = conversationParameters.feedbackOptions,
                )
                SubmitFeedbackButtonSection(
                    columnScopeExt = this,
                    feedbackSelected = feedbackSelected,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    scope = coroutineScope,
                    multiChoiceSelections = multiChoiceSelections,
                    conversationParams = conversationParameters,
                    likeList = likeMessageList
                )
            }
        }, sheetPeekHeight = when (feedbackSelected.value) {
            // While feedback is open the sheet peeks at half the screen plus 56dp
            true -> {
                // With a screen height of 800dp the peek is 800 / 2 + 56 = 456dp.
                screenHeight / 2 + 56.dp
            }

            false -> {
                // A zero peek keeps the sheet hidden whenever feedback is not selected.
                0.dp
            }
        }, bottomSheetScaffoldState = bottomSheetScaffoldState
    )
}

/**
 * Flips the flag at once, so the peek height and the overlay change on the next recomposition,
 * then toggles the sheet from its current state. Flag and sheet stay in step only if they started
 * in step: false and collapsed become true and expanding.
 */
internal fun toggleFeedbackSelected(
    feedbackSelected: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope
) {
    feedbackSelected.value = !feedbackSelected.value
    toggleBottomSheet(bottomSheetScaffoldState, coroutineScope)
}

/**
 * Stacks the response list and the input footer in one full-size box and gives them a shared
 * coroutine scope and shared height states.
 */
@Composable
private fun ConciergeSpeakAreaViewContent(
    parameters: ConciergeConversationParameters,
    lazyListState: LazyListState,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean?>,
    fragmentLifecycleOwner: LifecycleOwner,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val coroutineScope = rememberCoroutineScope()
        // The same MutableState is passed to the footer, which writes its height into it, and to
        // ConversationViewHeights, so the list sees the footer's height without any other wiring.
        val footerMaxVisibleHeight = remember {
            mutableStateOf(0.dp)
        }

        val responseVisibleHeight = remember {
            mutableStateOf(0.dp)
        }

        val chatContentHeight = remember {
            mutableStateOf(0.dp)
        }

        // Remembered once. It holds references to the three states rather than their values, so
        // later height writes show up without rebuilding it.
        val conversationViewHeightsCalculations = remember {
            mutableStateOf(
                ConversationViewHeights(
                    footerMaxVisibleHeight,
                    responseVisibleHeight,
                    chatContentHeight
                )
            )
        }

        // The list is drawn first and the footer second, so inside the Box the footer lies over
        // the bottom of the list.
        ConversationResponseList(
            parameters = parameters,
            userMessageList = userMessageList,
            navigateToPassportScan = { navigateToPassportScan() },
            lazyListStateAndScope = Pair(
                lazyListState,
                coroutineScope
            ),
            likeMessageList = likeMessageList,
            conversationViewHeights = conversationViewHeightsCalculations.value,
            feedbackSelectedAndBottomSheetState = feedbackSelectedAndBottomSheetState
        )

        // The footer receives the list state and the scope so that it can scroll the conversation
        // after input.
        UserInputFooter(
            conversationParams = parameters,
            scope = coroutineScope,
            lazyListState = lazyListState,
            pageViewFooterHeight = footerMaxVisibleHeight,
            fragmentLifecycleOwner = fragmentLifecycleOwner
        )
    }
}

/**
 * The concierge speak area chat history view
 */
@Composable
private fun ConversationResponseList(
    parameters: ConciergeConversationParameters,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    likeMessageList: SnapshotStateList<Boolean?>,
    conversationViewHeights: ConversationViewHeights,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    // The latest turn's content height as a fraction of the screen. The padding item writes it,
    // and getShowFadeState reads it to decide the fade.
    val contentHeightAsPercent = remember {
        mutableStateOf(0f)
    }
    val screenHeight =
        Dp(LocalConfiguration.current.screenHeightDp.toFloat())
    // Opaque background at the top, half transparent at the midpoint, and fully transparent from
    // 80% of the height downward.
    val fadingEdgeBrush = Brush.verticalGradient(
        colorStops = arrayOf(
            0f to AirlineDimens.colors.backgroundColor,
            0.5f to AirlineDimens.colors.backgroundColor.copy(alpha = 0.5f),
            0.8f to Color.Transparent
        )
    )
    LazyColumn(
        modifier = Modifier
            .applyFadingEdge(
                fadingEdgeBrush,
                getShowFadeState(
                    lazyListStateAndScope.first,
                    parameters.chatIndex,
                    contentHeightAsPercent
                )
            ),
        state = lazyListStateAndScope.first,
        contentPadding = PaddingValues(
            start = AirlineDimens.mediumPadding,
            top = AirlineDimens.mediumPadding,
            end = AirlineDimens.mediumPadding
        )
    ) {
        // There is one item per entry in the user message list. Each index is handed to the invoke
        // of a ConversationResponseItem built from the shared states.
        items(count = userMessageList.size) {
            with(
                ConversationResponseItem(
                    userMessageList = userMessageList,
                    likeMessageList = likeMessageList,
                    conversationParameters = parameters,
                    conversationViewHeights = conversationViewHeights,
                    lazyListStateAndScope = lazyListStateAndScope,
                    navigateToPassportScan = navigateToPassportScan,
                    feedbackSelectedAndBottomSheetState = feedbackSelectedAndBottomSheetState,
                    contentHeightAsPercent = contentHeightAsPercent,
                    screenHeight = screenHeight.value
                )
            ) { invoke(it) }
        }
    }
}

// Dims the content while feedback is selected; tapping it closes the feedback and resets this chat's rating and selections.
@Composable
private fun DisabledOverlay(
    feedbackSelected: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
    likeMessageList: SnapshotStateList<Boolean?>,
    chatIndex: Int,
    multiChoiceSelections: SnapshotStateList<String>,
) {
    // The dim layer exists only while feedback is open, so the content under it receives taps
    // again once feedback closes.
    if (feedbackSelected.value) {
        Box(
            Modifier
                .fillMaxSize()
                .clickable {
                    toggleFeedbackSelected(feedbackSelected, bottomSheetScaffoldState, coroutineScope)
                    // It resets the same things as the sheet's tap strip, so either way of
                    // dismissing ends the feedback session in the same state.
                    likeMessageList[chatIndex] = null
                    multiChoiceSelections.clear()
                }
                .zIndex(1f)
                .background(Color.Black.copy(alpha = 0.7f))
        )
    }
}

/**
 * weight(1f) gives the option list the column's remaining height, which leaves room for the submit
 * section below it. The nested-scroll interop connection lets its scrolling cooperate with an
 * enclosing View-based scrolling parent.
 */
@Composable
private fun ColumnScope.FeedbackOptions(
    multiChoiceSelections: SnapshotStateList<String>,
    feedbackOptions: List<String>,
) {
    LazyColumn(
        Modifier
            .weight(1f)
            .zIndex(2f)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        contentPadding = PaddingValues(
            start = AirlineDimens.mediumPadding,
            top = AirlineDimens.mediumPadding,
            end = AirlineDimens.mediumPadding
        )
    ) {
        item {
            // A single lazy item draws every option and writes picks into multiChoiceSelections.
            with(FeedbackOptionsItem(feedbackOptions, multiChoiceSelections)) { invoke() }
        }
    }
}

/**
 * A row with the concierge icon at 36dp and the header title, spaced by the small icon size.
 */
@Composable
private fun ConciergeHeader() {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PrimaryImage(
            IconItem(
                drawableRes = ConciergeIcons.conciergeIcon,
                contentDescription = "",
            ), modifier = Modifier.size(36.dp)
        )
        Text(
            text = stringResource(id = ConciergeStrings.conciergeHeaderTitle),
            style = AirlineDimens.fonts.headerTextStyle()
        )
    }
}

/**
 * Builds a view model with mock session and no-op analytics, seeds sample turns and draws the full
 * speak area with them.
 */
@Composable
private fun Preview() {
    val viewModel = remember { ConciergeViewModel(ConciergeDataSource(), createMockUserSessionManager(), createNoOpConciergeAnalytics()) }
    val conversationViewState = remember { mutableStateListOf<RecommendedChatState>() }
    val lazyListState = remember { LazyListState() }
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Each pass adds one entry to sentMessages, loadingFlags and the conversation states and
    // advances the selected index by one, so the lists stay the same length and three turns end up
    // three indices past the start.
    repeat(3) {
        viewModel.setSelectedIndex(viewModel.getSelectedIndex() + 1)
        viewModel.loadingFlags.add(null)
        viewModel.sentMessages.add(Pair("Test Message", true))
        conversationViewState.add(
            RecommendedChatState.RecommendedChatSuccess(
                AssistantMessagesModel(
                    HashMap(),
                    emptyList(),
                    HashMap(),
                    emptyList()
                )
            )
        )
    }

    ConciergeSpeakAreaView(
        conversationParameters = ConciergeConversationParameters(
            uiConversationState = conversationViewState,
            userFullName = viewModel.userNameAndStatus.first,
            chatIndex = viewModel.getSelectedIndex(),
            sendUserMessage = { text, isUser, inputActionInfo ->
                viewModel.sentMessages.add(Pair(text, isUser))
                viewModel.setSelectedIndex(viewModel.getSelectedIndex() + 1)
                viewModel.conversationViewStates.add(RecommendedChatState.RecommendedChatIdle)
                smoothScrollToLastIndex(coroutineScope, lazyListState, viewModel.getSelectedIndex())
            },
            disableUserMessageInput = false,
            showRecommendedChips = false,
            sendConversationFeedbackRequest = {},
            connectToWebSocketClient = {},
            isNetworkAvailable = ConnectivityObserver.Status.Available,
            conciergeAnalytics = viewModel.analytics,
            conciergeWebSocketConnectionState = ConciergeStatus.ConciergeEmpty,
            resetWebSocketClient = {}
        ),
        userMessageList = viewModel.sentMessages,
        navigateToPassportScan = {},
        lazyListState = lazyListState,
        likeMessageList = viewModel.loadingFlags,
        fragmentLifecycleOwner = lifecycleOwner
    )
}

/**
 * Extra height, in dp, added to the turn's height when computing contentHeightAsPercent.
 */
private val conversationResponseSpacing = 44f
/**
 * Extra height added to the padding when the turn fills at most 80% of the screen.
 */
private val conversationFooterSpacing = 20.8.dp

/**
 * When first shown (the key is Unit, so only once per entry into composition), it resets the
 * socket client and logs the banner impression. Try again logs the retry and reconnects.
 */
@Composable
internal fun ReconnectionBanner(parameters: ConciergeConversationParameters) {
    LaunchedEffect(Unit) {
        parameters.resetWebSocketClient()
        parameters.conciergeAnalytics.showErrorBanner()
    }
    ConciergeAlertBannerView(resendLastUserMessage = {
        with(parameters) {
            conciergeAnalytics.tryAgain()
            connectToWebSocketClient()
        }
    })
}

// Pads below the conversation so that the latest content can be scrolled to the top of the screen.
@Composable
internal fun ScreenHeightMinusViewHeightsPadding(
    uiConversationState: RecommendedChatState,
    contentHeightAsPercent: MutableState<Float>,
    screenHeight: Dp,
    conversationViewHeights: ConversationViewHeights
) {
    // Recomputed only when this turn's state changes. For example, item 300dp plus user message
    // 60dp plus 44dp is 404dp, and on an 800dp screen that gives 0.505. The effect runs after
    // composition, so the first frame uses the previous value, which starts at 0.
    LaunchedEffect(key1 = uiConversationState) {
        contentHeightAsPercent.value =
            (conversationViewHeights.itemHeight.value + conversationViewHeights.userMessageHeight.value + conversationResponseSpacing.dp) / screenHeight
    }
    val itemHeight = conversationViewHeights.itemHeight.value
    val userMessageHeight = conversationViewHeights.userMessageHeight.value
    val pageViewFooterHeight = conversationViewHeights.pageViewFooterHeight.value

    // For a short turn the padding is |screen − (item + footer + user) + 20.8dp|. With 800, 300,
    // 100 and 60 this is 360.8dp. For a tall turn it is |item − footer| + screen, so 900 and 100
    // give 1600dp.
    if (contentHeightAsPercent.value <= 0.8f) {
        Spacer(
            modifier = Modifier.padding(
                bottom =
                abs((screenHeight - (itemHeight + pageViewFooterHeight + userMessageHeight) + conversationFooterSpacing).value).dp
            )
        )
    } else {
        Spacer(
            modifier = Modifier.padding(
                bottom =
                abs(itemHeight.value - pageViewFooterHeight.value).dp + screenHeight
            )
        )
    }
}

/**
 * chatResponseIndex must be a valid index into the user message list. The user bubble, which
 * records its height, is drawn only when that entry's Boolean is true, and the concierge responses
 * are always drawn.
 */
@Composable
internal fun SpeakAreaConversationSection(
    userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean?>>,
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    conversationViewHeights: ConversationViewHeights,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    navigateToPassportScan: () -> Unit,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    if (userMessageAndLikeList.first[chatResponseIndex].second) {
        UserMessages(
            parameters.userFullName,
            userMessageAndLikeList.first[chatResponseIndex].first,
            conversationViewHeights.userMessageHeight
        )
    }
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ConciergeResponses(
            parameters,
            chatResponseIndex,
            { navigateToPassportScan() },
            lazyListStateAndScope,
            userMessageAndLikeList,
            conversationViewHeights.itemHeight,
            feedbackSelectedAndBottomSheetState
        )
    }
}

private val successResponseSpacing = 0.dp
private val successFooterSpacing = 0.dp

/**
 * Walks the fragment types of a successful reply and draws each one in order. Types other than
 * text and button draw nothing, and a null list draws no fragments.
 */
@Composable
internal fun SpeakAreaSuccessResponse(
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
        // Fragments are matched by comparing Class objects, so only those exact classes match and
        // subclasses do not.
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
                // Scan results carry the chat index they belong to. For that chat a non-null scan
                // shows the passport buttons and a null scan shows nothing; for any other chat, or
                // with no scan at all, the normal button is drawn.
                conversationParameters.passportScanResults?.also { passportScanResults ->
                    if (passportScanResults.second == chatResponseIndex) {
                        passportScanResults.first?.also {
                            AssistPassportDisplay(
                                sendUserMessage = { message, isSpeech, actionInfo ->
                                    conversationParameters.sendUserMessage(
                                        message,
                                        isSpeech,
                                        actionInfo
                                    )
                                },
                                scanResults = it,
                                lazyListStateAndScope = lazyListStateAndScope,
                                chatResponseIndex = chatResponseIndex,
                                navigateToPassportScan = {
                                    conversationParameters.conciergeAnalytics.trackRetryPassportScan()
                                    navigateToPassportScan() }
                            )
                        }
                    } else {
                        ButtonResponseSection(
                            response,
                            conversationParameters.conciergeAnalytics,
                            { navigateToPassportScan() },
                            index
                        )
                    }
                } ?: run {
                    ButtonResponseSection(
                        response,
                        conversationParameters.conciergeAnalytics,
                        { navigateToPassportScan() },
                        index
                    )
                }
            }
        }

        // The state is true only when the reply is FINAL and no scan is pending or shown. The
        // spacer appears only while it is false, and since successFooterSpacing is 0.dp it takes no
        // height.
        Crossfade(targetState = conversationParameters.sendMessageResponseState == SendMessageState.FINAL &&
                conversationParameters.passportScanResults == null, label = "Bot response transition") { animateFooter ->
            if (!animateFooter) {
                Box(Modifier.height(successFooterSpacing))
            }
        }
    }
}

/**
 * For the chat that owns the scan results, this shows the scanned passport details instead of the
 * fragment text. Otherwise it draws the fragment's attributed text, whose links are tracked and
 * opened in the browser.
 */
@Composable
private fun SpeakAreaTextResponseSection(
    response: AssistantMessagesModel, passportScanResults: Pair<PassportScannable?, Int>?,
    chatResponseIndex: Int,
    conciergeAnalytics: ConciergeAnalytics, fragmentIndex: Int
) {
    val context = LocalContext.current
    if (passportScanResults != null && passportScanResults.second == chatResponseIndex) {
        // If the scan for this chat is null, nothing is drawn, and the fragment text is not shown
        // instead.
        passportScanResults.first?.also { scannable ->
            val gender = passportScanResults.first?.convertGenderCodeToString(
                scannable.gender, context.resources
            )
            // One line per field, each built from a formatted string resource, and joined with
            // newlines into a single text.
            val passportInformation = listOf(
                context.getString(
                    StringIds.passportFullName,
                    scannable.firstName,
                    scannable.middleName,
                    scannable.lastName
                ),
                context.getString(StringIds.passportGender, gender),
                context.getString(StringIds.passportDateOfBirth, scannable.dateOfBirth),
                context.getString(StringIds.passportNumber, scannable.passportNumber),
                context.getString(StringIds.passportNationality, scannable.nationality),
                context.getString(StringIds.passportCitizenship, scannable.nationality),
                context.getString(StringIds.passportIssuingCountry, scannable.issuingCountry)
            )
            Text(
                text = passportInformation.joinToString("\n"),
                style = AirlineDimens.fonts.detailsTextStyle
            )
        }
    } else {
        // getValue throws when textData has no entry for this fragment index, so each text
        // fragment needs a matching entry.
        attributedText(
            text = response.textData.getValue(fragmentIndex),
            onClick = {
                conciergeAnalytics.trackExternalLink()
                context.openUrlInBrowser(it)
            },
            style = AirlineDimens.fonts.bodyTextStyle
        )
    }
}
