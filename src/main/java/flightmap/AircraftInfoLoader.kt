/*
 * Builds flight-status requests and turns their responses into data for a WhereIsMyPlaneViewModel.
 * The request body is built from a flight number, date and airports. The observer then parses the
 * reply, works out map coordinates, copies amenities, may rebuild the model's Leg through a
 * Parcel, and posts the flight details. Aircraft type lookups go through
 * AircraftInfo.loadAircraftTypes, falling back to the bundled types on failure, and store the
 * matched aircraft's image URL base in imageUrlBase. That field is shared state written by the
 * lookups and read when details are posted, so a lookup has to run before postFlightDetails.
 */
package flightmap

import android.content.Context
import android.os.Parcel
import app.aircraft.AircraftInfo
import app.mirivik.AircraftInfoListener
import callback.ResponseCallback
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.json.traveling.AircraftResponse
import com.cynorix.mobile.android.mirivik.models.AmenityItem
import com.cynorix.mobile.android.mirivik.models.Leg
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.JSONResponseFactory
import com.cynorix.mobile.services.bean.flightstatus.AmenitiesList
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observer
import networkerror.NetworkErrorResolver
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AircraftInfoLoader(private val appContext: Context) {

    /**
     * Image URL base of the last aircraft matched by applyAircraftInfo or loadEquipmentJson. It
     * stays empty until a match is found and is overwritten by each later match.
     */
    var imageUrlBase: String = ""

    val context: Context
        get() = appContext

    /**
     * Builds the leg request. The departure date is read as yyyy-MM-dd first. When that gives
     * null, resolveDepartureDate falls back to MM/dd/yyyy or the words Today, Tomorrow and
     * Yesterday, and if every parse fails the leg departure date is passed as null. Today's date
     * is always taken from the device clock. Every retrieval flag is set to true and the cabin
     * code is empty, so one request asks for amenities, performance, position and the inbound
     * flight together.
     */
    fun buildFlightStatusRequest(
        flightNumber: String?,
        flightDate: String?,
        arrivalAirportCode: String?,
        departureAirportCode: String?
    ): FlightStatusByLegRequestBody {
        val date = DateFormatter.parseCalendar(flightDate, "yyyy-MM-dd")
        return FlightStatusByLegRequestBody.Builder()
            .withTodayDate(formatFlightDate(Date()))
            .withLegDepartureDate(resolveDepartureDate(flightDate, date)?.let { formatFlightDate(it) })
            .withLegDepartureAirportCode(departureAirportCode)
            .withLegArrivalAirportCode(arrivalAirportCode)
            .withFlightNumber(flightNumber)
            .withRetrieveInboundFlightStatus(true)
            .withAirlineCode("VS")
            .withRetrieveAmenities(true)
            .withAmenitiesCabinCode("")
            .withRetrieveFlightPerformance(true)
            .withRetrieveFlightPosition(true)
            .withLimitByAirportCodes(true)
            .withRetrieveFlightUsingSamePlane(true)
            .build()
    }

    /**
     * Looks up the aircraft for equipmentCode and stores it in the model. When the downloaded
     * types have no match, the bundled JSON is parsed and tried instead. When the download fails,
     * the same callback is handed to loadBundledTypes, so onSuccess then runs on the bundled data.
     * A null equipmentCode does nothing at all: the progress indicator is not dismissed and the
     * listener is never called.
     */
    fun loadAircraftInfo(
        context: Context,
        equipmentCode: String?,
        model: WhereIsMyPlaneViewModel,
        onAirCraftInfoLoadedListener: AircraftInfoListener
    ) {
        if (equipmentCode != null) {
            AircraftInfo.loadAircraftTypes(
                context,
                object : ResponseCallback<AircraftInfo, ErrorResponse> {
                    override fun onSuccess(responses: AircraftInfo) {
                        val aircraftJson = responses.findAircraftByIndustry(equipmentCode)
                        if (aircraftJson == null) {
                            // Fall back to the aircraft types bundled with the app
                            val json = AircraftInfo.readBundledJson(context)
                            val bundledInfo = AircraftInfo.fromResponse(AircraftResponse(json))
                            applyAircraftInfo(bundledInfo, equipmentCode, model)
                        } else {
                            applyAircraftInfo(responses, equipmentCode, model)
                        }
                        // Runs whether or not either source matched, so the listener is told the
                        // load finished even when applyAircraftInfo found nothing to set.
                        CustomProgress.dismiss()
                        onAirCraftInfoLoadedListener.onAircraftInfoLoaded()
                    }

                    override fun onFailure(response: ErrorResponse) {
                        AircraftInfo.loadBundledTypes(context, this)
                    }
                }
            )
        }
    }

    /**
     * Returns the observer for the flight status call. Only the first leg of the first flight
     * status is used. When there is none, nothing is posted and the only visible effect is the
     * dismissed progress indicator.
     */
    fun createFlightStatusObserver(model: WhereIsMyPlaneViewModel): Observer<ResponseBody> {
        return object : ResponseObserver<ResponseBody>() {
            override fun onNext(body: ResponseBody) {
                CustomProgress.dismiss()
                // body.string() reads the whole response body, which can be consumed only once, so
                // the parsed result is the only copy.
                val parsedData = JSONResponseFactory.parseFlightStatusResponse(body.string())
                val legObject = parsedData.flightStatus.firstOrNull()?.getFlightStatusLeg(0)

                if (legObject != null) {
                    var routeTravelled: List<LatLng> = emptyList()
                    var routeRemaining: List<LatLng> = emptyList()
                    var originLatLng = LatLng(0.0, 0.0)
                    var destLatLng = LatLng(0.0, 0.0)

                    val breakfast = buildAmenityList(legObject.basicAmenitiesList)
                    val refreshment = buildAmenityList(legObject.economyAmenitiesList)
                    val mainMeal = buildAmenityList(legObject.comfortPlusAmenitiesList)
                    val beverages = buildAmenityList(legObject.firstBusinessAmenitiesList)

                    // Besides returning the JSON, this may set imageUrlBase. It runs before
                    // postFlightDetails so that call can pass that field on.
                    val equipJson = loadEquipmentJson(context, legObject.equipmentCodeIndustry)

                    // Live position is used only when origin, destination and current are all
                    // present. Otherwise both ends come from the airport database, the current
                    // position is null and both routes stay empty. The 0,0 starting values are
                    // replaced in either branch.
                    val fpos = parsedData.fpos
                    val currLatLng: LatLng?

                    if (fpos?.origin != null && fpos.destination != null && fpos.current != null) {
                        routeTravelled = fpos.traveledRoute.map { LatLng(it.latitude, it.longitude) }
                        routeRemaining = fpos.plannedRoute.map { LatLng(it.latitude, it.longitude) }
                        originLatLng = LatLng(fpos.origin.latitude, fpos.origin.longitude)
                        destLatLng = LatLng(fpos.destination.latitude, fpos.destination.longitude)
                        currLatLng = LatLng(fpos.current.latitude, fpos.current.longitude)
                    } else {
                        val db = IAirportDatabaseManager.getAirportDatabaseInstance(context)
                        val originLocation = db.getAirportLocation(context, legObject.departureAirportCode)
                        originLatLng = LatLng(originLocation.latitude, originLocation.longitude)
                        val destinationLocation = db.getAirportLocation(context, legObject.arrivalAirportCode)
                        destLatLng = LatLng(destinationLocation.latitude, destinationLocation.longitude)
                        currLatLng = null
                    }

                    // In an inbound context the model's Leg is replaced. The writes must follow
                    // the exact order Leg reads them, since each value is read back by position;
                    // adding, dropping or moving one shifts every later field. The scheduled
                    // departure and arrival times are written twice. The old leg's standby color,
                    // origin city and region are read before setLeg, so they carry over into the
                    // new Leg.
                    if (model.isInboundContext) {
                        // Builds a Leg from the flight status by writing it in Leg's parcel layout
                        var parcel = Parcel.obtain()
                        parcel.writeString(legObject.departureAirportCode)
                        parcel.writeString(legObject.arrivalAirportCode)
                        parcel.writeString(legObject.airlineCode + legObject.flightNumber)
                        parcel.writeString(legObject.departureLocalTimeScheduled)
                        parcel.writeString(legObject.arrivalLocalTimeScheduled)
                        parcel.writeString(legObject.departureLocalTimeScheduled)
                        parcel.writeString(legObject.arrivalLocalTimeScheduled)
                        parcel.writeString(legObject.flightStateDescription.uppercase(Locale.getDefault()))
                        parcel.writeInt(0)
                        parcel.writeString(legObject.departureGate)
                        parcel.writeString(legObject.departureTerminal)
                        parcel.writeString(legObject.airlineCode)
                        parcel.writeString(null)
                        parcel.writeString(null)
                        parcel.writeString(null)
                        parcel.writeParcelable(null, 0)
                        parcel.writeParcelable(null, 0)
                        parcel.writeInt(0)
                        parcel.writeString(legObject.airlineCode)
                        parcel.writeInt(0)
                        parcel.writeParcelable(null, 0)
                        parcel.writeInt(0)
                        parcel.writeString(model.getLeg().value?.standbyColor)
                        parcel.writeString(legObject.departureCityName)
                        parcel.writeString("")
                        parcel.writeString(model.getLeg().value?.originCityName)
                        parcel.writeString(model.getLeg().value?.originRegion)
                        parcel.writeInt(0)
                        // Rewinds to the start so createFromParcel reads from the first written
                        // value instead of from the end.
                        parcel.setDataPosition(0)
                        val updatedLeg = Leg.CREATOR.createFromParcel(parcel)
                        model.setLeg(updatedLeg)
                        // Recycles the parcel only after the Leg has been built, because
                        // createFromParcel reads from its buffer.
                        parcel.recycle()
                    }

                    model.setTerminalAndGate(legObject.arrivalTerminal, legObject.arrivalGate)
                    // Passes imageUrlBase as it stands at this point, and an empty string as
                    // equipmentCode when the industry code is null.
                    model.postFlightDetails(
                        legObject.flightDistance,
                        legObject.onTime,
                        legObject.flightPerformanceCancellationsStat,
                        legObject.onTimePlus30,
                        legObject.flightPerformanceStatTO?.getaSixtyDelayedStat(),
                        legObject.equipmentType,
                        equipmentCode = legObject.equipmentCodeIndustry ?: "",
                        originLatitude = originLatLng.latitude,
                        originLongitude = originLatLng.longitude,
                        destinationLatitude = destLatLng.latitude,
                        destinationLongitude = destLatLng.longitude,
                        currentLatitude = currLatLng?.latitude,
                        currentLongitude = currLatLng?.longitude,
                        traveledRoute = routeTravelled,
                        plannedRoute = routeRemaining,
                        travelTimeHours = legObject.getTravelTimeHours(),
                        travelTimeMinutes = legObject.getTravelTimeMinutes(),
                        amenitiesBasic = breakfast,
                        amenities = refreshment,
                        amenitiesComfortPlus = mainMeal,
                        amenitiesDeltaOne = beverages,
                        aircraft = equipJson,
                        baseUrl = imageUrlBase
                    )
                }
            }

            /**
             * Falls back to a default NetworkError when the resolver cannot map the throwable, so
             * a dialog is shown for every error.
             */
            override fun onError(error: Throwable) {
                CustomProgress.dismiss()
                val optional = NetworkErrorResolver.resolve(error)
                val networkError = if (optional.isPresent) optional.get() else NetworkError()
                showNetworkError(networkError)
            }
        }
    }

    /**
     * Formats a Date as yyyy-MM-dd for the request fields and returns whatever DateFormatter
     * gives, which may be null.
     */
    private fun formatFlightDate(departureDate: Date): String? {
        return DateFormatter.formatDatePattern(
            departureDate, "yyyy-MM-dd"
        )
    }

    /**
     * Looks up equipmentCode in the aircraft types and, on a match, replaces equipJson and sets
     * imageUrlBase. The JSON returned is the value equipJson holds when the lookup call returns.
     * It is an empty object when equipmentCode is null or nothing matched. Failures hand the
     * callback to loadBundledTypes, as in loadAircraftInfo.
     */
    private fun loadEquipmentJson(context: Context, equipmentCode: String?): JSONObject {
        var equipJson = JSONObject()
        if (equipmentCode != null) {
            AircraftInfo.loadAircraftTypes(
                context,
                object : ResponseCallback<AircraftInfo, ErrorResponse> {
                    override fun onSuccess(responses: AircraftInfo) {
                        responses.findAircraftByIndustry(equipmentCode)?.let { json ->
                            equipJson = json
                            imageUrlBase = responses.getUrlBase(responses.images)
                        }
                        CustomProgress.dismiss()
                    }

                    override fun onFailure(response: ErrorResponse) {
                        AircraftInfo.loadBundledTypes(context, this)
                    }
                }
            )
        }
        return equipJson
    }

    /**
     * Copies each flight status amenity field by field into a new AmenityItem, keeping the input
     * order. An empty list gives an empty list.
     */
    private fun buildAmenityList(amenities: List<AmenitiesList>): ArrayList<AmenityItem> {
        val amenityList = ArrayList<AmenityItem>()
        for (amenity in amenities) {
            val amenityItem = AmenityItem()
            amenityItem.cabinCode = amenity.cabinCode
            amenityItem.serviceCode = amenity.serviceCode
            amenityItem.iconUrl = amenity.iconUrl
            amenityItem.iataDescription = amenity.iataDescription
            amenityItem.description = amenity.description
            amenityList.add(amenityItem)
        }
        return amenityList
    }

    /**
     * Turns Today, Tomorrow and Yesterday, in any letter case, into the current time shifted by
     * zero, plus one or minus one day. For example, TOMORROW gives now plus one day with the same
     * clock time. Anything else, null included, goes to DateFormatter with the given pattern.
     */
    private fun parseFlightCalendar(flightDate: String?, dateFormat: String): Calendar? {
        return if ("Today".equals(flightDate, ignoreCase = true) ||
            "Tomorrow".equals(flightDate, ignoreCase = true) ||
            "Yesterday".equals(flightDate, ignoreCase = true)
        ) {
            Calendar.getInstance().apply {
                if ("Tomorrow".equals(flightDate, ignoreCase = true)) {
                    add(Calendar.DAY_OF_MONTH, 1)
                } else if ("Yesterday".equals(flightDate, ignoreCase = true)) {
                    add(Calendar.DAY_OF_MONTH, -1)
                }
            }
        } else {
            DateFormatter.parseCalendar(flightDate, dateFormat)
        }
    }

    /**
     * Reads the fallback MM/dd/yyyy format, used when the yyyy-MM-dd parse in
     * buildFlightStatusRequest gave null.
     */
    private fun parseFlightDate(flightDate: String?): Date? {
        return parseFlightCalendar(flightDate, "MM/dd/yyyy")?.time
    }

    /**
     * An already parsed calendar wins; flightDate is parsed only when postDate is null.
     */
    fun resolveDepartureDate(flightDate: String?, postDate: Calendar?): Date? {
        return postDate?.time ?: parseFlightDate(flightDate)
    }

    /**
     * Sets imageUrlBase before setAircraftDetails so the model gets the URL base of this same
     * response. With no match, neither the field nor the model changes.
     */
    private fun applyAircraftInfo(
        responses: AircraftInfo,
        equipmentCode: String,
        model: WhereIsMyPlaneViewModel
    ) {
        responses.findAircraftByIndustry(equipmentCode)?.let { json ->
            imageUrlBase = responses.getUrlBase(responses.images)
            model.setAircraftDetails(json, imageUrlBase)
        }
    }

    /**
     * Shows the resolved error message and title in a dialog built on appContext, taking both
     * texts from its resources.
     */
    private fun showNetworkError(networkError: NetworkError) {
        DialogHelper.showMessageDialog(
            appContext,
            networkError.getErrorMessage(appContext.resources),
            networkError.getErrorTitle(appContext.resources),
            ResourceIds3.dialogButtonText,
            null
        )
    }
}
