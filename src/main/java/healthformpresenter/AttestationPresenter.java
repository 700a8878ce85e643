package healthformpresenter;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import com.cynorix.mobile.android.cybedex.model.FlightAttestationModel;

import java.util.Collections;
import java.util.List;

import app.errors.NetworkErrorMapper;
import cybedex.CybeDexCallbacks;
import cybedex.api.AttestationApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Submits one passenger's health attestation through the service and tells the form screen the
 * outcome: the next passenger (or the flight details when check-in may go on) on success, the
 * service's error otherwise. The body is the attestation response holding only the flight
 * attestation the passenger belongs to, with only that passenger and the day of attesting.
 */
public class AttestationPresenter {

    private final AttestationApi api;
    private final CybeDexCallbacks view;

    public AttestationPresenter(AttestationApi api, CybeDexCallbacks view) {
        this.api = api;
        this.view = view;
    }

    /**
     * Sends passengers[passengerIndex], with the form as filled in and the given date. flightIndex
     * is the flight attestation of the response the passenger came from; the body holds that one
     * flight only, so the index itself is not sent.
     */
    public void submitAttestation(AttestationResponseModel responseModel, int passengerIndex, Integer flightIndex,
                                  List<CybeDexPassengerModel> passengers, String date) {
        FlightAttestationModel flightAttestation = new FlightAttestationModel();
        flightAttestation.setPassengers(Collections.singletonList(passengers.get(passengerIndex)));
        flightAttestation.setAttestationDate(date);

        AttestationResponseModel request = new AttestationResponseModel();
        request.setContents(responseModel.getContents());
        request.setOptOutAllowed(responseModel.isOptOutAllowed());
        request.setDataCollectEligible(responseModel.isDataCollectEligible());
        request.setFlightAttestations(Collections.singletonList(flightAttestation));

        view.showProgressBar();
        api.submitAttestation(request)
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
