package com.cynorix.mobile.android.booking.flightMessaging

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.IntentCompat
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.FlightMessagingLinksViewModel
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.FlightMessagingPropertiesViewModel
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.FlightMessagingViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * The flight message a fare carries (an advisory the traveller must read before the fare can be
 * selected), opened for a result by both flight search results screens with the messaging answer
 * in [EXTRA_FLIGHT_MESSAGING_RESPONSE] and the fare's link in [EXTRA_ACKNOWLEDGE_LINK].
 * Continuing returns RESULT_OK with that link, so the results screen goes on with the fare;
 * refusing (or a message without content) returns RESULT_CANCELED.
 */
class FlightMessagingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val infoModel = IntentCompat.getParcelableExtra(
            intent, EXTRA_FLIGHT_MESSAGING_RESPONSE, FlightMessagingResponseModel::class.java
        )?.flightMessagingAdditionalInfoModel?.flightMessagingInfoModel
        if (infoModel == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val viewModel = FlightMessagingViewModel(infoModel)
        val properties = infoModel.properties.orEmpty().map { FlightMessagingPropertiesViewModel(it) }
        val links = infoModel.links.orEmpty().map { FlightMessagingLinksViewModel(it) }
        setContent {
            AirlineTheme {
                FlightMessagingView(viewModel, properties, links, ::onContinue, ::onRefuse, ::openLink)
            }
        }
    }

    private fun onContinue() {
        val data = Intent()
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>(EXTRA_ACKNOWLEDGE_LINK)?.let { data.putExtra(EXTRA_ACKNOWLEDGE_LINK, it) }
        setResult(RESULT_OK, data)
        finish()
    }

    private fun onRefuse() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun openLink(url: String) {
        if (url.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    companion object {
        const val EXTRA_FLIGHT_MESSAGING_RESPONSE = "EXTRA_FLIGHT_MESSAGING_RESPONSE"

        /** The fare's link, put on the launch intent by the results screens and handed back on continue. */
        const val EXTRA_ACKNOWLEDGE_LINK = "FLIGHT_SEARCH_ACKNOWLEDGE_MODEL"
    }
}

@Composable
private fun FlightMessagingView(
    viewModel: FlightMessagingViewModel,
    properties: List<FlightMessagingPropertiesViewModel>,
    links: List<FlightMessagingLinksViewModel>,
    onContinue: () -> Unit,
    onRefuse: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AirlineDimens.mediumMargin),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        Text(text = viewModel.modalTitle, style = AirlineDimens.fonts.title, color = AirlineDimens.colors.textPrimary)
        if (viewModel.headerVisibility == View.VISIBLE) {
            Text(
                text = viewModel.headerText,
                color = Color(viewModel.headerForegroundColor),
                style = AirlineDimens.fonts.bodyBold,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(viewModel.headerBackgroundColor))
                    .padding(AirlineDimens.mediumMargin)
            )
        }
        Text(text = viewModel.bodyHeader, style = AirlineDimens.fonts.body, color = AirlineDimens.colors.textPrimary)
        properties.forEach { property ->
            Text(text = property.propertyHeader, style = AirlineDimens.fonts.bodyBold, color = AirlineDimens.colors.textPrimary)
            Text(text = property.propertyDescription, style = AirlineDimens.fonts.body, color = AirlineDimens.colors.textPrimary)
        }
        links.forEach { link ->
            Text(
                text = link.title.orEmpty(),
                style = AirlineDimens.fonts.body,
                color = AirlineDimens.colors.link,
                modifier = Modifier.clickable { onLinkClick(link.url.orEmpty()) }
            )
        }
        if (viewModel.continueButtonVisibility == View.VISIBLE) {
            PrimaryButton(text = viewModel.continueButtonText, onClick = onContinue)
        }
        if (viewModel.refusalButtonVisibility == View.VISIBLE) {
            SecondaryButton(text = viewModel.refusalButtonText, onClick = onRefuse)
        }
    }
}
