/*
 * Adapts ReshopService to the login module's ReshopVerificationProvider. The names and approximate
 * price go into a request model, and the service's Observable of the raw response body is returned
 * unchanged. The service comes in through the constructor and is reused on every call.
 */
package app.navigation;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopAccountVerificationRequestModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;

public class ReshopAccountVerifier implements ReshopVerificationProvider {

    private final ReshopService reshopService;

    public ReshopAccountVerifier(ReshopService reshopService) {
        this.reshopService = reshopService;
    }

    @Override
    public Observable<ResponseBody> verifyReshopAccount(@NonNull String firstName,
                                                 @NonNull String lastName,
                                                 @NonNull String approximatePrice) {
        // The model constructor takes the price first, then the first and last names, which
        // differs from this method's parameter order.
        ReshopAccountVerificationRequestModel requestBody =
                new ReshopAccountVerificationRequestModel(approximatePrice,
                        firstName,
                        lastName);
        return reshopService.verifyReshopAccount(requestBody);
    }
}
