/*
 * Starts the script-side reshop flight offers flow by passing two strings through the Rhino
 * bridge: the flight offers JSON as given, and a credit model built from the reshop model and
 * serialized with Gson. Each string is escaped with escapeEcmaScript for use inside a JavaScript
 * string literal.
 */
package com.cynorix.mobile.android.booking.reshop;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;

import org.apache.commons.lang3.StringEscapeUtils;

public class ReshopFlightOffersLauncher {

    /**
     * Script function that receives the offers string first and the credit model string second.
     */
    static final String JS_FUNCTION = "delta.startReShopFlightOffersFlow";
    private final ReshopModel reshopModel;
    private final String flightOffersJson;
    private final RhinoService rhinoService;

    public ReshopFlightOffersLauncher(RhinoService rhinoService, ReshopModel reshopModel, String flightOffersJson) {
        this.reshopModel = reshopModel;
        this.rhinoService = rhinoService;
        this.flightOffersJson = flightOffersJson;
    }

    public void launchReShopOffersFlow() {
        String escapedFlightOffersModel = StringEscapeUtils.escapeEcmaScript(flightOffersJson);
        ReShopCreditModel eCreditModel = getECreditModel();
        String escapedECreditModel = StringEscapeUtils.escapeEcmaScript(GsonFactory.create().toJson(eCreditModel, ReShopCreditModel.class));
        String[] params = {escapedFlightOffersModel, escapedECreditModel};
        rhinoService.callJsFunction(JS_FUNCTION, params);
    }

    private ReShopCreditModel getECreditModel() {
        // Credit visibility, search results and itinerary are always set. Content data, ticket
        // type and trips are added only when the credit section is visible, so those parts of the
        // model are read only then.
        ReShopCreditModelBuilder builder = new ReShopCreditModelBuilder()
                .withCreditSectionVisible(reshopModel.isCreditSectionVisible())
                .withFlightSearchResults(reshopModel.getContent().getSearchFlightModel())
                .withItinerary(reshopModel.getEligibility().getItinerary());
        if (reshopModel.isCreditSectionVisible()) {
            builder.withContentData(reshopModel.getContent().getCreditModel().geteCreditDataModel())
                    .withTicketType(reshopModel.getEligibility().getDynamicPERequest()
                            .getUserData().getTicketType())
                    .withTrips(reshopModel.getEligibility().getItinerary().getTrips());
        }
        return builder.build();
    }

}
