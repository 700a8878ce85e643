package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import toggles.FeatureFlagChecker

/**
 * One passenger's boarding pass in the today pager: name, flight, date, seat and zone, the badges
 * (TSA PreCheck, Sky Priority ...), and the pass's Aztec code once it can be scanned; otherwise
 * the pass's error message. A tap opens the boarding pass details. [onViewed] runs when the card
 * comes on screen; [isBoardingPassGenerated], when given, is set once the pass can be scanned.
 */
@Composable
fun BoardingPassCard(
    isTablet: Boolean,
    model: BoardingPassViewModel,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") togglesManager: FeatureFlagChecker,
    onViewed: () -> Unit,
    isBoardingPassGenerated: MutableState<Boolean>?
) {
    val uiState = model.uiState
    LaunchedEffect(model) {
        onViewed()
        if (uiState is QrCodeResult.Success) {
            isBoardingPassGenerated?.value = true
        }
    }
    primaryCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = model.name, style = AirlineDimens.fonts.cardTitle)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                PassField(model.flightLabel, model.flightNumber)
                PassField(model.dateLabel, model.date)
                model.seat?.let { PassField(model.seatLabel, it) }
                model.zone?.let { PassField(model.zoneLabel, it) }
            }
            if (model.boardingPassIndicators.hasBadges()) {
                BadgeGridStackView(model.boardingPassIndicators.buildBadges())
            }
            when (uiState) {
                is QrCodeResult.Success -> Image(
                    bitmap = uiState.aztecBitmap.asImageBitmap(),
                    contentDescription = model.name,
                    modifier = Modifier.size(if (isTablet) TABLET_CODE_SIZE.dp else PHONE_CODE_SIZE.dp)
                )
                is QrCodeResult.Error -> Text(text = uiState.message, style = AirlineDimens.fonts.body())
                else -> Unit
            }
        }
    }
}

@Composable
private fun PassField(label: String?, value: String) {
    Column(horizontalAlignment = Alignment.Start) {
        label?.let { Text(text = it, style = AirlineDimens.fonts.caption) }
        Text(text = value, style = AirlineDimens.fonts.cardTitle)
    }
}

private const val PHONE_CODE_SIZE = 160
private const val TABLET_CODE_SIZE = 240
