/*
 * Turns a free-text address into at most one matching Address using the platform Geocoder. A null
 * result or any thrown Exception gives an empty list.
 */
package location

import android.location.Address
import android.location.Geocoder

class GeocoderLookup(private val geocoder: Geocoder) {

    fun lookupAddress(address: String): List<Address> {
        return try {
            @Suppress("DEPRECATION")
            geocoder.getFromLocationName(address, 1) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
