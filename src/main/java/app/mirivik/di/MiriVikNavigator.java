/*
 * Navigation callbacks for the MiriVik screens, built on MiriVikNavigationImpl. The fragment
 * action starts the Wi-Fi helper for a result and records an analytics tap. Item and airport mode
 * taps both open an embedded help page. An airport mode response is handed to the inherited widget
 * update, and opening a trip goes to the connected cabin. Destination, trip details and
 * notification requests do nothing.
 */
package app.mirivik.di;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.mirivik.di.impl.MiriVikNavigationImpl;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.MiriVikItem;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivity;

import app.analytics.AnalyticsFacade;

public class MiriVikNavigator extends MiriVikNavigationImpl {

    @Override
    public void showFragment(Context context, Fragment fragment) {
        // Request code 103 identifies this result when it returns to the fragment's
        // onActivityResult. The analytics tap is tracked after the start call.
        fragment.startActivityForResult(new Intent(context, WiFiHelperActivity.class), 103);
        new AnalyticsFacade(context).trackWifiConnectTap();
    }

    @Override
    public void openDestination(Context context, Destination destination) {
        // No implementation required
    }

    @Override
    public void openItem(Context context, MiriVikItem item) {
        // Every item goes to the same help page, whatever its content.
        openHelpPage(context);
    }

    @Override
    public void openTripDetails(Context context, String pnr, String legId) {
        // No implementation required
    }

    @Override
    public void openAirportMode(Context context) {
        // Airport mode without a response shares the help page with item taps.
        openHelpPage(context);
    }

    @Override
    public void openAirportModeWithResponse(Context context, int legIndex, @Nullable AirportModeResponse apiResponse) {
        // The trip on show (today screen): the home-screen widget shows this leg of the answer.
        updateTodayWidget(context, legIndex, apiResponse);
    }

    @Override
    public void openNotifications(Context context) {
        // No implementation required
    }

    @Override
    public void openTrip(Context context, String confirmationNumber, String destination) {
        // The connected cabin of the trip; the second string is the scanned passcode.
        openConnectedCabin(context, confirmationNumber, destination);
    }

    /**
     * The embedded web screen chooses its page from the LOAD_URL_TYPE_EXTRA integer, and this
     * class always passes 62.
     */
    private void openHelpPage(Context context) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 62);
        context.startActivity(intent);
    }
}
