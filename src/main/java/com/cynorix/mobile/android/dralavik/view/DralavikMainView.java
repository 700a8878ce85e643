/*
 * Declares what the main Dralavik screen implementation offers its caller: showing and hiding a
 * loading indicator, switching between add, list, details and terms screens, reporting network,
 * API, generic and duplicate e-doc errors, and starting and completing an e-doc transfer. It also
 * exposes getters for the cart id, the trip passenger list and an optional remaining price, which
 * a caller can read before selecting an e-doc for a passenger.
 */
package com.cynorix.mobile.android.dralavik.view;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;

import java.util.List;

public interface DralavikMainView {

    void showLoadingIndicator();

    void dismissLoadingIndicator();

    /**
     * Takes documents split into other documents and e-certificates plus the passenger they are
     * shown for; the overload below omits the passenger.
     */
    void showAddScreen(List<DralavikResponseModel> other,
                       List<DralavikResponseModel> eCertificates,
                       DralavikPassengerModel selectedPassenger);

    void showAddScreen(List<DralavikResponseModel> all,
                       List<DralavikResponseModel> eCertificates);

    void showErrorMessage(NetworkError networkError);

    void navigateToNextScreen(String screenName);

    void showDralavikListScreen(List<DralavikResponseModel> other,
                             List<DralavikResponseModel> eCertificates,
                             DralavikPassengerModel selectedPassenger);

    /**
     * Unlike showDralavikListScreen, receives a search response with a single document list and
     * one passenger.
     */
    void showDralavikListScreenWithResults(DralavikSearchResponse searchResponse,
                                        List<DralavikResponseModel> dralavikList,
                                        DralavikPassengerModel passenger);

    void updateActionBarTitle(String title);

    void showApiErrorScreen();

    void showGenericErrorMessage();

    void showViewDetailsFragment(DralavikResponseModel model, String appliedDralavikListCacheKey);

    void getTermsAndConditionsForEdoc(DralavikResponseModel dralavikForPassenger, String edocLelCode);

    void showTermsAndConditionsScreen(DralavikResponseModel dralavikResponseModel);

    void showDuplicateEdocErrorMessage();

    void startEdocTransfer(DralavikResponseModel dralavikResponseModel,
                           List<DralavikPassengerModel> selectedTravelerList);

    void completeEdocTransfer();

    String getCartId();

    /**
     * Returns an Optional, so callers must handle an absent remaining price;
     * selectEdocForPassenger accepts that same Optional type.
     */
    Optional<Price> getRemainingPriceForPassenger();

    List<DralavikPassengerModel> getTripPassengerList();

    void selectEdocForPassenger(DralavikPassengerModel dralavikPassengerModel,
                                Optional<Price> remainingPrice);
}
