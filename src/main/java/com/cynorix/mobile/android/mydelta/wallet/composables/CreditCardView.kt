package com.cynorix.mobile.android.mydelta.wallet.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentCard
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.ListRowView
import com.cynorix.mobile.library.compose.composables.elements.ListRowViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * One stored card of the wallet's payment methods: a "Preferred" badge for the preferred card,
 * its name (alias or card type), masked number and expiry, "Expired" once past its expiry date,
 * and an edit link that is tracked and hands the card's form of payment to onEditPaymentClick.
 */
@Composable
fun CreditCardView(
    storedPaymentCard: StoredPaymentCard,
    formOfPayment: FormOfPayment,
    omniture: AnalyticsFacade,
    onEditPaymentClick: (FormOfPayment) -> Unit,
) {
    primaryCard {
        if (storedPaymentCard.isPreferred) {
            BadgeView(
                color = AirlineDimens.colors.badgeBackground,
                textColor = AirlineDimens.colors.badgeText,
                label = stringResource(R.string.preferred),
            )
        }
        ListRowView(
            ListRowViewModel(
                title = storedPaymentCard.displayName,
                subtitle = "${storedPaymentCard.number} ${storedPaymentCard.expiration}",
                actionTitle = stringResource(R.string.edit),
                action = {
                    omniture.trackStoredPayMethodEdit()
                    onEditPaymentClick(formOfPayment)
                },
            )
        )
        if (storedPaymentCard.isExpired) {
            Text(
                text = stringResource(R.string.stored_payment_card_expired),
                style = AirlineDimens.getFonts().caption(),
            )
        }
    }
}
