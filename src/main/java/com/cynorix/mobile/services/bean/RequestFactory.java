package com.cynorix.mobile.services.bean;

import com.cynorix.mobile.android.profile.ProfileDTO;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierDTO;
import com.cynorix.mobile.services.bean.info.InfoDTO;
import com.cynorix.mobile.services.bean.managecart.PSReceiptEmailDO;
import com.cynorix.mobile.services.bean.receipts.ReceiptsDetailsRequestDTO;
import com.cynorix.mobile.services.bean.ssrs.SSRDTO;
import com.cynorix.mobile.services.bean.weather.WeatherInfoRequestDTO;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import json.GsonProvider;

/**
 * Builds the JSON bodies of the deprecated ServiceRunnable requests: the app's request info under
 * "requestInfo", then the request's own fields under the names RequestConstants gives them. The
 * field names are a reading of RequestConstants and the DTOs (the services' request format is not
 * in the project): review against the services.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    private static JsonObject newRequest() {
        JsonObject request = new JsonObject();
        request.add(RequestConstants.REQUEST_INFO, gson().toJsonTree(RequestFactoryHelper.requestInfo()));
        return request;
    }

    private static Gson gson() {
        return GsonProvider.getGson();
    }

    /** The weather lookup of one city (GET_WEATHER). */
    public static String createWeatherInfoRequest(WeatherInfoRequestDTO dto) {
        JsonObject request = newRequest();
        request.addProperty(RequestConstants.CITY_CODE, dto.getCityCode());
        return request.toString();
    }

    /**
     * The receipt lookup (MY_RECEIPTS / MY_RECEIPTS_CONSOLIDATE): the passenger's name, the issue
     * date and the ticket document number or trip id of the receipt.
     */
    public static String createGetReceiptsDetailsRequest(ReceiptsDetailsRequestDTO dto) {
        JsonObject request = newRequest();
        request.addProperty(RequestConstants.FIRST_NAME, dto.getFirstName());
        request.addProperty(RequestConstants.LAST_NAME, dto.getLastName());
        request.addProperty("issueDate", dto.getIssueDate());
        request.addProperty(RequestConstants.MY_DELTA_TICKET_DOC_NBR, dto.getTicketDocNbr());
        request.addProperty(RequestConstants.MY_DELTA_TRIP_ID, dto.getTripId());
        request.addProperty("referenceNumber", dto.getReferenceNumber());
        return request.toString();
    }

    /**
     * A manage-profile change (the ServiceRunnable profile codes, 505 to 1812): the action code
     * (the service code, and the profile's own action code when it has one) and the profile as it
     * stands, with the address, phone, email or form of payment the change is about.
     */
    public static String createProfileRequest(int action, ProfileDTO profile) {
        JsonObject request = newRequest();
        request.addProperty("action", action);
        JsonElement profileJson = gson().toJsonTree(profile);
        // An action code that is set goes as its one-letter code ("A", "U"); Gson leaves an unset
        // one out.
        if (profileJson.isJsonObject() && profileJson.getAsJsonObject().has("actionCode")) {
            profileJson.getAsJsonObject().addProperty("actionCode", profile.getActionCodeValue());
        }
        request.add("profile", profileJson);
        return request.toString();
    }

    /** A request whose body is the request's action code and its data object, as Gson writes it. */
    private static String createActionRequest(int action, String key, Object data) {
        JsonObject request = newRequest();
        request.addProperty("action", action);
        request.add(key, gson().toJsonTree(data));
        return request.toString();
    }

    /** A frequent flier number added, changed or deleted on a trip (codes 600 to 602). */
    public static String createFrequentFlierRequest(int action, FrequentFlierDTO dto) {
        return createActionRequest(action, "frequentFlier", dto);
    }

    /** The reference data asked for, by name. */
    public static String createInfoRequest(InfoDTO dto) {
        JsonObject request = newRequest();
        request.add(RequestConstants.REQUESTED_CONTENT, gson().toJsonTree(dto.getInfos()));
        return request.toString();
    }

    /** A special service request added, changed or deleted (codes 501 to 506). */
    public static String createSSRRequest(int action, SSRDTO dto) {
        return createActionRequest(action, "ssr", dto);
    }

    /** A check-in cart paid for: bags (PROCESS_BAGGAGE) or an eUpgrade (PURCHASE_EUPGRADE). */
    public static String createCartRequest(int action, CartDTO dto) {
        return createActionRequest(action, "cart", dto);
    }

    /** The purchase summary emails, one per passenger, with the products bought. */
    public static String createPurchaseSummaryEmailRequest(List<PSReceiptEmailDO> emails) {
        JsonObject request = newRequest();
        request.add(RequestConstants.EMAIL_PRODUCT_DATAS, gson().toJsonTree(emails));
        return request.toString();
    }
}
