package edocsview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;

import java.util.List;

/**
 * The eDoc (credits and gift cards) screen host as its presenters, list screen and row view models
 * drive it: loading and error messages, the screens it swaps in (list, add, gift cards, details,
 * terms), the gift-card mode and the transfer of an eDoc to passengers of the cart.
 */
public interface DralavikMainView {

    void showLoadingIndicator();

    void dismissLoadingIndicator();

    void showErrorMessage(NetworkError networkError);

    void showGenericErrorMessage();

    void showApiErrorScreen();

    void showDuplicateEdocErrorMessage(String faceValue);

    void showFirstNameErrorMessage();

    void showLastNameErrorMessage();

    void navigateToNextScreen(String screenName);

    void updateActionBarTitle(@Nullable String title);

    boolean isGiftCardMode();

    String getCartId();

    Optional<Price> getRemainingPriceForPassenger();

    List<DralavikPassengerModel> getTripPassengerList();

    void selectEdocForPassenger(DralavikPassengerModel passenger, Optional<Price> remainingPriceForPassenger);

    void startEdocTransfer(DralavikResponseModel edoc, @NonNull List<DralavikPassengerModel> passengers);

    void completeEdocTransfer();

    void getTermsAndConditionsForEdoc(DralavikResponseModel edoc);

    void showTermsAndConditionsScreen(DralavikResponseModel edoc);

    void showViewDetailsFragment(@NonNull DralavikResponseModel edoc, @Nullable String paymentReferenceId);

    void showViewDetailsScreen(@NonNull DralavikResponseModel edoc, @Nullable String paymentReferenceId);

    void showAddGiftCardScreen(List<DralavikResponseModel> giftCardList, DralavikPassengerModel passenger);

    void showGiftCardListScreen(List<DralavikResponseModel> giftCardList, DralavikPassengerModel passenger);

    void showAddScreen(List<DralavikResponseModel> dralavikResponseModels,
                       List<DralavikResponseModel> sortedDocumentModels,
                       List<DralavikResponseModel> creditCardDralavikList,
                       List<DralavikResponseModel> creditCardAdditionalDralavikList,
                       DralavikPassengerModel passenger);

    void showDralavikListScreen(List<DralavikResponseModel> dralavikResponseModels,
                                List<DralavikResponseModel> sortedDocumentModels,
                                List<DralavikResponseModel> creditCardDralavikList,
                                List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                DralavikPassengerModel passenger);

    void showDralavikListScreenWithResults(DralavikSearchResponse dralavikResponseModel,
                                           List<DralavikResponseModel> sortedDocumentModels,
                                           List<DralavikResponseModel> creditCardDralavikList,
                                           List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                           DralavikPassengerModel passenger);

    void reloadDralavikListScreen(List<DralavikResponseModel> dralavikResponseModels,
                                  List<DralavikResponseModel> sortedDocumentModels,
                                  List<DralavikResponseModel> creditCardDralavikList,
                                  List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                  DralavikPassengerModel taxPassenger);
}
