/*
 * Shows the scan screen; for passport scans it is wrapped in a bottom-sheet scaffold whose sheet
 * holds an icon, a title and four scanning tips. The sheet state is remembered here and shared by
 * the scaffold and a keyed effect. That effect watches the view model's analyzing value and, on
 * each rise to true, flips the sheet through a coroutine started on the composition's scope. Other
 * scanner types render the scan screen directly, with no sheet.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.view.composables

import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.viewmodel.ScannerViewModel
import com.cynorix.mobile.library.compose.composables.elements.BottomSheetConfig
import com.cynorix.mobile.library.compose.composables.elements.PageViewBottomSheetScaffold
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.util.FormattedStringList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import omniture.PassportOmniture
import ColorResources.DrawableIds
import ColorResources.StringIds

/**
 * Radius for the sheet content's two top corners only; the bottom corners stay square.
 */
private val cornerRadius = 12.dp

/**
 * Height of the sheet left visible when collapsed, handed to the scaffold through
 * getSheetPeekHeight.
 */
private val sheetPeekHeight = 72.dp

@Composable
fun ScanningTipsBottomSheetView(
    scannerViewModel: ScannerViewModel,
    previewView: PreviewView,
    scannerType: ScannerType,
    passportOmniture: PassportOmniture,
    passengerName: String,
    isNativeTravelDocsToggleEnabled: Boolean,
) {

    // This scope belongs to the composition, so coroutines launched in it are cancelled when this
    // composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts Expanded, so the tips show on first display; being remembered, each later
    // toggle persists across recompositions.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Expanded)
    )

    // This launches one toggle of the sheet each time analyzing turns true, even for scanner
    // types that never show it.
    val analyzing = scannerViewModel.analyzing.value
    // The effect restarts only when analyzing changes, and only a change to true acts. For
    // example, the sequence false, true, false, true gives two toggles: expanded to collapsed,
    // then back to expanded.
    LaunchedEffect(analyzing) {
        if (analyzing) {
            // The toggle runs in the remembered scope rather than the effect's own, so a later
            // change of analyzing, which cancels the effect, does not cancel a sheet animation
            // already under way.
            updateBottomSheetState(coroutineScope, bottomSheetScaffoldState)
        }
    }
    AirlineTheme {
        if (scannerType == ScannerType.PASSPORT) {
            // Both flags go to the library scaffold; click-to-toggle on the sheet content is
            // turned off here.
            val config = BottomSheetConfig(
                overridePadding = true,
                isBottomSheetContentClickToToggleEnabled = false
            )
            // This local value shadows the file-level one and holds the same 72.dp.
            val sheetPeekHeight = getSheetPeekHeight()
            PageViewBottomSheetScaffold(
                model = config,
                content = { _ ->
                    composeScanScreen(
                        scannerViewModel,
                        previewView,
                        scannerType,
                        passportOmniture,
                        passengerName,
                        isNativeTravelDocsToggleEnabled
                    )
                },
                sheetContent = {
                    BottomSheetContent(scannerViewModel, passportOmniture)
                },
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                sheetPeekHeight = sheetPeekHeight
            )
        } else {
            composeScanScreen(
                scannerViewModel, previewView, scannerType, passportOmniture, passengerName, isNativeTravelDocsToggleEnabled
            )
        }
    }
}

/**
 * Returns the file-level 72.dp constant.
 */
fun getSheetPeekHeight(): Dp {
    return sheetPeekHeight
}

@Composable
fun BottomSheetContent(
    scannerViewModel: ScannerViewModel, passportOmniture: PassportOmniture
) {
    val contentDescription = stringResource(id = StringIds.scanningTipsContentDescription)

    // The clip rounds only the top two corners, so the sheet's content reads as a card rising from
    // the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()  // Ensures the Box takes up the full available width
            .clip(
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Background comes before padding in the modifier chain, so the sheet colour fills the
        // padded area as well.
        Column(
            modifier = Modifier
                .background(AirlineDimens.colors.sheetBackground())
                .padding(
                    start = AirlineDimens.mediumPadding,
                    top = AirlineDimens.mediumPadding,
                    end = AirlineDimens.mediumPadding,
                    bottom = AirlineDimens.mediumPadding
                ),
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // Row for the icon and the title
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin)
            ) {
                // The icon reuses the title string as its content description.
                var iconItem = IconItem(
                    drawableRes = DrawableIds.scanningTipsIcon,
                    contentDescription = stringResource(StringIds.scanningTipsTitle)
                )
                PrimaryIcon(
                    iconItem = iconItem
                )
                // Title line, shown beside the icon in the same row.
                Text(text = stringResource(StringIds.scanningTipsTitle), style = AirlineDimens.fonts.titleStyle())
            }
            // Body text
            FormattedStringList(
                text = listOf(
                    stringResource(id = StringIds.scanningTipFirst),
                    stringResource(id = StringIds.scanningTipSecond),
                    stringResource(id = StringIds.scanningTipThird),
                    stringResource(id = StringIds.scanningTipFourth)
                ),
                textStyle = AirlineDimens.fonts.bodyStyle(),
            )
        }
    }
}

// Toggles the sheet between expanded and collapsed.
fun updateBottomSheetState(
    coroutineScope: CoroutineScope,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // collapse and expand are suspending calls, so they must run inside a coroutine; this function
    // returns before the sheet finishes moving.
    coroutineScope.launch {
        // The state is read when the coroutine runs, not when this function is called, so the
        // direction depends on the sheet's position at that moment.
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        } else {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
}
