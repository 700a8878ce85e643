/*
 * Contract for a view that looks up documents by one of several keys, such as card digits with
 * last name, name with birth date, loyalty account, redemption code, document number, a
 * phone-number cache key, or gift card number with PIN, and then receives the results.
 * setDocumentModels takes tickets, emd, refunds and voids as separate non-null lists plus a
 * nullable primary passenger; setGiftCards takes gift card results.
 */
package app.dralavik;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public interface DralavikRetrievalView {

   void retrieveDralavikByCreditCardNumber(@NonNull String partialCardNumber, @NonNull String lastName);
   void retrieveEdocByName(String firstName, String lastName, String dateOfBirth);
   void retrieveEdocByLoyaltyAccount(String loyaltyAccount, String firstName, String lastName);
   void retrieveEdocByRedemptionCode(String redemptionCode, String lastName);
   void retrieveEdocByDocumentNumber(String documentNumber);
   void retrieveDralavikByLoyaltyAccount(String loyaltyAccount, String lastName);
   void retrieveDralaVikByPhoneNumberCacheKey(String cacheKey);
   void retrieveGiftCard(String giftCardNumber, String pin, DralavikPassengerModel primaryPassenger);

   void  setDocumentModels(@NonNull List<DralavikResponseModel> ticketModels,
                                  @NonNull List<DralavikResponseModel> emdModels,
                                  @NonNull List<DralavikResponseModel> refundModels,
                                  @NonNull List<DralavikResponseModel> voidModels,
                                  @Nullable DralavikPassengerModel primaryPassenger);
   void setGiftCards(@NonNull List<DralavikResponseModel> giftCards);

}
