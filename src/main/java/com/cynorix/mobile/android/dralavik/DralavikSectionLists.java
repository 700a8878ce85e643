/*
 * Mutable holder of six document lists: all documents, certificates, eCredits, gift cards,
 * vouchers and expired documents. Getters return the stored list itself, so a caller that adds to
 * a returned list changes the holder. Setters replace the reference without copying, so later
 * changes to the passed list show through the getter.
 */
package com.cynorix.mobile.android.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the dralaVik grouped by section. Every list starts empty, so nothing here is null until a
 * setter passes null.
 */
public class DralavikSectionLists {
    private List<DralavikResponseModel> documents = new ArrayList<>();
    private List<DralavikResponseModel> certificates = new ArrayList<>();
    private List<DralavikResponseModel> eCredits = new ArrayList<>();
    private List<DralavikResponseModel> giftCards = new ArrayList<>();
    private List<DralavikResponseModel> vouchers = new ArrayList<>();
    /**
     * Expired documents have their own list; nothing in this class moves a document from one list
     * to another.
     */
    private List<DralavikResponseModel> expiredDocuments = new ArrayList<>();

    public List<DralavikResponseModel> getDocuments() {
        return documents;
    }

    public List<DralavikResponseModel> getECredits() {
        return eCredits;
    }

    public List<DralavikResponseModel> getVouchers() {
        return vouchers;
    }

    public List<DralavikResponseModel> getGiftCards() {
        return giftCards;
    }

    public List<DralavikResponseModel> getExpiredDocuments() {
        return expiredDocuments;
    }

    public List<DralavikResponseModel> getCertificates() {
        return certificates;
    }

    /**
     * After this call, a list obtained earlier from getDocuments is no longer the one the holder
     * keeps.
     */
    public void setDocuments(List<DralavikResponseModel> documents) {
        this.documents = documents;
    }

    public void setECredits(List<DralavikResponseModel> eCredits) {
        this.eCredits = eCredits;
    }

    public void setVouchers(List<DralavikResponseModel> vouchers) {
        this.vouchers = vouchers;
    }

    public void setGiftCards(List<DralavikResponseModel> giftCards) {
        this.giftCards = giftCards;
    }

    public void setExpiredDocuments(List<DralavikResponseModel> expiredDocuments) {
        this.expiredDocuments = expiredDocuments;
    }

    public void setCertificates(List<DralavikResponseModel> certificates) {
        this.certificates = certificates;
    }
}
