/*
 * Renders a wallet screen that lists stored payment methods, with a button to add another and a
 * caption stating the card limit. The caller supplies the FormOfPayment list and two callbacks,
 * and the view keeps no state of its own, so it recomposes from whatever list it is given. Each
 * FormOfPayment is copied field by field into a StoredPaymentCard, which is handed to
 * CreditCardView together with the original object, the analytics facade and the edit callback. A
 * preview drives the screen with a fixed three-entry list and callbacks that only show a toast.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import android.widget.Toast
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentCard
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun StoredPaymentMethodsView(
        formOfPaymentList: List<FormOfPayment>,
        omniture: AnalyticsFacade,
        onAddNewPaymentClick: () -> Unit,
        onEditPaymentClick: (FormOfPayment) -> Unit,
) {

        // This one value both gates the add button and fills the limit caption, so changing it
        // here keeps the two in step.
        val maxCards = 4

        // A non-empty list picks the counted title, formatted with the list size (three entries
        // give 3), while an empty list falls back to the plain title with no number.
        val currentCardNumberStringCopy = if (formOfPaymentList.isNotEmpty()) {
                stringResource(
                        id = R.string.stored_payment_methods_count_title,
                        formatArgs = arrayOf(formOfPaymentList.size)
                )
        } else {
                stringResource(id = R.string.stored_payment_methods_title)
        }

        val pageTopBarConfig = TopAppBarConfig(
                title = currentCardNumberStringCopy,
        )

        PageView(
                model = pageTopBarConfig,
        ) {

                // One CreditCardView is emitted per entry, in list order. A missing
                // nameAsAppearsOnFOP is passed as an empty string, and the untouched FormOfPayment
                // goes along with the derived card.
                formOfPaymentList.forEach { formOfPayment ->
                        CreditCardView(
                                storedPaymentCard = StoredPaymentCard(
                                        id = formOfPayment.id,
                                        name = formOfPayment.nameAsAppearsOnFOP ?: "",
                                        type = formOfPayment.type,
                                        number = formOfPayment.maskNumberExceptLastFourDigits,
                                        expiration = formOfPayment.creditCardExpDate,
                                        isPreferred = formOfPayment.isPreferredIndicatorValue,
                                        last4Digits = formOfPayment.lastFourDigits,
                                        billingAddressId = formOfPayment.billingAddressId,
                                        alias = formOfPayment.alias,
                                        expirationDate = formOfPayment.expirationDate,
                                ),
                                formOfPayment = formOfPayment,
                                omniture = omniture,
                                onEditPaymentClick = onEditPaymentClick
                        )
                }

                buttonSection {

                        // The button stays enabled only while size is below maxCards: three cards
                        // leave it enabled, and four or more disable it.
                        PrimaryButton(
                                text = stringResource(
                                        id = R.string.add_new_payment_method
                                ),
                                enabled = formOfPaymentList.size < maxCards,
                                onClick = { onAddNewPaymentClick() }
                        )

                        // The limit caption is shown whether or not the button is enabled, using
                        // the same maxCards value.
                        Text(
                                text = stringResource(
                                        id = R.string.stored_payment_methods_limit,
                                        maxCards
                                ),
                                style = AirlineDimens.fonts.caption
                        )

                }
        }

}

@Preview(showSystemUi = false, device = "id:pixel_7")
@Composable
private fun StoredPaymentMethodsViewPreview() {

        // The context is read once here so that both toast lambdas can use it; the analytics
        // facade is built from the same composition local.
        val context = LocalContext.current

        StoredPaymentMethodsView(
                formOfPaymentList = createStoredPaymentSectionList(),
                omniture = AnalyticsFacade(LocalContext.current),
                onAddNewPaymentClick = {
                        Toast.makeText(context, R.string.add_payment_method_clicked, Toast.LENGTH_SHORT).show()
                },
                onEditPaymentClick = { formOfPayment ->
                        Toast.makeText(context, R.string.edit_payment_method_clicked, Toast.LENGTH_SHORT).show()
                },
        )
}

@Composable
fun createStoredPaymentSectionList(): List<FormOfPayment> {

        // The list is built mutably but returned as a read-only List.
        val formOfPaymentList = mutableListOf<FormOfPayment>()

        formOfPaymentList.add(
                FormOfPayment(
                        "CA",
                        "0001",
                        "CA0001XXXXXX1096",
                        true,
                        "0169",
                        "Jane Sample",
                        "2023-01-31-05:00",
                        "",
                        )
        )

        formOfPaymentList.add(
                FormOfPayment(
                        "AX",
                        "0001",
                        "AX0001XXXXX1000",
                        false,
                        "0167",
                        "QA TESTACCT",
                        "2030-03-31-04:00",
                        "",
                        )
        )

        formOfPaymentList.add(
                FormOfPayment(
                        "AX",
                        "0002",
                        "AX0002XXXXX2006",
                        true,
                        "0167",
                        "John Sample",
                        "2023-01-31-05:00",
                        "",
                        )
        )

        // Three entries is below maxCards, so the preview shows the counted title and an enabled
        // add button.
        return formOfPaymentList

}
