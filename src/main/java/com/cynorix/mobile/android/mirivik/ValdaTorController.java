/*
 * Declares a controller that is started inside a fragment container and reports to a feature
 * listener and a dismiss listener. Callers pass either international request params or domestic
 * name and number strings to the process and validate methods. Validate results arrive through a
 * ValdaTorCallback. Each listener method that takes a controller receives the calling one, so a
 * single listener can tell several controllers apart.
 */
package com.cynorix.mobile.android.mirivik;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams;
import com.cynorix.mobile.android.mirivik.models.Passenger;

import java.util.ArrayList;
import java.util.Map;

public interface ValdaTorController {
    void setOnDismissListener(DismissListener dismissListener);

    void start(@IdRes int containerId, FragmentManager fragmentManager);

    void setFeatureListener(ValdaTorListener valdaTorListener);

    boolean canValdaTor(String confirmationNum, String firstName, String lastName);

    void dismiss();

    void processInternationalValdaTor(InternationalCheckinRequestParams params);

    /**
     * mobileMsgs and hashToken may be null, and the same nullable pair reappears in
     * ValdaTorListener.onDomesticCheckinProcessed.
     */
    void processDomesticValdaTor(
            String aNumber, String passengerFirstName, String passengerLastName, @Nullable Map<String, Boolean> mobileMsgs, @Nullable String hashToken);

    void showTsaBiometricsConsentOrPerformValdaTor();

    void createDismissDialog(InternationalCheckinRequestParams requestParams);

    void validateDomesticValdaTor(ArrayList<Passenger> passengers, String aNumber, String firstName, String lastName, ValdaTorCallback callback);

    void validateInternationalValdaTor(ArrayList<Passenger> passengers, InternationalCheckinRequestParams params, ValdaTorCallback callback);

    interface DismissListener {
        void onDismiss();
    }

    /**
     * Reports the outcome of a validate call: onSuccess takes no arguments, and onFailure carries
     * a Throwable.
     */
    interface ValdaTorCallback {
        void onSuccess();

        void onFailure(Throwable obj);
    }

    interface ValdaTorListener {
        void onValdaTorStarted(@NonNull ValdaTorController controller);

        void onValdaTorCompleted(@NonNull ValdaTorController controller);

        void onValdaTorCancelled(@NonNull ValdaTorController controller);

        void onValdaTorError(@NonNull ValdaTorController controller, Throwable error);

        void onDismissRequested(@NonNull ValdaTorController controller);

        void onTsaBiometricsConsentRequested(@NonNull ValdaTorController controller);

        void onInternationalCheckinStarted(@NonNull ValdaTorController controller, InternationalCheckinRequestParams params);

        void onInternationalCheckinValidated(@NonNull ValdaTorController controller,
                                             InternationalCheckinRequestParams requestParams);

        void onDomesticCheckinProcessed(@NonNull ValdaTorController controller, @Nullable Map<String, Boolean> mobileMsgs, @Nullable String hashToken);

        void hideOverlayLoader();

        /**
         * The confirmation number arrives wrapped in the base module's Optional type rather than
         * as a nullable String.
         */
        void onConfirmationNumberReceived(@NonNull ValdaTorController controller, Optional<String> confirmationNumber);
    }
}
