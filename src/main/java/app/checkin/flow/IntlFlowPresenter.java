/*
 * Drives the international check-in step. It fetches travel documents for a passenger number,
 * gives the parsed response or an error to the check-in view, and removes passengers from the
 * shared CheckInManager singleton as they are checked. checkPassenger removes a passenger, plus
 * any infant-associated partner, and only then lets updateFlow choose the next screen from the
 * manager's remaining state, so the removal must come before that decision. Every view update goes
 * through the CheckInView passed to the constructor.
 */
package app.checkin.flow;

import android.content.res.Resources;

import app.checkin.flow3.CheckInView;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.CheckInValidations;
import com.cynorix.mobile.android.extras.spec.validation.Validation;
import com.cynorix.mobile.android.mirivik.models.InfantAssociation;
import com.cynorix.mobile.android.mirivik.models.PassengerType;
import com.cynorix.mobile.services.TravelDocumentsRepository;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import networkerror.NetworkErrorParser;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class IntlFlowPresenter {

    private TravelDocumentsRepository apiService;

    private CheckInView view;

    private static final String logTag = IntlFlowPresenter.class.getSimpleName();

    public IntlFlowPresenter(CheckInView view, TravelDocumentsRepository apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Besides finding the position, this removes the passenger from CheckInManager and, when an
     * infant association exists, the associated passenger too. The first index is read from the
     * checked list before any removal. When the association's type is INFANT_PASSENGER, the
     * associated passenger's index replaces it. List.indexOf gives -1 for a passenger that is not
     * in the list.
     */
    private int indexOfPassenger(Passenger passenger) {

        CheckInManager checkinManager = CheckInManager.getInstance();
        List<Passenger> checkedPassengers = checkinManager.getCheckedPassengers();
        int passengerIndex = checkedPassengers.indexOf(passenger);

        checkinManager.removePassenger(passenger);

        if (hasInfant(passenger)) {
            InfantAssociation infantAssociation = passenger.getInfantAssociationInfo();
            Passenger associatedPassenger = (Passenger) infantAssociation.getAssociatedPassenger();

            if(infantAssociation.getPassengerType() == PassengerType.INFANT_PASSENGER) {
                passengerIndex = checkedPassengers.indexOf(associatedPassenger);
            }

            checkinManager.removePassenger(associatedPassenger);
        }

        return passengerIndex;
    }

    private boolean hasInfant(Passenger passenger) {
        return passenger.getInfantAssociationInfo() != null;
    }


    private Validation validateList(List<Passenger> passengers) {
        return CheckInValidations.onlyOnePassenger(passengers);
    }

    /**
     * The checks run in a fixed order. An empty checked list ends the flow without completed
     * documents, and then completed documents end it with them. Only if neither applies is the
     * current passenger read, and it must be non-null at that point because hasInfant dereferences
     * it.
     */
    private void updateFlow(int indexOfPassenger) {
        CheckInManager checkInManager = CheckInManager.getInstance();

        Passenger passenger = checkInManager.getCurrentPassenger();

        // the second argument of updateView is 2 with an infant association, 1 without
        if (CheckInValidations.noPassengers(checkInManager.getCheckedPassengers()).isValid()) {
            view.terminateIntlFlowWithOutCompletedDocs();
        } else if (checkInManager.allDocsCompleted()) {
            view.terminateIntlFlowWithCompletedDocs();
        } else if (hasInfant(passenger)) {
            view.updateView(indexOfPassenger, 2);
        } else {
            view.updateView(indexOfPassenger, 1);
        }
    }

    public void checkPassenger(Passenger passenger) {

        // When passengerNumberMissing reports valid, the method returns with nothing removed and
        // no view update.
        if (CheckInValidations.passengerNumberMissing(passenger).isValid()) {
            return;
        }
        updateFlow(indexOfPassenger(passenger));
    }

    public void submitOciRequest(final String passengerNumber, final List<Passenger> passengers, final Resources resources) {
        apiService.fetchTravelDocuments(passengerNumber).subscribe(new ResponseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the body and may throw IOException, which the
                    // catch below turns into a default error response.
                    String jsonString = value.string();
                    view.removeCustomProgress();
                    OCIResponse ociResponse = JSONResponseFactory.parseOCIResponse(jsonString);
                    view.setResponse(ociResponse);
                    // The view moves on to the passport form only when onlyOnePassenger validates
                    // the passenger list; otherwise it just keeps the parsed response.
                    if (validateList(passengers).isValid()) {
                        view.setSelectedInternationalPassenger();
                        view.showPassportForm();
                    }
                } catch (IOException e) {
                    ErrorLogger.logException(logTag, e);
                    // Progress is removed on this path as well, because the read may have failed
                    // before the removal call above ran.
                    view.removeCustomProgress();
                    BaseResponse errorResponse = new OCIResponse();
                    errorResponse.setDefaultError();
                    view.setResponse(errorResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                Optional<NetworkError> networkError = NetworkErrorParser.resolve(e);
                // Falls back to a generic network failure when the throwable resolves to no
                // NetworkError, so setCheckInError always receives an error response.
                ErrorResponse errorResponse = networkError.isPresent() ?
                        ErrorResponse.createErrorResponse(networkError.get(), resources) :
                        ErrorResponse.createErrorResponse(NetworkError.networkFailureError(), resources);

                view.setCheckInError(errorResponse);
                view.removeCustomProgress();
                view.handleCheckInErrors();
            }
        });
    }
}
