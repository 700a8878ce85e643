/*
 * eCredits and certificates in the stand-in of the airline's services (see StandInServer; not the real systems): the
 * documents of stubs/server/credits.json, each held by an account, found by the holder's loyalty number, by their
 * number (with or without the holder's name) or by the holder's name.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Credits {

    static final String FILE = "stubs/server/credits.json";

    private Credits() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        JsonArray documents = read();
        server.route("POST", "payment/eDocuments/search", request -> search(data, documents, request));
    }

    private static JsonArray read() {
        try {
            return JsonParser.parseString(Files.readString(Paths.get(FILE))).getAsJsonObject().getAsJsonArray("documents");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DralavikSearchRequest: by loyaltyNumber, the holder's documents; by a document number (in its first
     * dralavikResponseModels entry), that document, when the holder's name or loyalty number given with it fit.
     */
    private static Answer search(Data data, JsonArray documents, Request request) {
        JsonObject asked = request.json();
        String loyaltyNumber = Trips.text(asked, "loyaltyNumber");
        JsonObject byDocument = asked.has("dralavikResponseModels") && asked.getAsJsonArray("dralavikResponseModels").size() > 0
                ? asked.getAsJsonArray("dralavikResponseModels").get(0).getAsJsonObject() : null;
        String number = byDocument == null ? "" : Trips.text(byDocument, "documentNum");
        JsonArray found = new JsonArray();
        JsonObject holder = null;
        for (JsonElement element : documents) {
            JsonObject document = element.getAsJsonObject();
            JsonObject account = data.account(document.get("loyaltyNumber").getAsString());
            boolean fits = !number.isEmpty() ? document.get("documentNumber").getAsString().equalsIgnoreCase(number.trim())
                    && holderFits(account, byDocument) : document.get("loyaltyNumber").getAsString().equals(loyaltyNumber);
            if (fits && account != null && !expired(document)) {
                found.add(model(document, account));
                holder = account;
            }
        }
        JsonObject answer = new JsonObject();
        if (found.size() == 0 && !number.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "EDOC404");
            error.addProperty("errorMessage", "We could not find an eCredit or certificate with number " + number + ".");
            answer.add("networkError", error);
            return Answer.json(200, answer);
        }
        JsonObject list = new JsonObject();
        list.add("customerIssuedDocumentSummaries", found);
        list.addProperty("passengerReferenceId", 0);
        answer.add("dralavikResponseModelList", list);
        if (holder != null) {
            answer.add("firstName", holder.get("firstName"));
            answer.add("lastName", holder.get("lastName"));
        }
        return Answer.json(200, answer);
    }

    /** A name or loyalty number given with the document number must be the holder's. */
    private static boolean holderFits(JsonObject account, JsonObject asked) {
        if (account == null) {
            return false;
        }
        JsonObject name = asked.has("personName") && asked.get("personName").isJsonObject() ? asked.getAsJsonObject("personName") : null;
        String lastName = Trips.text(name, "lastName");
        String member = Trips.text(asked, "loyaltyMemberId");
        return (lastName.isEmpty() || lastName.equalsIgnoreCase(account.get("lastName").getAsString()))
                && (member.isEmpty() || member.equals(account.get("loyaltyNumber").getAsString()));
    }

    private static boolean expired(JsonObject document) {
        return document.get("expiresDaysFromToday").getAsInt() < 0;
    }

    /** One document as DralavikResponseModel reads it. */
    private static JsonObject model(JsonObject document, JsonObject account) {
        boolean eCredit = document.get("kind").getAsString().equals("ECREDIT");
        LocalDate issued = LocalDate.now().plusDays(document.get("issuedDaysFromToday").getAsInt());
        LocalDate expires = LocalDate.now().plusDays(document.get("expiresDaysFromToday").getAsInt());
        JsonObject name = new JsonObject();
        name.add("firstName", account.get("firstName"));
        name.add("lastName", account.get("lastName"));
        JsonObject amount = new JsonObject();
        amount.add("currencyAmt", document.get("amount"));
        amount.add("currencyCode", document.get("currency"));
        JsonObject total = new JsonObject();
        total.add("currencyEquivalentPriceAmt", amount);
        JsonObject info = new JsonObject();
        info.add("nameInfo", name);
        info.add("docInfo", document.get("description"));
        info.add("documentNumber", document.get("documentNumber"));
        info.addProperty("documentExpirationDate", expires.toString());
        JsonArray history = new JsonArray();
        history.add(info);
        JsonObject model = new JsonObject();
        model.addProperty("isEcredit", eCredit);
        model.add("documentNum", document.get("documentNumber"));
        model.addProperty("expirationDate", expires.toString());
        model.add("documentTotalAmt", total);
        model.addProperty("documentStatus", "OPEN");
        model.add("personName", name);
        model.addProperty("documentTypeCode", eCredit ? "ETKT" : "CERT");
        model.addProperty("documentSubTypeCode", eCredit ? "ECREDIT" : "COMPANION");
        model.addProperty("redemptionCode", "");
        model.addProperty("issueLocalDate", issued.toString());
        model.add("termsAndConditions", new JsonArray());
        model.addProperty("documentHistory", "Issued " + issued);
        model.add("documentLongDesc", document.get("description"));
        model.addProperty("selectable", true);
        model.addProperty("redeemable", true);
        model.addProperty("redemptionCodeRequiredToDisplay", "N");
        model.addProperty("transferTypeCode", "");
        model.add("loyaltyMemberId", account.get("loyaltyNumber"));
        model.addProperty("skymilesPin", "");
        model.add("docDescriptionText", document.get("description"));
        model.addProperty("isTicketDesignator", !eCredit);
        model.addProperty("ticketDesignatorCode", eCredit ? "" : "CMP");
        model.add("currencyCode", document.get("currency"));
        model.addProperty("isPrimary", true);
        model.addProperty("passengerReferenceId", 0);
        model.add("amount", document.get("amount"));
        model.addProperty("unusedEdoc", true);
        model.addProperty("currencySymbol", "$");
        model.add("documentInfo", info);
        model.add("documentHistories", history);
        model.add("aemAdvisoryMessages", new JsonArray());
        model.addProperty("aemSeverityLevelIcon", "");
        model.addProperty("spidAdvisoryIndicator", false);
        model.add("messages", new JsonArray());
        model.add("bookingMessages", new JsonArray());
        model.addProperty("emdText", "");
        return model;
    }
}
