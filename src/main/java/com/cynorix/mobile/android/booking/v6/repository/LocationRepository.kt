/*
 * Supplies the device's last known location for search, but only when a stored user setting allows
 * it and fine or coarse location permission is granted. getCurrentLocation checks both through
 * isLocationAccessAllowed, then tries the GPS, network and passive providers in that order. Any
 * failure becomes false or null, and the work runs on the IO dispatcher.
 */
package com.cynorix.mobile.android.booking.v6.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.LocationNotificationPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for handling location-related operations
 */
class LocationRepository(
    private val context: Context,
    private val customerSettingsRepository: LocationNotificationPrefs
) {
    private val locationManager: LocationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Check if app has system-level location permissions
     */
    private fun hasSystemLocationPermission(): Boolean {
        return try {
            val fineLocationPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            
            val coarseLocationPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            
            // Either permission is enough, so coarse alone passes.
            fineLocationPermission || coarseLocationPermission
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Check if location access is allowed (both user preference and system permissions)
     */
    suspend fun isLocationAccessAllowed(): Boolean = withContext(Dispatchers.IO) {
        try {
            // Only the exact string "true" enables access; any other value counts as disabled.
            val userPreference = customerSettingsRepository.getLocationSetting() == "true"
            val systemPermission = hasSystemLocationPermission()
            
            userPreference && systemPermission
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Check if location is recent enough for search purposes
     */
    private fun isLocationRecent(location: Location, cacheTimeMs: Long = LOCATION_CACHE_DURATION_MS): Boolean {
        // With the default five-minute window, a fix 299000 ms old passes, but one exactly 300000
        // ms old fails because the comparison is strict.
        val cutoffTime = System.currentTimeMillis() - cacheTimeMs
        return location.time > cutoffTime
    }

    /**
     * Get current location using cached location services
     */
    @Suppress("MissingPermission")
    suspend fun getCurrentLocation(): Location? = withContext(Dispatchers.IO) {
        // Gating here means no provider is queried unless both checks pass.
        if (!isLocationAccessAllowed()) return@withContext null

        try {
            val gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // A stale or missing GPS fix falls through to the network provider.
            if (gpsLocation != null && isLocationRecent(gpsLocation)) {
                return@withContext gpsLocation
            }

            val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (networkLocation != null && isLocationRecent(networkLocation)) {
                return@withContext networkLocation
            }

            // The passive fix is returned without an age check and may be null.
            return@withContext locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        } catch (e: Exception) {
            return@withContext null
        }
    }

    companion object {
        /**
         * Five minutes in milliseconds, the default used by isLocationRecent.
         */
        private const val LOCATION_CACHE_DURATION_MS = 300000L
    }
}
