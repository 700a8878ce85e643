/*
 * Holds a flight's map geometry and in-flight figures, and turns those figures into display
 * strings. Each text getter needs a Context to read resources. Each one falls back to the
 * double-dash string when its source is null or empty, and every constructor value is a read-only
 * val.
 */
package flightpath

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.google.android.gms.maps.model.LatLng
import resources.StringIds

class FlightPathViewModel(
    val origin: LatLng,
    val destination: LatLng,
    val current: LatLng? = null,
    val travelledPath: List<LatLng>? = null,
    val plannedPath: List<LatLng>? = null,
    val useLatLongBounds: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    private val actualFlightPositions: List<ActualFlightPosition>,
    private val timeInFlight: String? = null,
    private val timeRemaining: String? = null
) : ViewModel() {

    fun getAltitudeText(context: Context): String {
        // Reads only the last position in the list. An empty list, a null altitude or an empty
        // altitude string all lead to the double-dash fallback.
        return actualFlightPositions.lastOrNull()?.altitudeFeet?.let {
            if (it.isEmpty()) {
                null
            } else {
                context.getString(StringIds.feetFormat, it)
            }
        } ?: context.getString(StringIds.doubleDashes)
    }

    /**
     * Plain average of the endpoint coordinates, recomputed on each read. For example, origin (10,
     * 20) and destination (30, 40) give (20, 30).
     */
    val midpoint: LatLng
        get() = LatLng(
            (origin.latitude + destination.latitude) / 2.0,
            (origin.longitude + destination.longitude) / 2.0
        )

    fun getTimeInFlightText(context: Context): String =
        if (timeInFlight.isNullOrEmpty()) {
            context.getString(StringIds.doubleDashes)
        } else {
            // Passes false here but true for time remaining, and that flag is the only difference
            // between the two formatting calls.
            DateFormatter.formatDurationText(
                timeInFlight,
                context,
                false
            )
        }

    fun getTimeRemainingText(context: Context): String =
        if (timeRemaining.isNullOrEmpty()) {
            context.getString(StringIds.doubleDashes)
        } else {
            DateFormatter.formatDurationText(
                timeRemaining,
                context,
                true
            )
        }
}
