package cybedex;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

/**
 * Hooks into the screen hosting a health form. CybeDexFieldManager reports overall field
 * validity through onDynamicFieldValidationsComplete.
 */
public interface CybeDexCallbacks {
    void onDynamicFieldValidationsComplete(boolean isSuccess);

    void onFooterLinkClick(String url);

    void showProgressBar();

    void hideProgressDialog();

    void showErrorDialog(@NonNull NetworkError error);

    void navigateToNextPassenger(boolean showPreviousScreen);

    void useContactInfoCheckBox(boolean isUseContactInfo);
}
