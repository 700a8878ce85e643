/*
 * Registers a system network callback that forwards availability, capability and loss events to a
 * NetworkStateMonitor, and later unregisters it. Call register before unregister, because
 * unregister needs the stored callback.
 */
package app.banners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import androidx.annotation.NonNull;

import logging.Logger2;

public class NetworkCallbackRegistry {

    private static final String logTag = "h";

    /**
     * Each register call overwrites this field, so unregister removes only the callback from the
     * latest register.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    private static class InstanceHolder {
        static NetworkCallbackRegistry instance = new NetworkCallbackRegistry();
    }

    public static NetworkCallbackRegistry getInstance() {
        return NetworkCallbackRegistry.InstanceHolder.instance;
    }

    public void register(final Context context, NetworkStateMonitor monitor) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // All three events call checkNetworkState with the context captured here; the network
        // argument is ignored and every network is re-read.
        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(@NonNull Network network) {
                monitor.checkNetworkState(context);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                monitor.checkNetworkState(context);
            }

            @Override
            public void onLost(@NonNull Network network) {
                monitor.checkNetworkState(context);
            }

        };

        // No criteria are added, so only the builder's default capabilities filter which networks
        // trigger the callback.
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        manager.registerNetworkCallback(networkRequest, networkCallback);
    }

    public void unregister(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Does nothing if register never ran or the service is missing; a system failure such as a
        // callback that is not registered is logged, not thrown.
        if (networkCallback != null && manager != null) {
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                Logger2.log(logTag, e, Log.ERROR);
            }
        }
    }
}
