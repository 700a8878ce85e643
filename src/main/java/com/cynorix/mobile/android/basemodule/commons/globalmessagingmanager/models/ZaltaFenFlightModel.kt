package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models

/**
 * The flight facts sent with a personalised-messaging request: route, times, flight numbers,
 * passenger and trip flags. Every value is text, empty when unknown; yes/no facts are "true" or
 * "false". Built by [Builder].
 */
@Suppress("TooManyFunctions")
class ZaltaFenFlightModel private constructor(builder: Builder) {
    val allBrandIDs: String = builder.allBrandIDs
    val allDestinationAirlineNames: String = builder.allDestinationAirlineNames
    val allDestinationAirportNames: String = builder.allDestinationAirportNames
    val allDestinationCodes: String = builder.allDestinationCodes
    val allDestinationCountryCodes: String = builder.allDestinationCountryCodes
    val allDestinationCountryNames: String = builder.allDestinationCountryNames
    val allDestinationRegionNames: String = builder.allDestinationRegionNames
    val allEquipmentDescriptionForFlights: String = builder.allEquipmentDescriptionForFlights
    val allFlightNumbers: String = builder.allFlightNumbers
    val allIropTypes: String = builder.allIropTypes
    val allLayoverCodes: String = builder.allLayoverCodes
    val allOriginAirlineNames: String = builder.allOriginAirlineNames
    val allOriginAirportNames: String = builder.allOriginAirportNames
    val allOriginCodes: String = builder.allOriginCodes
    val allOriginCountryCodes: String = builder.allOriginCountryCodes
    val allOriginCountryNames: String = builder.allOriginCountryNames
    val allOriginRegionNames: String = builder.allOriginRegionNames
    val arrivalDateTimes: String = builder.arrivalDateTimes
    val brandID: String = builder.brandID
    val departureAirlineCode: String = builder.departureAirlineCode
    val departureAirportLatitude: String = builder.departureAirportLatitude
    val departureAirportLongitude: String = builder.departureAirportLongitude
    val departureDateTimes: String = builder.departureDateTimes
    val departureTerminal: String = builder.departureTerminal
    val domesticFlagsForFlightsInOrder: String = builder.domesticFlagsForFlightsInOrder
    val encodedConfirmationNumber: String = builder.encodedConfirmationNumber
    val encodedFirstName: String = builder.encodedFirstName
    val encodedLastName: String = builder.encodedLastName
    val firstName: String = builder.firstName
    val flightNumber: String = builder.flightNumber
    val isAwardBooking: String = builder.isAwardBooking
    val isBusinessTrip: String = builder.isBusinessTrip
    val isCheckedIn: String = builder.isCheckedIn
    val isDigitalIdOptIn: String = builder.isDigitalIdOptIn
    val isNonRev: String = builder.isNonRev
    val isPreChecked: String = builder.isPreChecked
    val isStandby: String = builder.isStandby
    val lastName: String = builder.lastName
    val layoverAirlineNames: String = builder.layoverAirlineNames
    val layoverAirportNames: String = builder.layoverAirportNames
    val layoverCountryCodes: String = builder.layoverCountryCodes
    val layoverCountryNames: String = builder.layoverCountryNames
    val layoverRegionNames: String = builder.layoverRegionNames
    val passengerCount: String = builder.passengerCount
    val pnrToken: String = builder.pnrToken
    val redEyeFlagsForFlightsInOrder: String = builder.redEyeFlagsForFlightsInOrder
    val shipNumber: String = builder.shipNumber
    val tripDestination: String = builder.tripDestination
    val tripOrigin: String = builder.tripOrigin
    val tripType: String = builder.tripType
    val hasAmexCard: Boolean = builder.hasAmexCard
    val hasBusinessAccounts: Boolean = builder.hasBusinessAccounts
    val hasCarRental: Boolean = builder.hasCarRental
    val hasHotel: Boolean = builder.hasHotel
    val hasInternationalFlight: Boolean = builder.hasInternationalFlight
    val hasLayover: Boolean = builder.hasLayover
    val hasPassportSaved: Boolean = builder.hasPassportSaved
    val hasSeatsSelected: Boolean = builder.hasSeatsSelected
    val hasStoredPaymentMethods: Boolean = builder.hasStoredPaymentMethods
    val hasTripsInsurance: Boolean = builder.hasTripsInsurance
    val isGuestUser: Boolean = builder.isGuestUser

