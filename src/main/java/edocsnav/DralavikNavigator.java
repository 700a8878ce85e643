package edocsnav;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;

import java.util.Collections;

import edocsobserver.DralavikResultObserver;
import edocsview.DralavikMainView;
import networkerror.NetworkErrorResolver;

/**
 * Opens the screen an e-doc's fetched terms were asked for: the fetched terms replace the e-doc's
 * own, then the terms screen or the e-doc's details open on the eDoc screen host. Terms without
 * details give the generic error; a failed fetch shows its network error.
 */
public class DralavikNavigator extends DralavikResultObserver {

    private final DralavikMainView screen;

    public DralavikNavigator(@NonNull DralavikMainView screen) {
        this.screen = screen;
    }

    @Override
    public void onNext(EdocTermsAndConditions edocTermsAndConditions) {
        screen.dismissLoadingIndicator();
        DralavikResponseModel edoc = pendingEdoc;
        if (edoc == null) {
            return;
        }
        edoc.setTermsAndConditions(Collections.singletonList(edocTermsAndConditions));
        if (edocTermsAndConditions.getEdocTermsAndConditionsDetails() == null) {
            screen.showGenericErrorMessage();
        } else if (showTerms) {
            screen.showTermsAndConditionsScreen(edoc);
        } else {
            screen.showViewDetailsScreen(edoc, tripId);
        }
    }

    @Override
    public void onError(Throwable e) {
        screen.dismissLoadingIndicator();
        final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
        screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
    }
}
