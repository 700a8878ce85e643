/*
 * Renders a card of residual e-credits from a list of ReshopEcreditViewModel, and renders nothing
 * when that list is null or empty. Data flows from each view model's map values to
 * PassengersResidualDetail entries, and from each entry's residual coupons to one row per coupon.
 * ECreditView draws the card, ReshopEcreditPassengerItem draws each passenger block, and
 * ReshopEcreditItemView draws each coupon row. The private builders at the end create fixed sample
 * objects, and only the preview composable uses them.
 */
package com.cynorix.mobile.android.booking.expresscheckout.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.expresscheckout.model.CouponResidualValue
import com.cynorix.mobile.android.booking.expresscheckout.model.CurrencyEquivalentPrice
import com.cynorix.mobile.android.booking.expresscheckout.model.EmdResidualDetails
import com.cynorix.mobile.android.booking.expresscheckout.model.PassengersResidualDetail
import com.cynorix.mobile.android.booking.expresscheckout.model.ResidualCoupon
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ReshopEcreditViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

private const val SPACER_WEIGHT = 1f

private const val SPACER_WEIGHT_10 = 0.1f

@Composable
fun ECreditView(reshopEcreditViewModelList: List<ReshopEcreditViewModel>?) {
    // The null-or-empty check also lets the later index 0 read and the forEach treat the list as
    // non-null.
    if (!reshopEcreditViewModelList.isNullOrEmpty()) {
        primaryCard(backgroundColor = AirlineDimens.colors.cardBackgroundColor()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first view model's refund message is shown, even when the list holds
                // several view models. The message is skipped when it is null or empty.
                if (!reshopEcreditViewModelList[0].refundMessage.isNullOrEmpty()) {
                    Text(
                        reshopEcreditViewModelList[0].refundMessage.toString(),
                        color = AirlineDimens.colors.labelTextColor(),
                        style = AirlineDimens.fonts.labelStyle()
                    )
                }
                // Passengers from every view model are listed one after another in list order.
                // Within one view model, the order follows the map's values iteration. A view
                // model whose map is null adds nothing.
                reshopEcreditViewModelList.forEach { item ->
                    item.reshopEcreditModelHashMap?.values?.forEach {
                        it.forEach { reshopEcreditModel ->
                            ReshopEcreditPassengerItem(reshopEcreditModel)
                            // A divider follows every passenger block, including the last one.
                            PrimaryDivider()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ReshopEcreditDisplayPreview() {
    // The context is passed to the ReshopEcreditViewModel constructor when the sample data is
    // built.
    val context = LocalContext.current
    PageView {
        ECreditView(listOf(generateReshopEcreditViewModel(context)))
    }
}

/**
 * Lays out one coupon as two equal columns, with identifying details on the left and refund
 * details aligned to the right.
 */
@Composable
private fun ReshopEcreditItemView(residualCoupon: ResidualCoupon) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each column has weight 1 and the spacer has weight 0.1, so the total weight is 2.1. Each
        // column therefore gets about 47.6% of the row width, and the gap gets about 4.8%.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(id = ResourceIds3.emd_document_number_label),
                color = AirlineDimens.colors.labelTextColor(),
                style = AirlineDimens.fonts.labelStyle()
            )
            Text(
                residualCoupon.emdDocumentNum.toString(),
                style = AirlineDimens.fonts.bodyStyle()
            )
            // The expiration line is omitted, not left blank, when the date is null or empty.
            if (!residualCoupon.expirationDate.isNullOrEmpty()) {
                Text(
                    stringResource(id = StringIds.expiration_date_format, residualCoupon.expirationDate.toString()),
                    style = AirlineDimens.fonts.bodyStyle()
                )
            }
        }

        Spacer(Modifier.weight(SPACER_WEIGHT_10))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                stringResource(id = ResourceIds3.refund_amount_label),
                color = AirlineDimens.colors.labelTextColor(),
                style = AirlineDimens.fonts.labelStyle()
            )
            // The amount is read through safe calls, so a missing couponResidualValue or
            // currencyEquivalentPrice makes the whole chain evaluate to null before toString runs.
            Text(
                residualCoupon.couponResidualValue?.currencyEquivalentPrice?.refundFormattedAmt.toString(),
                style = AirlineDimens.fonts.emphasisStyle()
            )
            Text(
                residualCoupon.refundable.toString(),
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}

@Composable
private fun ReshopEcreditPassengerItem(passengersResidualDetail: PassengersResidualDetail) {
    // The name and number lines appear only when their values are non-empty, so a passenger block
    // can start directly with its coupon rows.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        if (!passengersResidualDetail.passengerName.isNullOrEmpty()) {
            Text(
                passengersResidualDetail.passengerName.toString(),
                style = AirlineDimens.fonts.emphasisStyle()
            )
        }
        if (!passengersResidualDetail.skyMilesNumber.isNullOrEmpty()) {
            Text(
                stringResource(
                    id = ResourceIds3.sky_miles_number_format, passengersResidualDetail.skyMilesNumber.toString()
                ),
                style = AirlineDimens.fonts.emphasisStyle()
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // A null coupon list renders no rows, while the name and number lines above are still
            // shown.
            passengersResidualDetail.residualCouponList?.forEach {
                ReshopEcreditItemView(it)
            }
        }
    }
}

// Sample data for the preview
private fun generateReshopEcreditViewModel(context: Context): ReshopEcreditViewModel =
    ReshopEcreditViewModel(getEmdResidualDetails(), context)

/**
 * Each call returns a new instance, so every sample coupon gets its own price object.
 */
private fun getCurrencyEquivalentPrice(): CurrencyEquivalentPrice =
    CurrencyEquivalentPrice("", 189.99, "123", "USD", 2)

/**
 * Both sample passengers get separate but identical coupon lists, because getResidualCouponList
 * runs once for each passenger.
 */
private fun getEmdResidualDetails(): EmdResidualDetails {
    val emdResidualDetails = listOf(
        PassengersResidualDetail(
            "ALEX", "TESTACCT", getResidualCouponList(), "12345678"
        ), PassengersResidualDetail("ABCD", "EFGH", getResidualCouponList(), "12345678")
    )

    return EmdResidualDetails(emdResidualDetails, true)
}

/**
 * Holds two coupons with identical contents, so the preview shows two matching rows under each
 * passenger.
 */
private fun getResidualCouponList(): List<ResidualCoupon> = listOf(
    ResidualCoupon(
        CouponResidualValue(getCurrencyEquivalentPrice()),
        "Main FRST SEG Upsell",
        "SEA",
        "0069834333443",
        "ATL",
        "U17"
    ), ResidualCoupon(
        CouponResidualValue(getCurrencyEquivalentPrice()),
        "Main FRST SEG Upsell",
        "SEA",
        "0069834333443",
        "ATL",
        "U17"
    )
)
