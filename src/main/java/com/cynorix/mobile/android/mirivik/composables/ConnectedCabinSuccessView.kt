package com.cynorix.mobile.android.mirivik.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.viewmodels.ConnectedCabinHeaderMapperViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.ConnectedCabinHeaderViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import f3.SyncOnDemandTracking
import ff.ColorParser

private val ICON_SIZE = 48.dp

/** A configured colour, or the fallback when it is missing or not a hex colour. */
private fun configuredColor(hex: String?, fallback: Color): Color =
    hex?.takeIf { it.isNotBlank() }?.let { runCatching { ColorParser.parseHex(it) }.getOrNull() } ?: fallback

/**
 * Header of the connected-cabin screens: the configured background image and colours behind the
 * icon, title and subtitle. Tapping it runs onClick.
 */
@Composable
fun ConnectedCabinHeader(viewModel: ConnectedCabinHeaderViewModel, onClick: () -> Unit) {
    val foreground = configuredColor(viewModel.foregroundColor, AirlineDimens.colors.textPrimary())
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(configuredColor(viewModel.backgroundColor, Color.Transparent))
            .clickable(onClick = onClick)
    ) {
        if (viewModel.backgroundImage.isNotEmpty()) {
            PrimaryImage(
                model = IconItem(url = viewModel.backgroundImage),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        Row(
            modifier = Modifier.padding(AirlineDimens.mediumPadding),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (viewModel.icon.isNotEmpty()) {
                PrimaryImage(model = IconItem(url = viewModel.icon), modifier = Modifier.size(ICON_SIZE))
            }
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                viewModel.greeting?.let { Text(it, color = foreground, style = AirlineDimens.fonts.caption()) }
                Text(viewModel.title, color = foreground, style = AirlineDimens.fonts.headline())
                Text(viewModel.subTitle, color = foreground, style = AirlineDimens.fonts.body())
            }
        }
    }
}

/**
 * The passcode was accepted: a check mark in the configured colour, the offer to add the trip to
 * the account (when showAddTripButton) and the way on to the preferences.
 */
@Composable
fun ConnectedCabinPasscodeSuccess(
    mapper: ConnectedCabinHeaderMapperViewModel,
    showAddTripButton: Boolean,
    onAddTripClick: () -> Unit,
    onManagePreferencesClick: (Context) -> Unit
) {
    val context = LocalContext.current
    AirlineTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = configuredColor(mapper.bodyIconColor, AirlineDimens.colors.textPrimary()),
                modifier = Modifier.size(ICON_SIZE)
            )
            if (showAddTripButton) {
                primaryCard(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                        Text(stringResource(MiriVikResIds.addTripBodyTitle), color = AirlineDimens.colors.textPrimary(),
                            style = AirlineDimens.fonts.headline())
                        Text(stringResource(MiriVikResIds.addTripBodySubTitle), color = AirlineDimens.colors.textPrimary(),
                            style = AirlineDimens.fonts.body())
                        PrimaryButton(text = stringResource(MiriVikResIds.addTripBodyButtonText), onClick = onAddTripClick)
                    }
                }
            }
            SecondaryButton(
                text = stringResource(R.string.connected_cabin_manage_preferences),
                onClick = { onManagePreferencesClick(context) }
            )
        }
    }
}

/** The trip was added to the account; the button closes the screen. */
@Composable
fun ConnectedCabinAddTripSuccessView(onDoneClick: () -> Unit, omniture: SyncOnDemandTracking) {
    LaunchedEffect(Unit) { omniture.trackTripAdded() }
    AirlineTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = AirlineDimens.colors.textPrimary(),
                modifier = Modifier.size(ICON_SIZE)
            )
            Text(stringResource(MiriVikResIds.addTripToAccountTitle), color = AirlineDimens.colors.textPrimary(),
                style = AirlineDimens.fonts.headline())
            PrimaryButton(text = stringResource(R.string.ok), onClick = onDoneClick)
        }
    }
}
