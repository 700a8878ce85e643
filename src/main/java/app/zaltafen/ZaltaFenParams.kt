/*
 * Flattens four optional request models into string-keyed maps with fixed literal keys.
 * Travel-document and profile keys carry the "travelDocs." and "profile." prefixes, while flight
 * and SkyMiles keys have none. Every function follows the same steps: it starts an empty HashMap,
 * copies in a literal mapOf of the model's values when the model is non-null, and returns the map.
 * A null model therefore yields an empty map rather than null, and each call returns a new map.
 */
package app.zaltafen

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenSkyMilesModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenTravelDocsRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel

/**
 * Utility Class to convert ZaltaFenModels to Map<String,String>.
 * */
class ZaltaFenParams {

    /**
     * The functions live in the companion, so callers use ZaltaFenParams.flightToMap and the
     * others without creating an instance, and the class holds no state.
     */
    companion object {
        /**
         * Produces 49 entries for a non-null model, one per key below, and every value must be a
         * non-null String so that mapOf fits the HashMap<String, String>.
         */
        fun flightToMap(model: ZaltaFenFlightModel?): Map<String, String> {

            // The result is returned as a read-only Map type, but the entries sit in a HashMap, so
            // iteration order does not follow the listing order.
            val map = HashMap<String, String>()

            model?.let {
                // Keys mostly repeat the property names, except isDomestic and isRedEye, which
                // take domesticFlagsForFlightsInOrder and redEyeFlagsForFlightsInOrder. Keys are
                // case-sensitive literals and all distinct, so none are lost to mapOf keeping the
                // last value for a repeated key, but renaming one changes what consumers look up.
                map.putAll(
                    mapOf(
                        "allOriginCodes" to it.allOriginCodes,
                        "allDestinationCodes" to it.allDestinationCodes,
                        "tripOrigin" to it.tripOrigin,
                        "tripDestination" to it.tripDestination,
                        "departureDateTimes" to it.departureDateTimes,
                        "arrivalDateTimes" to it.arrivalDateTimes,
                        "flightNumber" to it.flightNumber,
                        "departureAirlineCode" to it.departureAirlineCode,
                        "departureTerminal" to it.departureTerminal,
                        "departureAirportLatitude" to it.departureAirportLatitude,
                        "departureAirportLongitude" to it.departureAirportLongitude,
                        "passengerCount" to it.passengerCount,
                        "allLayoverCodes" to it.allLayoverCodes,
                        "isNonRev" to it.isNonRev,
                        "allFlightNumbers" to it.allFlightNumbers,
                        "isBusinessTrip" to it.isBusinessTrip,
                        "isAwardBooking" to it.isAwardBooking,
                        "brandID" to it.brandID,
                        "allBrandIDs" to it.allBrandIDs,
                        "tripType" to it.tripType,
                        "isCheckedIn" to it.isCheckedIn,
                        "isStandby" to it.isStandby,
                        "isPreChecked" to it.isPreChecked,
                        "isDigitalIdOptIn" to it.isDigitalIdOptIn,
                        "shipNumber" to it.shipNumber,
                        "firstName" to it.firstName,
                        "lastName" to it.lastName,
                        "encodedFirstName" to it.encodedFirstName,
                        "encodedLastName" to it.encodedLastName,
                        "encodedConfirmationNumber" to it.encodedConfirmationNumber,
                        "allIropTypes" to it.allIropTypes,
                        "pnrToken" to it.pnrToken,
                        "allOriginAirportNames" to it.allOriginAirportNames,
                        "allOriginAirlineNames" to it.allOriginAirlineNames,
                        "allOriginCountryCodes" to it.allOriginCountryCodes,
                        "allOriginRegionNames" to it.allOriginRegionNames,
                        "allOriginCountryNames" to it.allOriginCountryNames,
                        "allDestinationAirportNames" to it.allDestinationAirportNames,
                        "allDestinationAirlineNames" to it.allDestinationAirlineNames,
                        "allDestinationCountryCodes" to it.allDestinationCountryCodes,
                        "allDestinationRegionNames" to it.allDestinationRegionNames,
                        "allDestinationCountryNames" to it.allDestinationCountryNames,
                        "layoverAirportNames" to it.layoverAirportNames,
                        "layoverAirlineNames" to it.layoverAirlineNames,
                        "layoverCountryCodes" to it.layoverCountryCodes,
                        "layoverRegionNames" to it.layoverRegionNames,
                        "layoverCountryNames" to it.layoverCountryNames,
                        "isDomestic" to it.domesticFlagsForFlightsInOrder,
                        "isRedEye" to it.redEyeFlagsForFlightsInOrder
                    )
                )
            }

            // Empty when the model was null, and otherwise holding all 49 entries.
            return map
        }

        /**
         * Yields five entries, all under the "travelDocs." prefix, so its firstName and lastName
         * keys differ from the unprefixed flight keys and from the profile ones.
         */
        fun travelDocsToMap(model: ZaltaFenTravelDocsRequestModel?): Map<String, String> {

            val map = HashMap<String, String>()

            model?.let {
                // Values are read from the model when the function is called, so later
                // reassignment of a model property is not reflected in the returned map.
                map.putAll(
                    mapOf(
                        "travelDocs.confirmationNumber" to it.confirmationNumber,
                        "travelDocs.firstName" to it.firstName,
                        "travelDocs.lastName" to it.lastName,
                        "travelDocs.destinationName" to it.destinationName,
                        "travelDocs.isTravelDocsPending" to it.isTravelDocsPending
                    )
                )
            }

            // Empty for a null model, and otherwise holding five entries.
            return map
        }

        /**
         * Yields 25 entries, each with the "profile." prefix, for a non-null model.
         */
        fun userToMap(model: ZaltaFenUserRequestModel?): Map<String, String> {

            val map = HashMap<String, String>()

            model?.let {
                // Unlike the other maps, several values come from calls such as
                // hasBusinessAccounts() and has360Member(), so those functions run on every
                // conversion and must return String.
                map.putAll(
                    mapOf(
                        "profile.isGuestUser" to it.isGuestUser,
                        "profile.medallionLevel" to it.medallionLevel,
                        "profile.isPeltaNiaMember" to it.isPeltaNiaMember,
                        "profile.peltaNiaExpiration" to it.peltaNiaExpiration,
                        "profile.hasBusinessAccounts" to it.hasBusinessAccounts(),
                        "profile.hasStoredPaymentMethods" to it.hasStoredPaymentMethods(),
                        "profile.hasKnownTravelerNumber" to it.hasKnownTravelerNumber(),
                        "profile.hasPassportSaved" to it.hasPassportSaved(),
                        "profile.hasAmexCard" to it.hasAmexCard(),
                        "profile.preferredDepartureAirport" to it.preferredDepartureAirport,
                        "profile.preferredSeatType" to it.preferredSeatType,
                        "profile.skymilesNumber" to it.skymilesNumber,
                        "profile.partnerAffiliations" to it.partnerAffiliations,
                        "profile.firstName" to it.firstName,
                        "profile.lastName" to it.lastName,
                        "profile.title" to it.title,
                        "profile.birthdate" to it.birthdate,
                        "profile.skymilesEnrollmentDate" to it.skymilesEnrollmentDate,
                        "profile.lifetimeMqm" to it.lifetimeMqm,
                        "profile.rolloverMqm" to it.rolloverMqm,
                        "profile.currentYearMqmAvailableBalance" to it.currentYearMqmAvailableBalance,
                        "profile.currentYearMqsAvailableBalance" to it.currentYearMqsAvailableBalance,
                        "profile.currentYearMqdAvailableBalance" to it.currentYearMqdAvailableBalance,
                        "profile.has360Member" to it.has360Member(),
                        "profile.isPersistedLogin" to it.isPersistedLogin
                    )
                )
            }

            // Size 25, or 0 for a null model.
            return map
        }

        /**
         * Keeps only two unprefixed keys, currentMqdBalance and lifeTimeMiles, so it shares no key
         * with the profile map's prefixed MQD balance entry.
         */
        fun skyMilesToMap(model: ZaltaFenSkyMilesModel?): Map<String, String> {

            val map = HashMap<String, String>()

            model?.let {
                // This uses the same copy pattern as the other functions, and the temporary map
                // from mapOf is discarded after putAll.
                map.putAll(
                    mapOf(
                        "currentMqdBalance" to it.currentMqdBalance,
                        "lifeTimeMiles" to it.lifeTimeMiles
                    )
                )
            }

            // Two entries, or empty for a null model.
            return map
        }
    }
}
