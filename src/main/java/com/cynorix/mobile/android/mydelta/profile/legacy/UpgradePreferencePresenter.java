/*
 * Presenter for the upgrade preference screen. It wraps the preference list in a view model,
 * pushes per-cabin states to the view, forwards opt-in changes and runs the save. The save shows a
 * progress dialog and sends the request. On failure it hides the loader and shows the error. On
 * success it asks the view to reload the profile, and when that reload completes it hides the
 * loader and closes the screen.
 */
package com.cynorix.mobile.android.mydelta.profile.legacy;

import androidx.annotation.StringRes;

import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.manager.ProfileManager;

import java.util.List;

public class UpgradePreferencePresenter {

    private final UpgradePreferenceView view;
    private final RequestExecutor requestExecutor;
    private final UpgradePreferenceViewModel2 upgradeLabelSource;

    public UpgradePreferencePresenter(
            List<CabinUpgradePreference> preferences,
            UpgradePreferenceView view,
            RequestExecutor requestExecutor) {
        this.view = view;
        this.requestExecutor = requestExecutor;
        this.upgradeLabelSource = new UpgradePreferenceViewModel2(preferences);
    }

    @StringRes
    public int getUpgradeLabelRes() {
        return upgradeLabelSource.getUpgradeLabelRes();
    }

    public void refreshProfile(ProfileManager profileManager, String userId) {
       // The observer overrides only onComplete, so how a failed reload is handled depends on
       // ResponseObserver's defaults.
       profileManager.getProfileWithOptions(true, userId, true, true)
                .subscribe(createCompleteObserver());
    }

    private ResponseObserver<RetrieveProfileResponse> createCompleteObserver() {
        return new ResponseObserver<RetrieveProfileResponse>() {
            @Override
            public void onComplete() {
                view.hideLoader();
                view.finishActivity();
            }
        };
    }

    public void saveUpgradePreference() {
        // The dialog stays up through both the request and the profile reload. hideLoader runs
        // either on request failure or when the reload completes.
        view.showProgressDialog(ResourceIds3.savingProgressMessage);

        requestExecutor.executeRequest(new SaveUpgradePreferenceRequest(upgradeLabelSource), new StringResponseCallback() {
            @Override
            public void onFailure(ErrorResponse errorResponse) {
                view.hideLoader();
                view.showError(errorResponse);
            }

            @Override
            public void onSuccess(String data) {
                // The loader is deliberately left visible here. showProfile starts the reload, and
                // its completion observer hides the loader.
                view.showProfile();
            }
        });
    }

    public void showPreferences() {
        view.showComfortPlus(upgradeLabelSource.getComfortPlusState());
        view.showFirstBusiness(upgradeLabelSource.getFirstClassState());
    }

    public void setComfortPlusOptIn(boolean comfortPlusOptIn) {
        upgradeLabelSource.setComfortPlusOptIn(comfortPlusOptIn);
    }

    public void setFirstClassOptIn(boolean firstClassOptIn) {
        upgradeLabelSource.setFirstClassOptIn(firstClassOptIn);
    }
}
