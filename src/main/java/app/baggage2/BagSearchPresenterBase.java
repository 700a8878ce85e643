/*
 * Shared search flow for the bag search presenters. trackOrNavigate either opens tracking details
 * directly for a bag-tag search, or asks the manager for a status by last name and tracking
 * number. When that status arrives, the flow navigates to the details or shows an error.
 * Subclasses choose through requiresLastName whether a failed lookup is reported to the
 * repository.
 */
package app.baggage2;

import com.cynorix.mobile.android.baggage.BaggageStatusResponse;
import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;

import io.reactivex.Observer;

import java.util.Collections;
import java.util.List;

import app.baggage3.BagSearchBase;
import app.baggageview.BagSearchNavigator;
import networkerror.NetworkErrorResolver;

public abstract class BagSearchPresenterBase {

    protected BagSearchNavigator navigator;
    private com.cynorix.mobile.services.manager.BaggageRepository2 manager;
    private com.cynorix.mobile.android.baggage.repository.BaggageRepository2 repository;

    BagSearchPresenterBase(BagSearchNavigator navigator, com.cynorix.mobile.services.manager.BaggageRepository2 manager, com.cynorix.mobile.android.baggage.repository.BaggageRepository2 repository) {
        this.navigator = navigator;
        this.manager = manager;
        this.repository = repository;
    }

    /**
     * Clears any earlier error before the request. The manager gets the last name first and the
     * tracking number second.
     */
    private void searchByTagOrLastName(BagSearchBase searchViewModel) {
        searchViewModel.dismissError();
        String bagTag = searchViewModel.getTrackingNumber();
        String lastName = searchViewModel.getLastName();
        manager.getBaggageStatusByFileReference(lastName, bagTag).subscribe(createStatusCallback(searchViewModel, bagTag));
    }

    /**
     * Builds the observer for one lookup. The bag tag is captured when the lookup starts, so the
     * failure path reports the tag that was searched. The last name is read from the view model
     * inside each callback, after reset() has run.
     */
    private Observer<BaggageStatusResponse> createStatusCallback(final BagSearchBase searchViewModel, String bagTag) {
        return new ResponseObserver<BaggageStatusResponse>() {
            @Override
            public void onNext(BaggageStatusResponse response) {
                searchViewModel.reset();
                // Every tag number in the response is passed on, so one file-reference result can
                // open details for several bags.
                List<String> bagTagNumbers = response.getBaggageDO().getBagTagNumbers();
                BaggageTrackingDetailDto baggageTrackingDetailDto = new BaggageTrackingDetailDto(searchViewModel.getLastName(), bagTagNumbers);
                navigator.navigateToBaggageTrackingDetails(baggageTrackingDetailDto);
            }

            @Override
            public void onError(Throwable e) {
                searchViewModel.reset();
                // Only a subclass returning true, such as the bag-tag screen, records the failure.
                // The by-record screen returns false.
                if (requiresLastName()) {
                    repository.onFileReferenceSearchFailed(searchViewModel.getLastName(), bagTag);
                }
                // The Optional from the resolver is passed on unchanged, so the view model decides
                // what to show when no error could be resolved.
                Optional<NetworkError> maybeError = NetworkErrorResolver.resolve(e);
                searchViewModel.showNetworkError(maybeError);
            }
        };
    }

    /*
     * Tracks and/or navigates to BaggageTrackingDetails depending on input search type.
     */
    public void trackOrNavigate(BagSearchBase searchViewModel) {
        // A bag-tag search makes no network call here. The typed tag is wrapped as a one-element
        // list, so a tag T opens details with the list [T].
        if (searchViewModel.getSearchType() == BagSearchType.BAG_TAG) {
            BaggageTrackingDetailDto baggageTrackingDetails = new BaggageTrackingDetailDto(searchViewModel.getLastName(), Collections.singletonList(searchViewModel.getTrackingNumber()));
            navigator.navigateToBaggageTrackingDetails(baggageTrackingDetails);
        } else {
            searchByTagOrLastName(searchViewModel);
        }
    }

    /**
     * Read in the error path of each lookup. True means a failed search is reported to the
     * repository with the last name and tag.
     */
    abstract boolean requiresLastName();
}
