/*
 * The offers of a flight change, which the reshop screens hand over once their search has answered
 * (ReshopFlightOffersLauncher): no page of the app shows them as they come, so the trip goes on to the app's native
 * flight change (the native flow FlightChangeFlow: ShopBookActivity, where the flights to change are picked and
 * their new flights and fares searched).
 */
var delta = delta || {};

/*
 * The offers' answer (the reshop offers service's, for the trip of its record locator) and the trip's eCredit model,
 * each escaped for a script literal.
 */
delta.startReShopFlightOffersFlow = function (offers) {
    var answer = JSON.parse(tw.bridge.unescape(offers));
    tw.bridge.nativeFlow.start('FlightChangeFlow', {recordLocator: answer.recordLocator});
};
