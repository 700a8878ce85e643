/*
 * The booking functions that the app's screens call through RhinoService: "start over" and the signed-in member's
 * corporate agreements. The search itself (delta.findFlights) runs natively under the toggles the app is given.
 */
var delta = delta || {};

/*
 * "Start over" (the legacy checkout's, payment's and seat maps' error and modify-search buttons): back to the flight
 * search form. No page is routed under "flightSearch", so the router opens the Book tab's host, which the Book tab
 * routes as its fallback page (FlightBookingFragment).
 */
delta.startFlightSearch = function () {
    nativePageRouter.navigate('flightSearch', '');
};

/*
 * The corporate agreements of the signed-in member (ProfileAgreementUtils.getAgreementInfo of the profile that the
 * Book tab and the Account tab fetch), kept in the scripts' storage for the searches that the member starts.
 */
delta.setCorporateAgreementInfo = function (agreementInfo) {
    storage.set('corporateAgreementInfo', tw.bridge.unescape(agreementInfo));
};
