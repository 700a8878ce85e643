package viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.wifihelper.model.SsidModel;

import ssid.SsidRepositoryImpl;
import views.WiFiHelperView;

/**
 * State of the Wi-Fi helper screen (activity_wifi_helper's viewModel): whether the setup ended in
 * an error or in success. The activity sets both flags together, so at most one shows. Its buttons and the
 * captive portal link (from the bundled Wi-Fi configuration) go to the screen.
 */
public class WiFiHelperViewModel extends BaseObservable {

    private final Context context;
    private final WiFiHelperView view;
    private boolean showError;
    private boolean showSuccess;
    private SsidModel ssidModel;

    public WiFiHelperViewModel(Context context, WiFiHelperView view) {
        this.context = context;
        this.view = view;
    }

    private SsidModel ssidModel() {
        if (ssidModel == null) {
            ssidModel = new SsidRepositoryImpl(context).getSsidFromJsonFile();
        }
        return ssidModel;
    }

    public String getUrlDisplayText() {
        return ssidModel().getUrlDisplayText();
    }

    public void onSetupWifiClicked() {
        view.setupWifiClicked(ssidModel().getSsids());
    }

    public void onSkipSetupClicked() {
        view.skipSetupClick();
    }

    public void onDoneClicked() {
        view.doneClick();
    }

    public void onUrlClicked() {
        view.openUrl(ssidModel().getCaptivePortalURL());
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
