/*
 * Forwards check-in actions from the view to the controller and turns controller callbacks into
 * view updates. enableFeature sets the toggle's selection and registers a new listener on the
 * controller. Only once that has been done do errors and confirmation numbers reach the view. Of
 * the listener's callbacks, only the error and confirmation-number ones have bodies.
 */
package app.baggage2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.exceptions.WrappedNetworkException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.mirivik.ValdaTorController;
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams;

import java.util.Map;

import app.baggage3.ToggleLabelProvider;
import app.baggageview.InternationalCheckinView;

public class InternationalCheckinPresenter {
    private final InternationalCheckinView view;
    private final ValdaTorController checkinManager;
    private final ToggleLabelProvider featureView;

    public InternationalCheckinPresenter(InternationalCheckinView view, ValdaTorController checkinManager, ToggleLabelProvider featureView) {
        this.view = view;
        this.checkinManager = checkinManager;
        this.featureView = featureView;
    }

    public void acknowledge() {
        view.acknowledgeAndContinue();
    }

    /**
     * Passed straight to the controller's domestic processing. actionMap and specialAdvisory may
     * be null.
     */
    public void processValdaTor(String firstName, String lastName, String departureDate, @Nullable Map<String, Boolean> actionMap, @Nullable String specialAdvisory) {
        checkinManager.processDomesticValdaTor(firstName, lastName, departureDate, actionMap, specialAdvisory);
    }

    /**
     * Each call creates and registers a new FeatureListener. The boolean only sets the toggle and
     * is not given to the listener.
     */
    public void enableFeature(boolean value) {
        featureView.setSelected(value);
        checkinManager.setFeatureListener(new FeatureListener());
    }

    /**
     * An inner class, so its callbacks can reach the presenter's view.
     */
    private class FeatureListener implements ValdaTorController.ValdaTorListener {
        @Override
        public void onValdaTorError(@NonNull ValdaTorController valdaTorController, Throwable error) {
            // Errors that are not WrappedNetworkException produce no view update.
            if (error instanceof WrappedNetworkException) {
                WrappedNetworkException networkException = (WrappedNetworkException) error;
                NetworkError checkinError = networkException.getError();
                // A connectivity failure gets the generic network error. Any other NetworkError
                // shows its own message and title, resolved with the view's resources.
                if (checkinError.isNetworkFailureError()) {
                    view.showNetworkError();
                } else {
                    view.showError(checkinError.getErrorMessage(view.getResources()), checkinError.getErrorTitle(view.getResources()));
                }
            }
        }

        @Override
        public void onInternationalCheckinValidated(@NonNull ValdaTorController valdaTorController, InternationalCheckinRequestParams params) {

        }

        @Override
        public void onInternationalCheckinStarted(@NonNull ValdaTorController valdaTorController, InternationalCheckinRequestParams params) {

        }

        @Override
        public void onConfirmationNumberReceived(@NonNull ValdaTorController valdaTorController, Optional<String> pnr) {
            // With a confirmation number the customer advisory is shown; an empty result finishes
            // the screen with a result instead.
            if (pnr.isPresent()) {
                String confNumber = pnr.get();
                view.showCustomerAdvisory(confNumber);
            } else {
                view.finishWithResult();
            }
        }

        @Override
        public void onValdaTorCancelled(@NonNull ValdaTorController valdaTorController) {

        }

        @Override
        public void onDomesticCheckinProcessed(@NonNull ValdaTorController valdaTorController, @Nullable Map<String, Boolean> segmentStatuses, @Nullable String advisoryMessage) {

        }

        @Override
        public void onTsaBiometricsConsentRequested(@NonNull ValdaTorController valdaTorController) {

        }

        @Override
        public void onDismissRequested(@NonNull ValdaTorController valdaTorController) {

        }

        @Override
        public void hideOverlayLoader() {

        }

        @Override
        public void onValdaTorStarted(@NonNull ValdaTorController valdaTorController) {

        }

        @Override
        public void onValdaTorCompleted(@NonNull ValdaTorController valdaTorController) {

        }
    }
}
