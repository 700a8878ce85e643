/*
 * Travel documents of check-in abroad, in the stand-in of the airline's services (see StandInServer; not the real
 * systems): the passport that a passenger gives at check-in, checked against the booking and the flight's date, and
 * kept on the trip's passenger.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class TravelDocs {

    private TravelDocs() {
    }

    static void register(StandInServer server) {
        server.route("POST", "checkin/traveldocs", request -> travelDocs(server.data, request));
    }

    /**
     * checkin/traveldocs {passportId (the audit's resource, "PNR-flight"), requests [{passengerId, requirementType,
     * identityDocument {firstName, lastName, documentNumber, expirationDate}}]}: per passport, whether it is the
     * passenger's (the booking's names) and valid on the day that the flight leaves; a valid one is kept on file and
     * the passenger may check in, else the reason (the OCI addTravelDocumentsResponse).
     */
    private static Answer travelDocs(Data data, Request request) {
        JsonObject asked = request.json();
        String resource = Trips.text(asked, "passportId");
        JsonObject trip = Trips.find(data, resource.contains("-") ? resource.substring(0, resource.indexOf('-')) : resource);
        int flight = trip == null ? -1 : Integer.parseInt(resource.substring(resource.indexOf('-') + 1)) - 1;
        if (flight < 0 || !Trips.checkInOpen(data, Trips.flights(trip).get(flight).getAsJsonObject())) {
            return CheckIn.ociError("PNR_NOT_FOUND", "We can't find this check-in. Please start again.");
        }
        LocalDate leaves = Trips.departure(data, Trips.flights(trip).get(flight).getAsJsonObject()).toLocalDate();
        JsonArray results = new JsonArray();
        for (JsonElement element : asked.has("requests") ? asked.getAsJsonArray("requests") : new JsonArray()) {
            JsonObject document = element.getAsJsonObject().getAsJsonObject("identityDocument");
            if (!"PASSPORT".equals(Trips.text(element.getAsJsonObject(), "requirementType")) || document == null) {
                continue;
            }
            String id = Trips.text(element.getAsJsonObject(), "passengerId");
            String confirmation = Trips.text(trip, "confirmation");
            int p = id.startsWith(confirmation) ? CheckIn.passenger(trip, id.substring(confirmation.length())) : -1;
            JsonObject person = p < 0 ? null : Trips.passengers(trip).get(p).getAsJsonObject();
            String problem = person == null ? "This passenger isn't on the trip."
                    : !Trips.text(document, "lastName").equalsIgnoreCase(Trips.text(person, "lastName"))
                    || !Trips.text(document, "firstName").equalsIgnoreCase(Trips.text(person, "firstName"))
                    ? "The name on the passport must match the name on the reservation."
                    : Trips.text(document, "documentNumber").isBlank() ? "Please enter the passport number."
                    : !validOn(Trips.text(document, "expirationDate"), leaves)
                    ? "This passport has expired or expires before your flight." : null;
            JsonObject result = new JsonObject();
            result.addProperty("eligibleForCheckin", problem == null);
            result.addProperty("documentAdded", problem == null);
            if (problem == null) {
                person.add("passport", document);
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("header", "Passport");
                error.addProperty("message", problem);
                result.add("errorInfo", error);
            }
            results.add(result);
        }
        JsonObject oci = new JsonObject();
        oci.addProperty("status", "SUCCESS");
        oci.add("addTravelDocumentsResponse", results);
        return CheckIn.oci(oci);
    }

    private static boolean validOn(String expires, LocalDate day) {
        try {
            return !LocalDate.parse(expires).isBefore(day);
        } catch (DateTimeParseException notADate) {
            return false;
        }
    }
}
