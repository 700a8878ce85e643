/*
 * Builds the Compose screen where the user picks which news and offer subscriptions to receive,
 * along with static preview versions of its parts. The live screen takes checkbox states from the
 * view model and shows a privacy policy text whose links go to the caller's onLinkClick. It ends
 * with submit and cancel buttons. Submit asks the view model to update the choices and then sends
 * a tracking event, while cancel finishes the hosting activity. The preview composables keep their
 * own remembered checkbox states and use no-op handlers.
 */
package com.cynorix.mobile.android.profile.composables

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.NewsAndSpecialOffersViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Same buttons as ButtonsView, but the clicks do nothing, so it needs neither a view model nor an
 * Activity.
 */
@Composable
internal fun ButtonPreviewView() {
    buttonSection {
        PrimaryButton(text = stringResource(ResourceIds.submitLabel), onClick = {})
        SecondaryButton(text = stringResource(ResourceIds.cancelLabel), onClick = {})
    }
}

/**
 * Unlike NewsAndSpecialOffersView, the parts sit directly in the page, without the spaced Column.
 */
@Composable
private fun NewsAndSpecialOffersViewPreview() {
    PageView(TopAppBarConfig(subtitle = stringResource(ResourceIds.newsAndSpecialOffers))) {
        NewsAndSpecialOffersCheckboxesPreviewView()
        PrimaryDivider()
        PrivacyPolicyPreviewView()
        ButtonPreviewView()
    }
}

@Composable
internal fun PrivacyPolicyPreviewView() {
    Text(text = stringResource(id = ResourceIds.privacyPolicy))
}

/**
 * Shows all five checkboxes, with no flyer-program check, unlike
 * NewsAndSpecialOffersCheckboxesView.
 */
@Composable
internal fun NewsAndSpecialOffersCheckboxesPreviewView() {
    FareSaleAndLastMinuteDealsCheckbox()
    AccountStatementCheckbox()
    PartnersCheckbox()
    SkymilesPromotionCheckbox()
    TravelNewsCheckbox()
}

@Composable
private fun FareSaleAndLastMinuteDealsCheckbox() {
    // remember keeps the value across recompositions. The starting values differ per preview
    // checkbox: false here and for the promotion box, and true for account statement, partners and
    // travel news.
    val selected = remember { mutableStateOf<Boolean>(false) }
    primaryCheckbox(
        selected,
        stringResource(id = ResourceIds.fareSaleAndLastMinuteDeals)
    ) {
    }
}

@Composable
private fun AccountStatementCheckbox() {
    var selected = remember { mutableStateOf(true) }
    primaryCheckbox(
        selected,
        stringResource(id = ResourceIds.accountStatement)
    ) {
    }
}

@Composable
private fun PartnersCheckbox() {
    var selected = remember { mutableStateOf(true) }
    primaryCheckbox(
        selected,
        stringResource(id = ResourceIds.partners)
    ) {
    }
}

@Composable
private fun SkymilesPromotionCheckbox() {
    var selected = remember { mutableStateOf(false) }
    primaryCheckbox(
        selected,
        stringResource(id = ResourceIds.skymilesPromotion)
    ) {
    }
}

@Composable
private fun TravelNewsCheckbox() {
    var selected = remember { mutableStateOf(true) }
    primaryCheckbox(
        selected,
        stringResource(id = ResourceIds.travelNews)
    ) {
    }
}

/**
 * The caller supplies the view model that holds every checkbox state, plus the handler for links
 * in the privacy text.
 */
@Composable
fun NewsAndSpecialOffersView(
    viewModel: NewsAndSpecialOffersViewModel,
    onLinkClick: (String) -> Unit
) {
    PageView(TopAppBarConfig(subtitle = stringResource(ResourceIds.newsAndSpecialOffers))) {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // The flag is read again on each recomposition and decides how many checkboxes appear.
            NewsAndSpecialOffersCheckboxesView(viewModel.isFlyerProgramEnabled(), viewModel)
            PrimaryDivider()
            PrivatePolicyView(onLinkClick)
            ButtonsView(viewModel)
        }
    }
}

/**
 * With displayOffers false, only the account statement and partners checkboxes are shown. With it
 * true, all five appear in a fixed order.
 */
@Composable
private fun NewsAndSpecialOffersCheckboxesView(
    displayOffers: Boolean,
    viewModel: NewsAndSpecialOffersViewModel
) {
    // Fare sale, SMS and push options are only offered when displayOffers is set
    if (displayOffers) {
        primaryCheckbox(
            viewModel.emailOptInState,
            stringResource(id = ResourceIds.fareSaleAndLastMinuteDeals)
        ) {
        }
    }

    // Account statement is bound to viewModel.loadingState and partners to viewModel.savingState.
    // Every trailing lambda here is empty, so a toggle runs nothing beyond what primaryCheckbox
    // does with the state it is given.
    primaryCheckbox(
        viewModel.loadingState,
        stringResource(id = ResourceIds.accountStatement)
    ) {
    }

    primaryCheckbox(
        viewModel.savingState,
        stringResource(
            id = ResourceIds.partners
        )
    ) {
    }

    if (displayOffers) {
        primaryCheckbox(
            viewModel.smsOptInState,
            stringResource(id = ResourceIds.skymilesPromotion)
        ) {
        }

        primaryCheckbox(
            viewModel.pushOptInState,
            stringResource(id = ResourceIds.travelNews)
        ) {
        }
    }
}

@Composable
private fun PrivatePolicyView(onLinkClick: (String) -> Unit) {
    // attributedText passes the tapped URL, which is forwarded to onLinkClick unchanged.
    attributedText(
        text = stringResource(id = ResourceIds.privacyPolicy),
        onClick = { url -> onLinkClick(url) },
        style = AirlineDimens.fonts.body
    )
}

@Composable
private fun ButtonsView(viewModel: NewsAndSpecialOffersViewModel) {
    // The as-cast throws ClassCastException if the composition's context is not an Activity. The
    // Activity is needed both for finish() and for the tracker.
    val context = LocalContext.current as Activity
    buttonSection {
        // The update is started before the tracking call. The tracker gets the first and second
        // values of trackSaveNewsSpecialOffers(), read after updateNewsAndSpecialOffers has been
        // called.
        PrimaryButton(text = stringResource(ResourceIds.submitLabel), onClick = {
            viewModel.updateNewsAndSpecialOffers(context = context)
            viewModel.trackSaveNewsSpecialOffers().run {
                // A new ProfileTracker is built from the Activity on every submit click.
                ProfileTracker(context).trackOffersSubscription(
                    first,
                    second
                )
            }
        })

        // Cancel closes the screen without calling updateNewsAndSpecialOffers, so the current
        // checkbox states are not submitted.
        SecondaryButton(text = stringResource(ResourceIds.cancelLabel), onClick = {
            context.finish()
        })
    }
}
