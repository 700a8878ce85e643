package healthformpresenter;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;

import java.util.Collections;

import app.errors.NetworkErrorMapper;
import cybedex.CybeDexCallbacks;
import cybedex.api.DorveVexApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves one passenger's contact-tracing form through the service and tells the form screen the
 * outcome: the next passenger (or the flight details when check-in may go on) on success, the
 * service's error otherwise.
 */
public class DorveVexPresenter {

    private final DorveVexApi api;
    private final CybeDexCallbacks view;

    public DorveVexPresenter(DorveVexApi api, CybeDexCallbacks view) {
        this.api = api;
        this.view = view;
    }

    /** Sends the passenger at passengerIndex, with the form as filled in. */
    public void saveDorveVex(DorveVexResponseModel dorveVexResponseModel, int passengerIndex) {
        CybeDexRequest request = new CybeDexRequest();
        request.setPassengers(Collections.singletonList(dorveVexResponseModel.getPassengers().get(passengerIndex)));
        view.showProgressBar();
        api.submitDorveVex(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideProgressDialog();
                    view.navigateToNextPassenger(response.allowCheckin());
                }, error -> {
                    view.hideProgressDialog();
                    NetworkError networkError = NetworkErrorMapper.toNetworkError(error).orNull();
                    view.showErrorDialog(networkError != null ? networkError : new NetworkError());
                });
    }
}
