/*
 * The English texts and fixed values that the feature scripts use, as the app's own strings give them
 * (res/values/strings.xml, under the names in the comments).
 */
var constants = {
    // msg_please_wait_loading_screen: the loader shown while a script's request runs.
    loadingMessage: 'Msg please wait loading screen',
    // seat_configuration: its first letter marks an aisle in a cabin's seat configuration (SeatMapTransformer).
    seatConfiguration: 'Seat configuration',
    // The carrier that the trips seat map asks for (Launcher.launchTripsSeatMapFlow).
    seatMapCarrierCode: 'VS'
};