    class Builder {
        internal var allBrandIDs: String = ""
        internal var allDestinationAirlineNames: String = ""
        internal var allDestinationAirportNames: String = ""
        internal var allDestinationCodes: String = ""
        internal var allDestinationCountryCodes: String = ""
        internal var allDestinationCountryNames: String = ""
        internal var allDestinationRegionNames: String = ""
        internal var allEquipmentDescriptionForFlights: String = ""
        internal var allFlightNumbers: String = ""
        internal var allIropTypes: String = ""
        internal var allLayoverCodes: String = ""
        internal var allOriginAirlineNames: String = ""
        internal var allOriginAirportNames: String = ""
        internal var allOriginCodes: String = ""
        internal var allOriginCountryCodes: String = ""
        internal var allOriginCountryNames: String = ""
        internal var allOriginRegionNames: String = ""
        internal var arrivalDateTimes: String = ""
        internal var brandID: String = ""
        internal var departureAirlineCode: String = ""
        internal var departureAirportLatitude: String = ""
        internal var departureAirportLongitude: String = ""
        internal var departureDateTimes: String = ""
        internal var departureTerminal: String = ""
        internal var domesticFlagsForFlightsInOrder: String = ""
        internal var encodedConfirmationNumber: String = ""
        internal var encodedFirstName: String = ""
        internal var encodedLastName: String = ""
        internal var firstName: String = ""
        internal var flightNumber: String = ""
        internal var isAwardBooking: String = ""
        internal var isBusinessTrip: String = ""
        internal var isCheckedIn: String = ""
        internal var isDigitalIdOptIn: String = ""
        internal var isNonRev: String = ""
        internal var isPreChecked: String = ""
        internal var isStandby: String = ""
        internal var lastName: String = ""
        internal var layoverAirlineNames: String = ""
        internal var layoverAirportNames: String = ""
        internal var layoverCountryCodes: String = ""
        internal var layoverCountryNames: String = ""
        internal var layoverRegionNames: String = ""
        internal var passengerCount: String = ""
        internal var pnrToken: String = ""
        internal var redEyeFlagsForFlightsInOrder: String = ""
        internal var shipNumber: String = ""
        internal var tripDestination: String = ""
        internal var tripOrigin: String = ""
        internal var tripType: String = ""
        internal var hasAmexCard: Boolean = false
        internal var hasBusinessAccounts: Boolean = false
        internal var hasCarRental: Boolean = false
        internal var hasHotel: Boolean = false
        internal var hasInternationalFlight: Boolean = false
        internal var hasLayover: Boolean = false
        internal var hasPassportSaved: Boolean = false
        internal var hasSeatsSelected: Boolean = false
        internal var hasStoredPaymentMethods: Boolean = false
        internal var hasTripsInsurance: Boolean = false
        internal var isGuestUser: Boolean = false

