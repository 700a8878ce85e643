package viewmodel;

import android.content.res.Resources;

import com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener;
import com.cynorix.mobile.android.skyMilesEnrollment.customControls.viewmodel.CongratulationsScreenViewModel;
import com.cynorix.mobile.android.skyMilesEnrollment.model.EnrollmentDetails;

import features.FeatureFlags;
import session.LoginSession;

/**
 * State of the enrollment confirmation screen (skymiles_enrollment_confirmation_activity's
 * viewModel): the congratulations screen's texts and buttons for the new member, which follow
 * whether the login made on the member's behalf right after enrollment has succeeded (told by
 * EnrollmentPresenter.login).
 */
public class EnrollmentViewModel extends CongratulationsScreenViewModel implements LoginSession {
    /** Whether the screen was opened to send the member on to sign-in (kept as the screen gave it). */
    private final boolean navigateToLogin;

    public EnrollmentViewModel(EnrollmentDetails enrollmentDetails, int enrollmentSource, Resources resources,
                               String screenDensity, FeatureFlags featureFlags, MyDeltaLinkListener linkListener,
                               boolean navigateToLogin) {
        super(enrollmentDetails, enrollmentSource, resources, screenDensity, featureFlags, linkListener);
        this.navigateToLogin = navigateToLogin;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        setIsLoggedIn(loggedIn);
    }
}
