package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.composables.elements.pageViewFooter
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.CoroutineScope

@Composable
private fun SubmitFeedbackButtonSection(
    columnScopeExt: ColumnScope,
    feedbackSelected: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    scope: CoroutineScope,
    multiChoiceSelections: SnapshotStateList<String>,
    conversationParams: ConciergeConversationParameters,
    likeList: SnapshotStateList<Boolean>
) {
    // ColumnScope is passed in so that weight and align below resolve against the caller's Column.
    // Both are ColumnScope extensions and would not compile outside it.
    with(columnScopeExt) {
        // With fill = false, this section may take up to a 2f share of the remaining height but
        // can shrink to its content.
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
                // Stays disabled while no multi-choice option is selected. The list is a
                // SnapshotStateList, so each selection change recomposes this button.
                PrimaryButton(
                    text = stringResource(id = ConciergeStrings.viewAirlineSection),
                    enabled = multiChoiceSelections.isNotEmpty(),
                    onClick = submitFeedbackPrimaryAction(
                        feedbackSelected,
                        bottomSheetScaffoldState,
                        scope,
                        conversationParams,
                        multiChoiceSelections
                    )
                )

                // Unlike the primary action, this action also receives likeList.
                SecondaryButton(
                    text = stringResource(id = ConciergeStrings.cancelChat),
                    onClick = submitFeedbackSecondaryAction(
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
 * Bottom-pinned chat input footer that reports its own height through pageViewFooterHeight.
 */
@Composable
private fun UserInputFooter(
    conversationParams: ConciergeConversationParameters,
    scope: CoroutineScope,
    lazyListState: LazyListState,
    pageViewFooterHeight: MutableState<Dp>,
    fragmentLifecycleOwner: LifecycleOwner
) {
    val density = LocalDensity.current
    // The Box fills the available space so the Column below can be aligned to its bottom edge.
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
            // The positioning callback is remembered on pageViewFooterHeight and density. A fresh
            // lambda is built only when one of them changes, not on every recomposition.
            pageViewFooter(
                modifier = Modifier
                    .background(color = AirlineDimens.colors.footerBackground)
                    // Records the measured footer height in dp
                    .onGloballyPositioned(
                        remember(pageViewFooterHeight, density) {
                            { coordinates: LayoutCoordinates ->
                                pageViewFooterHeight.value = with(density) {
                                    // Layout height is in pixels. For example, 168 px at density
                                    // 2.0 is stored as 84 dp.
                                    coordinates.size.height.toDp()
                                }
                            }
                        }
                    ),
                withBottomBar = true,
                footerView = {
                    ConciergeChatCarouselFooterView(
                        uiConversationState = conversationParams.uiConversationState,
                        isDisableMessageInput = conversationParams.disableUserMessageInput,
                        onQuerySubmitAction = userInputFooterAction(
                            scope,
                            lazyListState,
                            conversationParams
                        ),
                        chatIndex = conversationParams.chatIndex,
                        showRecommendedChips = conversationParams.showRecommendedChips,
                        recommendedChipsLifecycleOwner = fragmentLifecycleOwner
                    )
                },
                showDivider = true
            )
        }
    }
}
