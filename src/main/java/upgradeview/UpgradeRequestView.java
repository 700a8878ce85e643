package upgradeview;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

/**
 * The upgrade request screen (legacy trips) as its presenter and the complimentary upgrade
 * actions drive it: progress, errors, the spinner's background, and the result of a complimentary
 * upgrade request.
 */
public interface UpgradeRequestView {

    void showProgressDialog(int loadingMessageResId);

    void hideLoader();

    void showErrorAlertDialog(String message);

    void setSpinnerBackgroundResource(int backgroundResId);

    void onManageComplimentaryUpgradeRequestSuccess();

    void onManageComplimentaryUpgradeFail(Optional<NetworkError> error);
}
