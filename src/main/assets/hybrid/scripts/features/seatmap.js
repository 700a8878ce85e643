/*
 * The seat map of a booked flight, which check-in's upgrade offers, the flight details, the notifications and the
 * purchase confirmation open through Launcher.launchSeatMapFlow: it asks the trips seat map service for the seat
 * map of the flight (TripsSeatMapRequest, answered as SeatMapResponse) and shows it on the page that Launcher routes
 * as "myTripsSeatMap" (legacycsm.SeatMapActivity) as that page's view model (legacycsm.viewmodel.SeatMap), built as
 * the app's own SeatMapTransformer builds it for its seat maps.
 */
var delta = delta || {};

(function () {
    function one(value) {
        return _.isArray(value) ? value[0] : value;
    }

    // The booked flight of the segment (and leg) in the stored trip, which is kept in PNRSerializer's form.
    function bookedFlight(pnrJson, segmentId, legId) {
        var answer = JSON.parse(pnrJson) || {};
        var trip = one(answer.getPnrResponse || answer.getPNRResponse) || {};
        var pnr = (one(trip.tripsResponse) || {}).pnr || {};
        var flights = _.compact(_.flatten(_.pluck(pnr.itineraries || [], 'flights')));
        var inSegment = _.filter(flights, function (flight) {
            return flight.segmentId === segmentId;
        });
        return _.findWhere(inSegment, {legId: legId}) || inSegment[0];
    }

    function seatType(column, answer) {
        var seat = column.seatModel;
        if (column.seat && seat) {
            var product = (answer.seatProductDetailsMap || {})[seat.productCode] || {};
            if (seat.available) {
                return product.seatBrandingCode === 'PRFAVS' ? 'preferredSeat' : 'availableSeat';
            }
            return seat.blockedSeat ? 'blockedSeat' : seat.occupiedSeat ? 'occupiedSeat' : 'unavailableSeat';
        }
        return column.aisle ? 'aisle' : column.lavatory ? 'lavatory' : column.closet ? 'closet'
            : column.missing ? 'missing' : column.galley ? 'galley' : column.seat ? '' : 'noSeat';
    }

    function seatColumns(row, answer) {
        return _.map(row.seatColumnsList || [], function (column) {
            var seat = column.seatModel;
            var brand = seat && (answer.brandDetailsHashMap || {})[seat.brandId] || {};
            return _.extend({isAisle: column.aisle, isValidSeat: column.seat, rowNumber: row.rowNumber,
                seatType: seatType(column, answer), iconName: column.iconName, seatOfferModelList: column.seatOfferModelList},
            seat && {isAvailable: seat.available, limitedRecline: seat.limitedRecline, isExitRowSeat: seat.exit,
                seatAttributes: seat.seatAttributes, brandId: seat.brandId, enhancedBrandId: seat.enhancedBrandId,
                isBulkHeadSeat: seat.bulkHeadSeat, isSeatRestricted: seat.seatRestricted},
            seat && column.seat && {ineligibilityReasonCode: seat.ineligibilityReasonCode, productType: seat.productCode,
                seatNumber: seat.seatNumber, brandGradientColorStart: brand.brandGradientColorStart,
                brandGradientColorEnd: brand.brandGradientColorEnd});
        });
    }

    // The rows of a cabin; the first row over the wing starts the wing, and the row before the first row after it ends it.
    function seatRows(cabin, answer, wing) {
        var rows = [];
        _.each(cabin.seatRowsModelList || [], function (row) {
            var seatRow = {rowNumber: String(row.rowNumber), hasLeftExit: row.exitOnLeft, hasRightExit: row.exitOnRight,
                seatColumns: seatColumns(row, answer)};
            if (row.overWing !== undefined && row.overWing !== null) {
                seatRow.isOverWing = row.overWing;
                if (!wing.over && row.overWing && !wing.started) {
                    wing.over = wing.started = seatRow.isWingStart = true;
                } else if (wing.over && !row.overWing && rows.length) {
                    rows[rows.length - 1].isWingEnd = true;
                    wing.over = false;
                }
            }
            rows.push(seatRow);
        });
        return rows;
    }

    function seatConfiguration(cabin) {
        return _.map((cabin.seatConfiguration || '').split(''), function (letter) {
            return letter === constants.seatConfiguration.charAt(0) ? {name: 'aisle', value: ''} : {name: 'ismLetters', value: letter};
        });
    }

    function brandOf(cabin) {
        var seat = _.find(_.pluck(_.flatten(_.pluck(cabin.seatRowsModelList || [], 'seatColumnsList')), 'seatModel'),
            function (model) {
                return model && model.brandId;
            });
        return seat ? seat.brandId : '';
    }

    // One cabin a brand, in the order that the brands first show on the main deck, then the upper deck.
    function seatMapOf(answer) {
        var details = answer.seatMapDetailsModel || {};
        var decks = _.compact([details.mainDeckModel, details.upperDeckModel]);
        var byBrand = _.groupBy(_.flatten(_.pluck(decks, 'seatCabinsList')), brandOf);
        var wing = {};
        var cabins = _.map(byBrand, function (cabinsOfBrand, brandId) {
            var brand = (answer.brandDetailsHashMap || {})[brandId] || {};
            var name = brand.brandDescription || brand.parentBrandPrimaryName;
            var sections = _.map(cabinsOfBrand, function (cabin) {
                return {cabinName: name, seatmapSectionTitle: name, seatConfiguration: seatConfiguration(cabin),
                    seatRows: seatRows(cabin, answer, wing)};
            });
            return {cabinName: name, cabinType: brand.shortBrandDescription, brandId: brand.brandId, sections: sections,
                maxColumnCount: _.last(sections).seatConfiguration.length};
        });
        var legIndex = parseInt((answer.bookingInformationModel || {}).flightIndex || '1', 10) - 1;
        return {cabins: cabins, currentLegIndex: legIndex, passengers: answer.passengerModelList,
            contentMessages: answer.seatMapContentMessages};
    }

    /*
     * Launcher's arguments, each escaped for a script literal: the record locator, the stored trip, the segment and
     * leg, the passenger's name numbers and names, the channel, the seats kept, whether offers are asked for, the
     * brands, the flow, the payment mode and the cache key suffix.
     */
    delta.startMyTripsSeatMapFlow = function (recordLocator, pnr, segmentId, legId, firstNIN, lastNIN, firstName, lastName) {
        var flight = bookedFlight(tw.bridge.unescape(pnr), segmentId, legId) || {};
        var request = {
            destinationAirportCode: (flight.destination || {}).code,
            originAirportCode: (flight.origin || {}).code,
            carrierCode: constants.seatMapCarrierCode,
            scheduledDepartureLocalDate: flight.scheduledDepartureDateTime,
            flightNumber: flight.operatingFlightNumber || flight.flightNo,
            recordLocator: tw.bridge.unescape(recordLocator),
            firstName: tw.bridge.unescape(firstName),
            lastName: tw.bridge.unescape(lastName)
        };
        tw.bridge.request({url: urls.of(urls.tripsSeatMap), method: 'POST', body: request, headers: urls.tripsSeatMap.headers,
            loader: constants.loadingMessage}, function (answer) {
            if (answer && answer.body) {
                var seatMap = seatMapOf(answer.body);
                tw.bridge.openPage('myTripsSeatMap', {
                    pageViewCreated: function (proxyId) {
                        tw.bridge.render(proxyId, seatMap);
                    }
                });
            } else {
                console.error('No seat map for ' + request.recordLocator + ': ' + JSON.stringify(answer));
            }
        }, function (status, answer) {
            console.error('The seat map of ' + request.recordLocator + ' failed: ' + status + ' ' + answer);
        });
    };
}());
