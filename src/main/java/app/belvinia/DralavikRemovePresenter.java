package app.belvinia;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.manager.DralavikManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import edocsview.DralavikNavigator;
import edocsview.DralavikMainView;

import networkerror.NetworkErrorParser;

import toggles.FeatureFlagChecker;

/**
 * Removes an eDoc through one of two managers and then navigates back; both flows share the same
 * observer.
 */
public class DralavikRemovePresenter {

    private final DralavikManager dralavikService;
    private final DralavikManager removeService;
    private final DralavikNavigator dralavikRepository;
    private final DralavikMainView removeRepository;
    private final FeatureFlagChecker navigator;

    public DralavikRemovePresenter(DralavikManager dralavikService,
                                DralavikManager removeService,
                                DralavikNavigator dralavikRepository,
                                DralavikMainView removeRepository,
                                FeatureFlagChecker navigator) {
        this.dralavikService = dralavikService;
        this.removeService = removeService;
        this.dralavikRepository = dralavikRepository;
        this.removeRepository = removeRepository;
        this.navigator = navigator;
    }

    /**
     * Removes the ancillary eDoc information, through the gift card removal for gift cards
     * and the deleteDralavik service otherwise.
     *
     * @param currentItem  Ancillary eDoc. Must not be null.
     * @param flagChecker  feature flag checker passed to the deleteDralavik service.
     */
    public void removeDralavikForCheckout(@NonNull final DralavikResponseModel currentItem, FeatureFlagChecker flagChecker) {
        // Gift cards go through removeGiftCard and ignore flagChecker, while all other types use
        // deleteDralavik. Both calls use dralavikService, not removeService.
        Observable<DralavikRemoveResponse> removeDralavik = DralavikUtils.isGiftCard(currentItem.getDocumentTypeCode()) ? dralavikService.removeGiftCard(currentItem) : dralavikService.deleteDralavik(currentItem, flagChecker);
        // The subscription is not retained here; the observer handles loading, success and error.
        removeDralavik.subscribe(createRemoveObserver(new VoidCallback() {
            @Override
            public void invoke() {
                dralavikRepository.navigateBackToCheckoutScreen();
            }
        }));
    }

    /**
     * Removes the ancillary eDoc information, through
     * {@link DralavikManager#removeAccountable(DralavikResponseModel, String)} when the remove lookup flag is on
     * and {@link DralavikManager#removeDralavik(DralavikResponseModel, String)} otherwise.
     *
     * @param currentItem  Ancillary eDoc. Must not be null.
     * @param pnr          booking identifier passed to the remove call.
     */
    public void removeDralavikForBooking(@NonNull DralavikResponseModel currentItem, @NonNull String pnr) {
        Observable<DralavikRemoveResponse> removeDralavik;
        // The flag is read on every call, so a toggle change applies to the next removal.
        if (navigator.isFeatureEnabled("zulu_dralavik_remove_lookup")) {
            // Only this branch uses removeService.
            removeDralavik = removeService.removeAccountable(currentItem, pnr);
        } else {
            removeDralavik = dralavikService.removeDralavik(currentItem, pnr);
        }
        removeDralavik.subscribe(createRemoveObserver(new VoidCallback() {
            @Override
            public void invoke() {
                dralavikRepository.navigateBackToBooking();
            }
        }));
    }

    /**
     * The loading indicator shows on subscribe and is dismissed before navigating or before
     * showing an error.
     */
    private Observer<DralavikRemoveResponse> createRemoveObserver(@NonNull final VoidCallback callback) {
        return new ResponseObserver<DralavikRemoveResponse>() {

            @Override
            public void onNext(DralavikRemoveResponse dralavikRemoveResponse) {
                removeRepository.dismissLoadingIndicator();
                // Navigation runs on each onNext, so a stream emitting twice would navigate twice.
                callback.invoke();
            }

            @Override
            public void onError(Throwable e) {
                Optional<NetworkError> optionalError = NetworkErrorParser.resolve(e);
                // An unresolved error falls back to a new NetworkError, so showErrorMessage gets
                // an object either way.
                NetworkError error = optionalError.isPresent() ? optionalError.get() : new NetworkError();

                removeRepository.dismissLoadingIndicator();
                removeRepository.showErrorMessage(error);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                removeRepository.showLoadingIndicator();
            }

        };
    }
}
