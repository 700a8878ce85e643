/*
 * The services that the feature scripts call: the domain of env.js and the path, as the app's own request classes
 * name them, with the headers that those classes send.
 */
var urls = {
    // The seat map of one flight of a booked trip (TripsSeatMapAirlineRequest: aws_mobile_private).
    tripsSeatMap: {domain: 'aws_mobile', path: 'mytrips/postpurchaseseats', headers: {'X-Adapter': 'mobile'}},

    // The whole address of a service; a domain's address and the path are joined as the app's domain requests join them.
    of: function (service) {
        return env.domainUrl(service.domain).replace(/\/+$/, '') + '/' + service.path;
    }
};
