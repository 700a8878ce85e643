/*
 * Provides top-level composable lambdas for the news and special offers screen. Most are a single
 * Text that reads a string resource and styles it with AirlineDimens.fonts.textStyle. Several
 * pairs share one resource: headline and fareRules, price and note, contact and footnote,
 * subheading and disclaimer, body and details. Editing one of those strings therefore changes both
 * places. actionButtonsLambda emits Save and Cancel buttons, and dividerSectionLambda chains other
 * preview views around a divider.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Callers place these lambdas in content slots. Each reads its text through stringResource, so it
 * must run inside composition.
 */
internal val headlineLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_headline),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val priceLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_price),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val contactLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_contact),
        style = AirlineDimens.fonts.textStyle,
    )
}

/**
 * Emits two buttons, the primary Save followed by the secondary Cancel. Unlike the two form
 * screens, there is no Reset button.
 */
internal val actionButtonsLambda: @Composable () -> Unit = {
    PrimaryButton(
        text = stringResource(id = R.string.saveButtonTitle),
        onClick = {},
    )

    SecondaryButton(
        text = stringResource(id = R.string.cancelButtonTitle),
        onClick = {},
    )
}

internal val subheadingLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_subheading),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val bodyLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_body),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val noteLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_price),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val footnoteLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_contact),
        style = AirlineDimens.fonts.textStyle,
    )
}

/**
 * Emits four composables in sequence, with the divider between the checkbox view and the privacy
 * policy view. The lambda adds no layout of its own, so the caller's container decides how they
 * are stacked.
 */
internal val dividerSectionLambda: @Composable () -> Unit = {

    NewsAndSpecialOffersCheckboxesPreviewView()
    PrimaryDivider()
    PrivacyPolicyPreviewView()
    ButtonPreviewView()
}

internal val disclaimerLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_subheading),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val fareRulesLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_headline),
        style = AirlineDimens.fonts.textStyle,
    )
}

internal val detailsLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.news_and_special_offers_body),
        style = AirlineDimens.fonts.textStyle,
    )
}
