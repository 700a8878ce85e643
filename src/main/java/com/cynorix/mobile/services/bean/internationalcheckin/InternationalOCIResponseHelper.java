/*
 * Turns Jackson JsonNode trees into check-in response beans: emergency-contact results are read
 * field by field, travel-document results are handed to Gson whole.
 */
package com.cynorix.mobile.services.bean.internationalcheckin;

import com.cynorix.mobile.services.bean.JSONResponseFactory;

import org.codehaus.jackson.JsonNode;

import json.GsonProvider;

public class InternationalOCIResponseHelper {
    public static AddEmergencyContactsResponse parseEmergencyContact(JsonNode object)
    {
        AddEmergencyContactsResponse response = new AddEmergencyContactsResponse();
        // An absent passengerNumber gives null and an absent successful gives false.
        response.setPassengerNumber(JSONResponseFactory.getTextValue(object, "passengerNumber", null));
        response.setSuccessful(JSONResponseFactory.getBooleanValue(object, "successful", false));
        return response;
    }


    public static RetrieveTravelDocumentsResponse parseTravelDocument(JsonNode object)
    {
        // The tree is printed back to JSON text so that Gson, not Jackson, maps it onto
        // RetrieveTravelDocumentsResponse.
        String response= object.toString();
        return GsonProvider.getGson().fromJson(response,RetrieveTravelDocumentsResponse.class);
    }

}
