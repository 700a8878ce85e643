package com.cynorix.mobile.android.dralavik;

import androidx.annotation.Nullable;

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

    public void setEVouchers(@Nullable List<DralavikResponseModel> eVouchers) {
        this.eVouchers = copy(eVouchers);
    }

    @Override
    public List<DralavikResponseModel> getETickets() {
        return eTickets;
    }

    public void setETickets(@Nullable List<DralavikResponseModel> eTickets) {
        this.eTickets = copy(eTickets);
    }

    @Override
    public List<DralavikResponseModel> getRefundDralavik() {
        return refundDralavik;
    }

    public void setRefundDralavik(@Nullable List<DralavikResponseModel> refundDralavik) {
        this.refundDralavik = copy(refundDralavik);
    }

    @Override
    public List<DralavikResponseModel> getPaymentCardDralavik() {
        return paymentCardDralavik;
    }

    public void setPaymentCardDralavik(@Nullable List<DralavikResponseModel> paymentCardDralavik) {
        this.paymentCardDralavik = copy(paymentCardDralavik);
    }

    @Override
    public List<DralavikResponseModel> getAppliedGiftCardDralavik() {
        return appliedGiftCardDralavik;
    }

    public void setAppliedGiftCardDralavik(@Nullable List<DralavikResponseModel> appliedGiftCardDralavik) {
        this.appliedGiftCardDralavik = copy(appliedGiftCardDralavik);
    }

    @Override
    public List<DralavikResponseModel> getGiftCardDralavik() {
        return giftCardDralavik;
    }

    public void setGiftCardDralavik(@Nullable List<DralavikResponseModel> giftCardDralavik) {
        this.giftCardDralavik = copy(giftCardDralavik);
    }

    /** A source with no value (a screen opened before it was looked up) is kept as an empty list. */
    private static List<DralavikResponseModel> copy(@Nullable List<DralavikResponseModel> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
