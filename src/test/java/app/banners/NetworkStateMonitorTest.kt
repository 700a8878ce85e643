package app.banners

import android.net.ConnectivityManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's connectivity state follows the device: online with a connected network, offline without one. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateMonitorTest {

    @After
    fun tearDown() {
        ConnectivityState.getInstance().setOffline(false)
    }

    @Test
    fun aConnectedDeviceIsOnlineAndADisconnectedOneOffline() {
        val context = RuntimeEnvironment.getApplication()
        NetworkStateMonitor().checkNetworkState(context)
        assertTrue(ConnectivityState.getInstance().isOnline)

        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        NetworkStateMonitor().checkNetworkState(context)
        assertFalse(ConnectivityState.getInstance().isOnline)
    }
}
