/*
 * Renders a screen where the user picks one of the stored payment cards and confirms it as the
 * active card. CardPickerView reads the cards and the plan-it icon from the view model. It keeps
 * the chosen card in remembered state, seeded from the current active card, and gives that state
 * to a radio group as its initial selection. The radio group draws each row with CardPickerChoice,
 * which adds a plan-it label for eligible cards. The save button reads the same state and hands
 * the chosen card back to the view model through saveAsActiveCard.
 */
package com.cynorix.mobile.android.booking.payment.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItIcon
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentCardPickerViewModel
import com.cynorix.mobile.android.util.CardType
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.RadioViewStyle
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun CardPickerView(viewModel: PaymentCardPickerViewModel) {
    val storedCards = viewModel.storedCards
    val planItIcon = viewModel.planItIcon
    // remember has no keys, so currentActiveCard is read only on first composition, and later
    // changes to it in the view model do not reset this state.
    val selectedCard = remember { mutableStateOf(viewModel.currentActiveCard) }

    PageView {
        PrimaryRadioGroup(
            items = storedCards,
            emptyContent = stringResource(R.string.booking_payment_cards_empty),
            initialSelection = selectedCard,
            style = RadioViewStyle(
                overridePadding = true,
                spacing = AirlineDimens.mediumPadding,
                showSelectAll = true
            )
        ) {
            CardPickerChoice(it, planItIcon)
        }

        buttonSection {
            // Reading selectedCard.value here means the button section recomposes whenever the
            // selection state changes, keeping its enabled flag current.
            SaveButton(viewModel, selectedCard.value)
        }
    }
}

@Composable
private fun CardPickerChoice(paymentCard: PaymentCard, planItIcon: PlanItIcon?) {
    Column(
        modifier = Modifier.padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // Null card fields fall back to UNKNOWN and empty strings, so an incomplete card still
            // renders a full row instead of being skipped.
            CardIcon(paymentCard.cardType ?: CardType.UNKNOWN)
            CardLastFourDigits(paymentCard.lastFourDigits ?: "")
            // The two weighted spacers split the leftover row width four to one, pushing the date
            // toward the end while leaving a gap after it. For example, 100dp of spare width gives
            // 80dp here and 20dp after the date.
            Spacer(modifier = Modifier.weight(1f))
            CardExpirationDate(
                expirationMonth = paymentCard.expirationMonthNumber ?: "",
                expirationYear = paymentCard.expirationYearNumber ?: ""
            )
            Spacer(modifier = Modifier.weight(.25f))
        }

        // Only eligible cards get the divider and label, so rows for other cards are shorter.
        if (paymentCard.planItEligible) {
            PrimaryDivider()
            PlanItEligibleLabel(planItIcon)
        }
    }
}

@Composable
private fun CardIcon(cardType: CardType) {
    PrimaryIcon(
        iconItem = IconItem(drawableRes = cardType.drawable, contentDescription = stringResource(R.string.booking_payment_card_brand_text)),
        modifier = Modifier.size(30.dp, 20.dp)
    )
}

@Composable
private fun CardLastFourDigits(lastFourDigits: String) {
    Text(
        text = stringResource(R.string.booking_payment_last_four_digits_text, lastFourDigits),
        style = AirlineDimens.fonts.bodySmall
    )
}

@Composable
private fun CardExpirationDate(expirationMonth: String, expirationYear: String) {
    Text(
        text = stringResource(R.string.booking_payment_expiration_date_text, expirationMonth, expirationYear.takeLast(2)),
        style = AirlineDimens.fonts.bodyMedium
    )
}

@Composable
private fun PlanItEligibleLabel(planItIcon: PlanItIcon?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        // The icon is drawn only when an icon exists with both a path and a scale. The label text
        // below is shown either way.
        if (planItIcon != null && planItIcon.path.isNotEmpty() && planItIcon.scale.isNotEmpty()) {
            // A scale of "1.5x" filters to "1.5" and draws the icon at one and a half times its
            // size.
            PrimaryIcon(
                iconItem = IconItem(url = planItIcon.path, contentDescription = stringResource(R.string.booking_payments_planit_icon_description)),
                modifier = Modifier
                    // keep only digits and the decimal point so the scale text parses as a float
                    .scale(planItIcon.scale.filter { it.isDigit() || it == '.' }.toFloat())
                    .padding(AirlineDimens.xSmallMargin)
            )
        }

        Text(
            text = stringResource(id = R.string.booking_payments_planit_label_text),
            style = AirlineDimens.fonts.caption
        )
    }
}

@Composable
private fun SaveButton(viewModel: PaymentCardPickerViewModel, selectedCard: PaymentCard?) {
    // The button stays disabled while no card is selected. The let in the click handler still
    // guards against null, because it receives the nullable value captured at this composition.
    PrimaryButton(text = stringResource(R.string.booking_payment_picker_add_credit_card_button_text), enabled = selectedCard != null) {
        selectedCard?.let {
            viewModel.saveAsActiveCard(it)
        }
    }
}
