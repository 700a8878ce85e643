package viewmodel;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener;
import com.cynorix.mobile.android.skyMilesEnrollment.model.EnrollmentDetails;

import features.FeatureFlags;
import session.LoginSession;

/**
 * State of the enrollment confirmation screen (enrollment_confirmation's viewModel): the new
 * member's details, where the enrollment started, and whether the login made on the member's
 * behalf right after enrollment has succeeded (told by EnrollmentPresenter.login).
 */
public class EnrollmentViewModel extends BaseObservable implements LoginSession {

    private final EnrollmentDetails enrollmentDetails;
    private final int enrollmentSource;
    private final Resources resources;
    private final String screenDensity;
    private final FeatureFlags featureFlags;
    private final MyDeltaLinkListener linkListener;
    private final boolean navigateToLogin;
    private boolean loggedIn;

    public EnrollmentViewModel(EnrollmentDetails enrollmentDetails, int enrollmentSource, Resources resources,
                               String screenDensity, FeatureFlags featureFlags, MyDeltaLinkListener linkListener,
                               boolean navigateToLogin) {
        this.enrollmentDetails = enrollmentDetails;
        this.enrollmentSource = enrollmentSource;
        this.resources = resources;
        this.screenDensity = screenDensity;
        this.featureFlags = featureFlags;
        this.linkListener = linkListener;
        this.navigateToLogin = navigateToLogin;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        notifyChange();
    }
}
