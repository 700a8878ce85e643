package com.cynorix.mobile.android.basemodule.flydeltaui.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private const val CUTOUT_CORNER_RADIUS_DP = 8
private const val CUTOUT_PADDING_DP = 24

/**
 * Dims the camera preview around a cutout shaped like the document being scanned (a passport page,
 * a card, or a square for bag tags), with the instructions below it.
 */
@Composable
fun ScanOverlay(model: ScanOverlayModel, scannerType: ScannerType) {
    val cutoutVerticalPerHorizontal = when (scannerType) {
        ScannerType.PASSPORT -> 0.7f
        ScannerType.CREDIT_CARD, ScannerType.GIFT_CARD -> 0.63f
        ScannerType.BAGGAGE -> 1f
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = model.contentDescription }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = 0.6f),
                    ScannerOverlayShape(CUTOUT_CORNER_RADIUS_DP, CUTOUT_PADDING_DP, cutoutVerticalPerHorizontal)
                )
        )
        Text(
            text = model.instructions,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AirlineDimens.fonts.bodyStyle(),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(AirlineDimens.largePadding)
        )
    }
}
