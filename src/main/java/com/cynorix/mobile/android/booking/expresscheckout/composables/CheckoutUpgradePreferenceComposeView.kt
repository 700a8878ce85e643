/*
 * Builds a checkout screen where the user requests complimentary upgrades and can choose to save
 * that preference to their profile. The main composable shows a header image and one titled
 * section. CheckboxRow reads availability flags from the view model to decide which checkboxes
 * appear, and binds each checkbox to a state held by that model. The continue button appears only
 * when a non-null view is passed, and a click on it calls that view's onContinue.
 */
package com.cynorix.mobile.android.booking.expresscheckout.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.ICheckoutUpgradePreferenceComposeView
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.ComplimentaryUpgradeLabels
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.PageSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import resources.R as ResourcesR

@Composable
fun CheckoutUpgradePreferenceComposeView(
    checkoutUpgradePreferenceViewModel: CheckoutUpgradePreferenceViewModel,
    view: ICheckoutUpgradePreferenceComposeView?
) {
    PageView(
        headerContent = {
            PrimaryImage(
                model = IconItem(drawableRes = R.drawable.checkout_upgrade_header_bg, contentDescription = ""),
                contentScale = ContentScale.FillWidth
            )
        }
    ) {
        PageSection(
            header = stringResource(R.string.COMPLIMENTARY_UPGRADE_TITLE)
        ) {
            CheckboxRow(checkoutUpgradePreferenceViewModel)
            // A null view, as in the preview, leaves the section with checkboxes only and no way
            // to continue.
            view?.let {
                ComplimentaryUpgradeFooterSection(view)
            }
        }
    }
}

@Composable
private fun CheckboxRow(model: CheckoutUpgradePreferenceViewModel) {
    // Each upgrade checkbox depends on its own flag, so zero, one or two upgrade rows can appear
    // before the save row.
    if (model.firstClassAvailable) {
        primaryCheckbox(
            isChecked = model.isFirstClassState,
            text = model.getFirstClassHeader
        )
    }
    if (model.comfortPlusAvailable) {
        primaryCheckbox(
            isChecked = model.isComfortPlusState,
            text = model.getComfortPlusHeader
        )
    }
    // This row has no availability check, so it shows even when neither upgrade is offered.
    primaryCheckbox(
        isChecked = model.isSaveToProfileState,
        text = stringResource(R.string.CHECKOUT_UPGRADE_SAVE_PREFERENCE_TO_PROFILE)
    )
}

@Composable
fun ComplimentaryUpgradeFooterSection(checkoutUpgradePreferenceView: ICheckoutUpgradePreferenceComposeView) {
    buttonSection(buttonContent = {
        PrimaryButton(text = stringResource(id = ResourcesR.string.CHECKOUT_FOOTER_BUTTON)) {
            // The composable only forwards the click; what happens next is up to the view
            // implementation.
            checkoutUpgradePreferenceView.onContinue()
        }
    })
}

@ExperimentalAnimationApi
@Composable
fun PreviewCheckoutUpgradePreferenceComposeView() {
    // The model gets four true arguments and a set of labels, and the view is null, so the preview
    // has no footer.
    CheckoutUpgradePreferenceComposeView(
        CheckoutUpgradePreferenceViewModel(
            true,
            true,
            true,
            true,
            ComplimentaryUpgradeLabels(
                "Request Upgrade to First Class/Premium Select",
                "Request Upgrade to First Class/Premium Select",
                "Request Upgrade to Comfort+\u00ae"
            )
        ), null
    )
}
