/*
 * Forwards user actions to collaborators. Number and gift card retrievals and the gift card list
 * go to the retrieval view, and scanning goes to the scan listener. It keeps a passenger model
 * that is passed along with each gift card retrieval and can be swapped through setPassengerModel.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import app.dralavik.DralavikRetrievalView;
import app.ixvovik.GiftCardScanListener;

import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public class EdocPresenter {
    /**
     * Not final: setPassengerModel replaces it, and only retrievals made after that see the new
     * model.
     */
    private DralavikPassengerModel passengerModel;
    private final DralavikRetrievalView retrievalView;
    private final GiftCardScanListener scannerService;

    public EdocPresenter(DralavikRetrievalView retrievalView, DralavikPassengerModel passengerModel, GiftCardScanListener scannerService) {
        this.retrievalView = retrievalView;
        this.passengerModel = passengerModel;
        this.scannerService = scannerService;
    }

    public void retrieveByDocumentNumber(String documentNumber) {
        retrievalView.retrieveEdocByDocumentNumber(documentNumber);
    }

    public void retrieveGiftCard(String giftCard, String giftCardPin) {
        retrievalView.retrieveGiftCard(giftCard, giftCardPin, passengerModel);
    }

    public void scanGiftCard() {
        scannerService.scanGiftCard();
    }

    public void setGiftCards(List<DralavikResponseModel> giftCards) {
        retrievalView.setGiftCards(giftCards);
    }

    public void setPassengerModel(DralavikPassengerModel passengerModel) {
        this.passengerModel = passengerModel;
    }
}
