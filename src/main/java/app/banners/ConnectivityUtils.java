package app.banners;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import logging.Logger2;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class ConnectivityUtils {

    private static final String logTag = "i";

    private ConnectivityUtils() {};

    /**
     * Returns true at the first connected Wi-Fi or mobile network. A failure on one network is
     * logged and the loop moves on to the next.
     */
    private static boolean hasConnectedNetwork(@NonNull ConnectivityManager connectivityManager) {
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network: networks) {
            try {
                if (network != null && isNetworkConnected(connectivityManager, network)) {
                    return true;
                }
            } catch (Exception error) {
                ErrorLogger.logError(ConnectivityUtils.class.getSimpleName(), error);
            }
        }
        return false;
    }


    /**
     * Labels only the active network. Returns an empty string when disconnected, for any other
     * type, or on any exception.
     */
    public static String getNetworkType(@NonNull ConnectivityManager connectivityManager) {
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return "Wi-Fi";
                    case ConnectivityManager.TYPE_MOBILE:
                        return "Wireless";
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return "";
    }

    /**
     * Checks if device has a connection to a Wi-Fi or cellular network.
     *
     * @param connectivityManager   ConnectivityManager object.
     * @return FALSE if no connectivityManager. TRUE if any network has connection. Otherwise, FALSE.
     */
    public static boolean isConnected(@Nullable ConnectivityManager connectivityManager) {
        try {
            // A null manager returns false without touching the service; any exception also yields
            // false.
            return connectivityManager != null && hasConnectedNetwork(connectivityManager);
        } catch (Exception error) {
            ErrorLogger.logError(ConnectivityUtils.class.getSimpleName(), error);
        }
        return false;
    }

    /**
     * Checks if given network object status is connected.
     *
     * @param connMgr       ConnectivityManager object.
     * @param network       Network object.
     * @return TRUE for connected WIFI and Cellular. FALSE for all other types of connection.
     */
    private static boolean isNetworkConnected(@NonNull ConnectivityManager connMgr, @Nullable Network network) {
        // The info can be null for a network that has gone away, hence the null check below.
        NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
        return networkInfo != null && isConnectionTypeAllowed(networkInfo) && networkInfo.isConnected();
    }

    /**
     * Checks if given network info type is allowed.
     * @param networkInfo   NetworkInfo object
     * @return TRUE if TYPE_WIFI or TYPE_MOBILE. Otherwise, false.
     */
    private static boolean isConnectionTypeAllowed(@NonNull NetworkInfo networkInfo) {
        // Other types, such as Ethernet, VPN or Bluetooth, count as not connected even when they
        // are up.
        List<Integer> allowedTypes = Arrays.asList(new Integer[] {
                                                        ConnectivityManager.TYPE_MOBILE,
                                                        ConnectivityManager.TYPE_WIFI });
        return allowedTypes.contains(networkInfo.getType());
    }
}
