/*
 * Loads a status model from the repository and passes it to a view, with a progress dialog shown
 * while the request runs. loadMilaNix shows the progress dialog and subscribes a new observer,
 * which either hands the model on or shows an error dialog.
 */
package app.checkin.flow;

import androidx.annotation.NonNull;

import app.milanix.MilaNixRepository;
import app.milanix.view.MilaNixView;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel;

import io.reactivex.Observer;

import networkerror.NetworkErrorResolver;

public class MilaNixPresenter {
    private final MilaNixRepository milaNixService;
    private final MilaNixView view;

    public MilaNixPresenter(MilaNixView view, MilaNixRepository milaNixService) {
        this.milaNixService = milaNixService;
        this.view = view;
    }

    /**
     * Both outcomes hide the progress dialog that loadMilaNix showed.
     */
    @NonNull
    private Observer<MilaNixResponseModel> createSubscriber() {
        return new ResponseObserver<MilaNixResponseModel>() {
            @Override
            public void onNext(@NonNull MilaNixResponseModel response) {
                view.hideProgressDialog();
                view.setMilaNixResponseModel(response);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                view.hideProgressDialog();
                // If the error resolves to no NetworkError, the only visible effect is the hidden
                // progress dialog; no message is shown.
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(throwable);
                if (networkError.isPresent()) {
                    view.showErrorDialog(networkError.get());
                }
            }
        };
    }

    public void loadMilaNix() {
        // Progress is shown before subscribing because the observer hides it on either outcome;
        // each call builds a new observer.
        view.showProgressDialog();
        milaNixService.fetchStatus().subscribe(createSubscriber());
    }
}
