/*
 * Builds map coordinates from a bag's status history and derives start and middle points from
 * them.
 */
package baggage.path

import com.cynorix.mobile.android.bso.baggage.model.BagStatus
import com.google.android.gms.maps.model.LatLng

class BagHistoryPath(val bagHistory: List<BagStatus>) {

    /**
     * Statuses without geoPosition are skipped, and the rest keep their history order.
     */
    val positions: MutableList<LatLng> =  mutableListOf<LatLng>().also {
        bagHistory.forEach{item ->
            item.geoPosition?.let { geo ->
                LatLng(geo.latitude, geo.longitude)
            }?.let { loc ->
                it.add(loc)
            }
        }
    }

    /**
     * first() throws when no status has a geo position, so construction needs at least one.
     */
    val startPoint: LatLng =  LatLng(positions.first().latitude, positions.first().longitude)

    // Halfway between the first and the last known position
    val midPoint: LatLng =
        if(positions.size == 1) LatLng(positions.first().latitude, positions.first().longitude)
        else LatLng((positions.first().latitude + positions.last().latitude) / 2, (positions.first().longitude + positions.last().longitude) / 2)

}