        fun withAllBrandIDs(value: String?): Builder = apply { allBrandIDs = value.orEmpty() }
        fun withAllDestinationAirlineNames(value: String?): Builder = apply { allDestinationAirlineNames = value.orEmpty() }
        fun withAllDestinationAirportNames(value: String?): Builder = apply { allDestinationAirportNames = value.orEmpty() }
        fun withAllDestinationCodes(value: String?): Builder = apply { allDestinationCodes = value.orEmpty() }
        fun withAllDestinationCountryCodes(value: String?): Builder = apply { allDestinationCountryCodes = value.orEmpty() }
        fun withAllDestinationCountryNames(value: String?): Builder = apply { allDestinationCountryNames = value.orEmpty() }
        fun withAllDestinationRegionNames(value: String?): Builder = apply { allDestinationRegionNames = value.orEmpty() }
        fun withAllEquipmentDescriptionForFlights(value: String?): Builder = apply { allEquipmentDescriptionForFlights = value.orEmpty() }
        fun withAllFlightNumbers(value: String?): Builder = apply { allFlightNumbers = value.orEmpty() }
        fun withAllLayoverCodes(value: String?): Builder = apply { allLayoverCodes = value.orEmpty() }
        fun withAllOriginAirlineNames(value: String?): Builder = apply { allOriginAirlineNames = value.orEmpty() }
        fun withAllOriginAirportNames(value: String?): Builder = apply { allOriginAirportNames = value.orEmpty() }
        fun withAllOriginCodes(value: String?): Builder = apply { allOriginCodes = value.orEmpty() }
        fun withAllOriginCountryCodes(value: String?): Builder = apply { allOriginCountryCodes = value.orEmpty() }
        fun withAllOriginCountryNames(value: String?): Builder = apply { allOriginCountryNames = value.orEmpty() }
        fun withAllOriginRegionNames(value: String?): Builder = apply { allOriginRegionNames = value.orEmpty() }
        fun withArrivalDateTimes(value: String?): Builder = apply { arrivalDateTimes = value.orEmpty() }
        fun withBrandId(value: String?): Builder = apply { brandID = value.orEmpty() }
        fun withDepartureAirportLatitude(value: String?): Builder = apply { departureAirportLatitude = value.orEmpty() }
        fun withDepartureAirportLongitude(value: String?): Builder = apply { departureAirportLongitude = value.orEmpty() }
        fun withDepartureDateTimes(value: String?): Builder = apply { departureDateTimes = value.orEmpty() }
        fun withDepartureFlightAirlineCode(value: String?): Builder = apply { departureAirlineCode = value.orEmpty() }
        fun withDepartureTerminal(value: String?): Builder = apply { departureTerminal = value.orEmpty() }
        fun withDomesticFlagsForFlightsInOrder(value: String?): Builder = apply { domesticFlagsForFlightsInOrder = value.orEmpty() }
        fun withEncodedConfirmationNumber(value: String?): Builder = apply { encodedConfirmationNumber = value.orEmpty() }
        fun withEncodedFirstName(value: String?): Builder = apply { encodedFirstName = value.orEmpty() }
        fun withEncodedLastName(value: String?): Builder = apply { encodedLastName = value.orEmpty() }
        fun withFirstName(value: String?): Builder = apply { firstName = value.orEmpty() }
        fun withFlightNumber(value: String?): Builder = apply { flightNumber = value.orEmpty() }
        fun withIropTypes(value: String?): Builder = apply { allIropTypes = value.orEmpty() }
        fun withLastName(value: String?): Builder = apply { lastName = value.orEmpty() }
        fun withLayoverAirlineNames(value: String?): Builder = apply { layoverAirlineNames = value.orEmpty() }
        fun withLayoverAirportNames(value: String?): Builder = apply { layoverAirportNames = value.orEmpty() }
        fun withLayoverCountryCodes(value: String?): Builder = apply { layoverCountryCodes = value.orEmpty() }
        fun withLayoverCountryNames(value: String?): Builder = apply { layoverCountryNames = value.orEmpty() }
        fun withLayoverRegionNames(value: String?): Builder = apply { layoverRegionNames = value.orEmpty() }
        fun withPassengerCount(value: String?): Builder = apply { passengerCount = value.orEmpty() }
        fun withRedEyeFlagsForFlightsInOrder(value: String?): Builder = apply { redEyeFlagsForFlightsInOrder = value.orEmpty() }
        fun withShipNumber(value: String?): Builder = apply { shipNumber = value.orEmpty() }
        fun withToken(value: String?): Builder = apply { pnrToken = value.orEmpty() }
        fun withTripDestination(value: String?): Builder = apply { tripDestination = value.orEmpty() }
        fun withTripOrigin(value: String?): Builder = apply { tripOrigin = value.orEmpty() }
        fun withTripType(value: String?): Builder = apply { tripType = value.orEmpty() }
        fun withAwardBooking(value: Boolean): Builder = apply { isAwardBooking = value.toString() }
        fun withBusinessTrip(value: Boolean): Builder = apply { isBusinessTrip = value.toString() }
        fun withCheckedIn(value: Boolean): Builder = apply { isCheckedIn = value.toString() }
        fun withDigitalId(value: Boolean): Builder = apply { isDigitalIdOptIn = value.toString() }
        fun withNonRev(value: Boolean): Builder = apply { isNonRev = value.toString() }
        fun withPreCheck(value: Boolean): Builder = apply { isPreChecked = value.toString() }
        fun withStandby(value: Boolean): Builder = apply { isStandby = value.toString() }
        fun withAmexCard(value: Boolean): Builder = apply { hasAmexCard = value }
        fun withBusinessAccounts(value: Boolean): Builder = apply { hasBusinessAccounts = value }
        fun withCarRental(value: Boolean): Builder = apply { hasCarRental = value }
        fun withGuestUser(value: Boolean): Builder = apply { isGuestUser = value }
        fun withHotel(value: Boolean): Builder = apply { hasHotel = value }
        fun withInternationalFlight(value: Boolean): Builder = apply { hasInternationalFlight = value }
        fun withLayover(value: Boolean): Builder = apply { hasLayover = value }
        fun withPassportSaved(value: Boolean): Builder = apply { hasPassportSaved = value }
        fun withSeatsSelected(value: Boolean): Builder = apply { hasSeatsSelected = value }
        fun withStoredPaymentMethods(value: Boolean): Builder = apply { hasStoredPaymentMethods = value }
        fun withTripsInsurance(value: Boolean): Builder = apply { hasTripsInsurance = value }

        fun build(): ZaltaFenFlightModel = ZaltaFenFlightModel(this)
    }
}
