package views;

import com.cynorix.mobile.android.wifihelper.model.Ssid;

import java.util.List;

/**
 * The Wi-Fi helper screen, as its view model drives it: the taps on its buttons and links.
 */
public interface WiFiHelperView {

    void doneClick();

    void openUrl(String url);

    void setupWifiClicked(List<Ssid> ssids);

    void skipSetupClick();
}
