/*
 * Wraps the Material bottom sheet scaffold in the app theme and fills its slots from a
 * BottomSheetConfig: an optional top bar, a sheet column with an optional drag indicator, and a
 * main content column. The same BottomSheetScaffoldState is handed to the scaffold and to
 * toggleBottomSheet, so a tap on the sheet moves the very sheet being drawn. The toggle runs in a
 * coroutine scope remembered by the composable, because expanding and collapsing are suspend calls
 * that a click handler cannot make directly.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageViewBottomSheetScaffold(
    model: BottomSheetConfig = BottomSheetConfig(),
    content: @Composable (PaddingValues) -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetBackgroundColor: Color = AirlineDimens.colors.bottomSheetBackground,
    sheetPeekHeight: Dp,
    floatingActionButton: (@Composable () -> Unit)? = null,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState()
) {
    // The scope is cancelled when this composable leaves composition, which also stops any sheet
    // animation still running.
    val coroutineScope = rememberCoroutineScope()
    AirlineTheme(darkEnabled = model.darkEnabled) {
        // When the top bar state holds null, topBar stays null and the scaffold draws no top bar.
        val topBar: (@Composable () -> Unit)? = model.topAppBarState.value?.let { {
            PrimaryTopAppBar(
                state = it
            )
        } }
        val shape = createFooterShape()

        BottomSheetScaffold(
            sheetContent = {
                val modifier = if (model.isBottomSheetContentClickToToggleEnabled) {
                    // Both branches set the same test tag, so tests find the sheet whether or not
                    // it is clickable. Here the whole column, including the caller's content, is
                    // the tap target.
                    Modifier
                        .testTag(model.bottomSheetScaffoldSheetContentTestTag)
                        .clickable(onClick = {
                            toggleBottomSheet(
                                coroutineScope,
                                bottomSheetScaffoldState
                            )
                        })
                } else {
                    Modifier.testTag(model.bottomSheetScaffoldSheetContentTestTag)
                }
                Column(
                    modifier = modifier
                ) {
                    // The indicator sits above the caller's sheet content.
                    if (model.shouldShowDragIndicator) {
                        DragIndicatorRow()
                    }
                    sheetContent()
                }
            },
            scaffoldState = bottomSheetScaffoldState,
            topBar = topBar,
            floatingActionButton = floatingActionButton,
            floatingActionButtonPosition = floatingActionButtonPosition,
            sheetShape = shape,
            sheetElevation = AirlineDimens.mediumSpacing,
            sheetBackgroundColor = sheetBackgroundColor,
            sheetContentColor = AirlineDimens.colors.bottomSheetContent,
            sheetPeekHeight = sheetPeekHeight,
            backgroundColor = AirlineDimens.colors.pageBackground,
            content = { padding ->
                val modifier = if (!model.overridePadding) {
                    // This fixed padding is added on top of the scaffold padding. The scaffold
                    // padding is not applied here but passed to content, which must apply it
                    // itself.
                    Modifier.padding(AirlineDimens.mediumPadding)
                } else {
                    Modifier
                }
                Column(modifier) {

                    content(padding)
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
fun toggleBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    coroutineScope.launch {
        // Any state other than expanded, such as collapsed, leads to expand. A second tap after
        // the sheet opens collapses it again.
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        } else {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
}
