package app.rennoria

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.TripInfo
import resources.StringIds

@StabilityInferred(parameters = 0)
object IropHelper {
    
    private val TAG = IropHelper::class.java.simpleName

    /**
     * Finds the first flight that has an IROP type.
     * 
     * @param flights The list of flights to search
     * @return The first flight with an IROP type, or null if none found
     */
    @JvmStatic
    fun findFirstIropFlight(flights: List<Flight>?): Flight? {
        // Any non-null iropType counts here, including types that findProtectedFlight would not
        // accept as protected.
        return flights?.firstOrNull { it.iropType != null }
    }

    /**
     * Resolves the segment ID of the protected flight in the first itinerary that contains
     * a protected segment.
     * 
     * @param pnrResponse The GetPNRResponse containing all itineraries
     * @param segmentId The fallback segment ID
     * @return The protected flight's segmentId if one is found, otherwise [segmentId]
     */
    @JvmStatic
    fun resolveSegmentId(pnrResponse: GetPNRResponse, segmentId: String?): String? {
        val tripInfo = TripInfo(pnrResponse)
        // Each missing level (pnrInfo, itineraries2, a protected itinerary) falls back to the
        // caller's segmentId rather than null.
        val pnrInfo = tripInfo.pnrInfo ?: return segmentId
        
        val itineraries2 = pnrInfo.itineraries2 ?: return segmentId
        
        // Find the itinerary that contains a protected segment
        val protectedItinerary = itineraries2.firstOrNull { it.isProtectedSegment }
            ?: return segmentId
        
        // Find the protected flight to get its segmentId
        val protectedFlight = findProtectedFlight(protectedItinerary.flights)
        // The itinerary flag and the flight's iropType are checked separately, so a flagged
        // itinerary with no matching flight still returns the fallback.
        return protectedFlight?.segmentId ?: segmentId
    }

    /**
     * Finds the protected flight from a list of flights.
     * 
     * @param flights The list of flights to search
     * @return The protected flight, or null if none found
     */
    @JvmStatic
    fun findProtectedFlight(flights: List<Flight>?): Flight? {
        // Matching ignores case and accepts exactly these two types. The status codes in the
        // methods below are compared case-sensitively.
        return flights?.firstOrNull {
            "ProtectedSegment".equals(it.iropType, ignoreCase = true)
                    || "ProtectedSegmentFromRemarks".equals(it.iropType, ignoreCase = true)
        }
    }

    /**
     * Describes the IROP status in human-readable format.
     * <p>
     * This method takes an IROP code and returns a user-friendly description
     * of the irregular operation status using string resources.
     * </p>
     * 
     * @param iropCode The IROP status code (CXLD, CXLD_PROTECT, CXLD_CLEANED, DLYD, DLYD_PROTECT, DLYD_CLEANED)
     * @param resources The Android Resources object for accessing string resources
     * @return The canceled or delayed text, or an empty string for any other code
     */
    @JvmStatic
    fun describeIrop(iropCode: String, resources: Resources): String {
        // Codes match case-sensitively. IROP_PROTECT is not listed, so it gets an empty string
        // even though isProtectedIrop accepts it.
        return when (iropCode) {
            "CXLD_PROTECT",
            "CXLD",
            "CXLD_CLEANED" -> resources.getString(StringIds.CANCELED)
            
            "DLYD_PROTECT",
            "DLYD",
            "DLYD_CLEANED" -> resources.getString(StringIds.DELAYED)
            
            else -> ""
        }
    }

    /**
     * Determines if an IROP code represents a cancellation.
     * <p>
     * This method checks if the IROP status indicates that a flight
     * has been cancelled (either protected or unprotected).
     * </p>
     * 
     * @param iropCode The IROP status code to evaluate
     * @return true if the IROP represents a cancellation, false otherwise
     */
    @JvmStatic
    fun isCancelledIrop(iropCode: String?): Boolean {
        // CXLD_CLEANED does not count as a cancellation here, although describeIrop shows it with
        // the canceled text.
        return iropCode != null && (iropCode == "CXLD_PROTECT"
                || iropCode == "CXLD")
    }

    /**
     * Determines if an IROP code represents a protected status.
     * 
     * @param iropCode The IROP status to evaluate
     * @return true if the code is DLYD_PROTECT, CXLD_PROTECT or IROP_PROTECT, false otherwise
     */
    @JvmStatic
    fun isProtectedIrop(iropCode: String?): Boolean {
        // IROP_PROTECT counts as protected here but ranks 0 in getIropRank.
        return iropCode != null
                && (iropCode == "DLYD_PROTECT"
                || iropCode == "CXLD_PROTECT"
                || iropCode == "IROP_PROTECT")
    }

    /**
     * Assigns a numeric rank to an IROP status code.
     * 
     * @param code The IROP status code to rank
     * @return 1 for delayed, 2 for canceled, 3 for cleaned codes and 0 for any other code
     */
    fun getIropRank(code: String): Int {
        // Higher means later in the sequence: cleaned (3) outranks canceled (2), which outranks
        // delayed (1). For example, CXLD gives 2 and DLYD_CLEANED gives 3. This method has no
        // @JvmStatic, so Java callers must reach it through INSTANCE.
        return when (code) {
            "CXLD_PROTECT",
            "CXLD" -> 2
            "DLYD",
            "DLYD_PROTECT" -> 1
            "CXLD_CLEANED",
            "DLYD_CLEANED" -> 3
            else -> 0
        }
    }
}
