package com.cynorix.mobile.android.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

/**
 * The sorted dralavik lists that the payment screen reads once when it is built: e-vouchers,
 * e-tickets, refunds, documents found by payment card, applied gift cards and gift cards.
 */
public interface DralavikData {
    List<DralavikResponseModel> getEVouchers();

    List<DralavikResponseModel> getETickets();

    List<DralavikResponseModel> getRefundDralavik();

    List<DralavikResponseModel> getPaymentCardDralavik();

    List<DralavikResponseModel> getAppliedGiftCardDralavik();

    List<DralavikResponseModel> getGiftCardDralavik();
}
