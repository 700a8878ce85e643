package viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import views.WiFiHelperView;

/**
 * State of the Wi-Fi helper screen (activity_wifi_helper's viewModel): whether the setup ended in
 * an error or in success. The activity sets both flags together, so at most one shows.
 */
public class WiFiHelperViewModel extends BaseObservable {

    private final Context context;
    private final WiFiHelperView view;
    private boolean showError;
    private boolean showSuccess;

    public WiFiHelperViewModel(Context context, WiFiHelperView view) {
        this.context = context;
        this.view = view;
    }

    @Bindable
    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        notifyChange();
    }

    @Bindable
    public boolean isShowSuccess() {
        return showSuccess;
    }

    public void setShowSuccess(boolean showSuccess) {
        this.showSuccess = showSuccess;
        notifyChange();
    }
}
