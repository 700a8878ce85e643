package com.cynorix.mobile.android.dralavik;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The dralavik lists of one selection screen, as the selection presenter hands them over: the
 * account documents (e-vouchers), those added by a search (e-tickets), those found through
 * another loyalty account (refunds), those found by payment card, the ones the passenger has
 * already applied, and the gift cards. The payment screen reads them as {@link DralavikData}.
 */
public class SelectionStore implements DralavikData {

    private List<DralavikResponseModel> eVouchers = new ArrayList<>();
    private List<DralavikResponseModel> eTickets = new ArrayList<>();
    private List<DralavikResponseModel> refundDralavik = new ArrayList<>();
    private List<DralavikResponseModel> paymentCardDralavik = new ArrayList<>();
    private List<DralavikResponseModel> appliedGiftCardDralavik = new ArrayList<>();
    private List<DralavikResponseModel> giftCardDralavik = new ArrayList<>();

    @Override
    public List<DralavikResponseModel> getEVouchers() {
        return eVouchers;
    }

    public void setEVouchers(@NonNull List<DralavikResponseModel> eVouchers) {
        this.eVouchers = new ArrayList<>(eVouchers);
    }

    @Override
    public List<DralavikResponseModel> getETickets() {
        return eTickets;
    }

    public void setETickets(@NonNull List<DralavikResponseModel> eTickets) {
        this.eTickets = new ArrayList<>(eTickets);
    }

    @Override
    public List<DralavikResponseModel> getRefundDralavik() {
        return refundDralavik;
    }

    public void setRefundDralavik(@NonNull List<DralavikResponseModel> refundDralavik) {
        this.refundDralavik = new ArrayList<>(refundDralavik);
    }

    @Override
    public List<DralavikResponseModel> getPaymentCardDralavik() {
        return paymentCardDralavik;
    }

    public void setPaymentCardDralavik(@NonNull List<DralavikResponseModel> paymentCardDralavik) {
        this.paymentCardDralavik = new ArrayList<>(paymentCardDralavik);
    }

    @Override
    public List<DralavikResponseModel> getAppliedGiftCardDralavik() {
        return appliedGiftCardDralavik;
    }

    public void setAppliedGiftCardDralavik(@NonNull List<DralavikResponseModel> appliedGiftCardDralavik) {
        this.appliedGiftCardDralavik = new ArrayList<>(appliedGiftCardDralavik);
    }

    @Override
    public List<DralavikResponseModel> getGiftCardDralavik() {
        return giftCardDralavik;
    }

    public void setGiftCardDralavik(@NonNull List<DralavikResponseModel> giftCardDralavik) {
        this.giftCardDralavik = new ArrayList<>(giftCardDralavik);
    }
}
