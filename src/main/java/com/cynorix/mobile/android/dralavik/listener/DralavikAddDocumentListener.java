/*
 * Callback contract for the add-document flow: four lookups retrieve documents by loyalty account
 * with name, by name with country code, by document number, or by redemption code with country
 * code, and two methods hand the returned and full document lists back with their passenger, one
 * of them also taking a Fragment.
 */
package com.cynorix.mobile.android.dralavik.listener;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public interface DralavikAddDocumentListener {

    void retrieveEdocByLoyaltyAccount(String loyaltyMemberNumber, String firstName, String lastName);

    void retrieveEdocByName(String firstName, String lastName, String countryCode);

    void retrieveEdocByDocumentNumber(String documentNumber);

    void retrieveEdocByRedemptionCode(String redemptionCode, String countryCode);

    void setDocumentModels(List<DralavikResponseModel> returnedDocumentModels, List<DralavikResponseModel> allDralavikDocumentModels,
                           DralavikPassengerModel dralavikPassengerModel);

    void reloadAddScreen(List<DralavikResponseModel> uniqueReturnedDocuments, List<DralavikResponseModel> uniqueAllDocuments,
                         DralavikPassengerModel dralavikPassengerModel, Fragment fragment);

}
