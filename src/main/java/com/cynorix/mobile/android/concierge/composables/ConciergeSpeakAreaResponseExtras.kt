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

/*
 * Two speak-area pieces of another version that nothing calls: a response body that shows a task
 * error (AssistantMessagesModel has no taskError here) and a thumbs feedback footer. They were
 * moved out of ConciergeSpeakAreaViewKt.kt unchanged so that the speak area builds; this file stays
 * out of the build.
 */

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
                BottomSheetClickableDrawer(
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
