package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption

/**
 * REVENUE payment view using paymentSectionModelMock(). With hasSeekingTravelVoucher false, the
 * voucher callbacks are empty lambdas.
 */
@Suppress("ktlint")
internal val paymentLambda1: @Composable () -> Unit = {
    com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapPaymentView(
        paymentSectionModel = paymentSectionModelMock(),
        selectPayment = {
        },
        pricingOption = PricingOption.REVENUE,
        hasSeekingTravelVoucher = false,
        onSeekingTravelVoucherValueChanged = { _ ->
        },
        onSeekingTravelVoucherBottomCardScrolled = {
        }
    )
}

/**
 * Identical to paymentLambda1 except pricingOption is AWARD, isolating that one difference.
 */
@Suppress("ktlint")
internal val paymentLambda2: @Composable () -> Unit = {
    com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapPaymentView(
        paymentSectionModel = paymentSectionModelMock(),
        selectPayment = {
        },
        pricingOption = PricingOption.AWARD,
        hasSeekingTravelVoucher = false,
        onSeekingTravelVoucherValueChanged = { _ ->
        },
        onSeekingTravelVoucherBottomCardScrolled = {
        }
    )
}
