package app.milanix.view;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel;

/**
 * Screen that shows the travel advisory during check-in: it loads the advisory through
 * MilaNixPresenter and lets the user continue or cancel check-in.
 */
public interface MilaNixView {

    /** Whether the advisory is shown in its long (expanded) form. */
    boolean isLongForm();

    void showProgressDialog();

    void hideProgressDialog();

    void setMilaNixResponseModel(MilaNixResponseModel milaNixResponseModel);

    void showErrorDialog(NetworkError networkError);

    void continueCheckInFlow();

    void cancelCheckInFlow();

    /** Opens a link from the advisory's footer. */
    void invokeLink(String link);
}
