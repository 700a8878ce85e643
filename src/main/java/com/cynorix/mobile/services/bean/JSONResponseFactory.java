/*
 * Turns service JSON strings into response beans for check-in, carts, SSRs, receipts, profile,
 * flight status and schedules, weather, info and embedded web messages, using Jackson 1.x
 * streaming parsers and trees together with Gson from GsonProvider. Most public parse methods
 * follow one path: step the parser past the root onto a named wrapper field, read that wrapper's
 * fields into a JsonNode, copy base status fields with setBaseResponseElements, then pass subtrees
 * to helper classes or to Gson. Small static readers such as getTextValue, getBooleanValue,
 * getIntValue and getEnumValue supply defaults for absent keys and are used throughout. The only
 * shared state is the static boarding-pass callback, which stays null until setEbpAction stores
 * one, and parseOCIResponse passes whatever is stored to the check-in helpers. Most parsers log an
 * IOException and return a response marked with the default error.
 */
package com.cynorix.mobile.services.bean;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.checkin.BoardingPassCallback;
import com.cynorix.mobile.android.extras.collections.sequence.JsonCollectionUtilities;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.android.profile.apiclient.ProfileResponseParser;
import com.cynorix.mobile.services.ProfileAgreementUtils;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.checkin.EUpgradeClass;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.checkin.OCIResponseHelper;
import com.cynorix.mobile.services.bean.checkin.PassengerEligible;
import com.cynorix.mobile.services.bean.checkin.ProcessBaggageResponse;
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse;
import com.cynorix.mobile.services.bean.checkin.PurchaseUpgradeResponse;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.checkin.RetrieveUpgradeEligibilityResponse;
import com.cynorix.mobile.services.bean.checkin.TravelDocumentsMessage;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatus;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusResponseHelper;
import com.cynorix.mobile.services.bean.flightstatus.GetFlightStatusResponse;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierResponse;
import com.cynorix.mobile.services.bean.info.InfoResponse;
import com.cynorix.mobile.services.bean.info.InfoResponseHelper;
import com.cynorix.mobile.services.bean.internationalcheckin.AddEmergencyContactsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.AddTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.InternationalOCIResponseHelper;
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.itineraries.Address;
import com.cynorix.mobile.services.bean.itineraries.Country;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.managecart.CartResponseHelperObject;
import com.cynorix.mobile.services.bean.managecart.FaultDO;
import com.cynorix.mobile.services.bean.managecart.FaultError;
import com.cynorix.mobile.services.bean.managecart.FulfillmentPrd;
import com.cynorix.mobile.services.bean.managecart.ManageCartResponse;
import com.cynorix.mobile.services.bean.managecart.ProductDO;
import com.cynorix.mobile.services.bean.managecart.RetrieveCartResponse;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.ManageProfileResponse;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper;
import com.cynorix.mobile.services.bean.receipts.FormOfPaymentHelper;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsResponse;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsResponseHelper;
import com.cynorix.mobile.services.bean.receipts.ReceiptDetails;
import com.cynorix.mobile.services.bean.schedules.FlightSchedule;
import com.cynorix.mobile.services.bean.schedules.FlightScheduleResponse;
import com.cynorix.mobile.services.bean.schedules.FlightScheduleResponseHelper;
import com.cynorix.mobile.services.bean.ssrs.AvailableSSRResponseHelper;
import com.cynorix.mobile.services.bean.ssrs.ManageSSRResponse;
import com.cynorix.mobile.services.bean.ssrs.SSRResponse;
import com.cynorix.mobile.services.bean.weather.Airport;
import com.cynorix.mobile.services.bean.weather.RetrieveWeatherInfoResponse;
import com.cynorix.mobile.services.bean.weather.Weather;
import com.cynorix.mobile.services.bean.weather.WeatherInfoResponse;
import com.cynorix.mobile.services.bean.weather.WeatherResponseHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import j3.Logger2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import webmessage.EmbeddedWebMessage;
import jf.PassengerHelper;
import json.GsonProvider;

/**
 * Holds only static members, so callers use the parsers directly without an instance; the
 * boarding-pass callback field is the one piece of state kept between calls.
 */
public class JSONResponseFactory {

    /**
     * Log tag passed with every error report this class makes, through both ErrorLogger and
     * Logger2.
     */
    private static final String TAG = JSONResponseFactory.class.getSimpleName();
    /**
     * Shared by every parse made after setEbpAction, across all threads and callers; it is read at
     * the moment each check-in element or updated boarding pass is handled, so it must be stored
     * before parseOCIResponse runs for the helpers to receive it.
     */
    private static BoardingPassCallback ebpActions;

    /**
     * Private so no instances are made.
     */
    private JSONResponseFactory() {
    }

    /**
     * Accepts either a JSON array or a single object, so one unwrapped check-in result still
     * yields a one-element list. Elements are parsed in array order by OCIResponseHelper with the
     * shared callback. Example: [a, b] gives two entries a then b, and {a} gives a list holding
     * only a.
     */
    private static ArrayList<ProcessCheckinResponse> extractCheckInResponse(JsonNode checkinJSON) {
        ArrayList<ProcessCheckinResponse> processCheckinResponses = new ArrayList<>();

        if (checkinJSON.isArray()) {
            for (JsonNode jsonNode : checkinJSON) {
                getProcessCheckinResponse(processCheckinResponses, jsonNode);
            }
        } else {
            getProcessCheckinResponse(processCheckinResponses, checkinJSON);
        }

        return processCheckinResponses;
    }

    /**
     * Returns null when the node has no addressProfile child or when mapping it fails; a mapping
     * failure is logged rather than thrown to the caller.
     */
    private static AddressProfile getAddressFromNode(JsonNode node) {
        AddressProfile addressProfile = null;
        try {
            JsonNode addressProfileNode = node.get("addressProfile");
            if (addressProfileNode != null) {
                // A new ObjectMapper is built on each call and maps the subtree straight onto
                // AddressProfile's properties.
                addressProfile = new ObjectMapper().treeToValue(addressProfileNode, AddressProfile.class);
            }
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
        }
        return addressProfile;
    }



    /**
     * Returns the String value
     */
    public static String getAsText(JsonNode node, String param, String defaultValue) {
        // Uses Jackson's getTextValue, which converts nothing and yields null for non-text nodes,
        // so {"code":5} gives null here while this class's getTextValue gives "5". Only an absent
        // key returns defaultValue.
        return node.get(param) != null ? node.get(param).getTextValue() : defaultValue;
    }

    /**
     * Returns the boolean value
     */
    public static boolean getBooleanValue(JsonNode node, String param, boolean defaultValue) {
        // A present value that is not a JSON boolean reads as false, not defaultValue, because
        // Jackson 1.x getBooleanValue converts nothing; for example {"x":"true"} gives false.
        return node.get(param) != null ? node.get(param).getBooleanValue() : defaultValue;
    }

    /**
     * Returns the Enum value
     */
    public static <T extends Enum<T>> T getEnumValue(JsonNode node, String param, Class<T> classObject,
            T defaultValue) {
        T enumValue;

        try {
            // An absent key yields the empty default; no enum constant can have an empty name, so
            // valueOf throws and the catch returns defaultValue. The else branch applies only when
            // getTextValue gives null.
            String mValue = JSONResponseFactory.getTextValue(node, param, "");
            if (mValue != null) {
                // Matching is exact and case-sensitive against the constant names of classObject,
                // so a value that differs only in case falls into the catch.
                enumValue = Enum.valueOf(classObject, mValue);
            } else {
                enumValue = defaultValue;
            }
        } catch (IllegalArgumentException e) {
            // A name matching no constant is logged and replaced by defaultValue, so callers never
            // see the exception.
            Logger2.log(TAG, e, 5);
            enumValue = defaultValue;
        }
        return enumValue;
    }

    /**
     * Returns the int value
     */
    public static int getIntValue(JsonNode node, String param, int defaultValue) {
        // A present non-numeric value reads as 0, not defaultValue, because Jackson 1.x
        // getIntValue converts only numeric nodes; for example {"requestId":"7"} gives 0.
        return node.get(param) != null ? node.get(param).getIntValue() : defaultValue;
    }

    /**
     * Appends instead of returning so extractCheckInResponse can fill one list for both the array
     * and single-object cases; ebpActions is read here at call time.
     */
    private static void getProcessCheckinResponse(ArrayList<ProcessCheckinResponse> processCheckinResponses,
            JsonNode jsonNode) {
        processCheckinResponses.add(OCIResponseHelper.parseCheckinResponse(jsonNode, ebpActions));
    }

    public static String getTextValue(JsonNode node, String value, String defaultValue) {
        // Uses asText, which renders any present node as text: numbers and booleans become their
        // literal form and a JSON null becomes the string "null". Only a missing key returns
        // defaultValue.
        return node.get(value) != null ? node.get(value).asText() : defaultValue;
    }

    /**
     * Expects the root's first field to be retrieveAvailableSSRResponse; another first field, a
     * null string or an empty wrapper leaves the result null, and a parse failure gives a new
     * SSRResponse with the default error.
     */
    public static SSRResponse parseAvailableSSRResponse(String jsonString) {
        SSRResponse ssrResponse = null;
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                // The first call reads the root START_OBJECT; the next moves onto the first field
                // name, which getCurrentName then returns.
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("retrieveAvailableSSRResponse")) {
                            // Each pass reads the wrapper's START_OBJECT and then its first field
                            // name; readValueAsTree from that field gathers all the wrapper's
                            // fields into one node and consumes its closing brace, so the next
                            // outer nextToken reaches the root END_OBJECT and the loop ends. For
                            // an empty wrapper the inner token is END_OBJECT, continue skips the
                            // body, and the result stays null.
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                ssrResponse = new SSRResponse();
                                ssrResponse.addResponseJSON(jsonString);
                                ssrResponse.setBaseResponseElements(node);
                                if (node != null) {
                                    JsonNode availableSSRResponseNode = node.get("availableSsrResponse");
                                    if (availableSSRResponseNode != null) {
                                        // Without availableSsrResponse the response carries only
                                        // the raw JSON and the base status elements.
                                        ssrResponse.setAvailableSSRResponse(AvailableSSRResponseHelper
                                                .parseAvailableSSRResponseObject(availableSSRResponseNode));
                                    }

                                }
                            }
                        }

                    }

                }
            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                // A fresh object replaces anything partly built, so after a parse failure callers
                // see only the default error.
                ssrResponse = new SSRResponse();
                ssrResponse.setDefaultError();
            }
        }
        return ssrResponse;
    }

    /**
     * Parses a root JSON array of carts into CartDTOs in order; a null string, a root that is not
     * an array or a logged parse failure returns an empty list.
     */
    public static ArrayList<CartDTO> parseCart(String jsonCartString) {

        ArrayList<CartDTO> cartDTOList = new ArrayList<>();
        if (jsonCartString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonCartString)) {

                // The whole document is read as one tree first; the token test below then sees
                // what follows it, which after a complete root array is end of input (null), so
                // the test passes.
                JsonNode cartsJSON = jsonParser.readValueAsTree();

                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    if (cartsJSON.isArray()) {

                        for (JsonNode cartJson : cartsJSON) {

                            CartDTO cart = new CartDTO();

                            // Absent text fields fall back to null and the two integer fields to
                            // 0; eupgradeClass is null when missing or not an exact constant name.
                            cart.setTransactionId(getTextValue(cartJson, "transactionId", null));
                            cart.setRequestId(getIntValue(cartJson, "requestId", 0));
                            cart.setPaymentRequestType(getIntValue(cartJson, "paymentRequestType", 0));
                            cart.setPricePerPassenger(getTextValue(cartJson, "pricePerPassenger", null));
                            cart.setEUpgradeClass(getEnumValue(cartJson, "eupgradeClass", EUpgradeClass.class, null));

                            // Card details are copied field by field only when ccInfo is present;
                            // otherwise the cart's card info is never set.
                            JsonNode ccInfoNode = cartJson.get("ccInfo");
                            if (ccInfoNode != null) {
                                CreditCardInfo ccInfo = new CreditCardInfo();
                                ccInfo.setFormOfPaymentId(getTextValue(ccInfoNode, "formOfPaymentId", null));
                                // Goes through getAddressFromNode, so a missing or unmappable
                                // addressProfile leaves the address null while the other card
                                // fields are still filled.
                                ccInfo.setAddressProfile(getAddressFromNode(ccInfoNode));
                                ccInfo.setIsSavedEditedFormOfPayment(
                                        getBooleanValue(ccInfoNode, "savedEditedFormOfPayment", false));
                                ccInfo.setIsNewFormOfPayment(
                                        getBooleanValue(ccInfoNode, "newFormOfPayment", false));
                                ccInfo.setCvv(getTextValue(ccInfoNode, "cvv", null));
                                ccInfo.setCardNo(getTextValue(ccInfoNode, "cardNo", null));
                                ccInfo.setCardType(getTextValue(ccInfoNode, "cardType", null));
                                ccInfo.setCcExpMonth(getTextValue(ccInfoNode, "ccExpMonth", null));
                                ccInfo.setCcExpYear(getTextValue(ccInfoNode, "ccExpYear", null));
                                ccInfo.setCurrency(getTextValue(ccInfoNode, "currency", null));
                                ccInfo.setFirstName(getTextValue(ccInfoNode, "firstName", null));
                                ccInfo.setLastName(getTextValue(ccInfoNode, "lastName", null));
                                cart.setCcInfo(ccInfo);
                            }

                            // passengers may be an array or one object; both give a list with one
                            // PassengerHelper result per passenger, in server order.
                            ArrayList<Passenger> paxList = new ArrayList<>();
                            JsonNode passengersJSONArray = cartJson.get("passengers");
                            if (passengersJSONArray.isArray()) {
                                for (JsonNode passengerJson : passengersJSONArray) {
                                    paxList.add(PassengerHelper.parsePassenger(passengerJson));
                                }
                            } else {
                                paxList.add(PassengerHelper.parsePassenger(passengersJSONArray));
                            }
                            cart.setPassengers(paxList);

                            cartDTOList.add(cart);
                        }
                    }
                }
            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
            }
        }
        return cartDTOList;
    }

    /**
     * Adds deep-link data only to receipts that report deep links enabled. The trip id comes from
     * the receipt element's trip object and the deepLinks table from the enclosing response node,
     * and both must exist. Example: trip.id "T1" with a deepLinks node calls the helper with "T1";
     * a missing id skips it.
     */
    private static void parseDeepLinkFor(PaymentInfo receipt, JsonNode jsonNode, JsonNode node) {
        if (receipt.isDeepLinkEnabled()) {
            String tripId = getTextValue(node.get("trip"), "id", null);
            JsonNode deepLinks = jsonNode.get("deepLinks");
            if (tripId != null && deepLinks != null) {
                MyReceiptsResponseHelper.parseDeepLinkData(receipt, tripId, deepLinks);
            }
        }
    }

    /**
     * Takes no input and returns a new BaseResponse already marked with the default error.
     */
    public static BaseResponse parseEmailReceiptResponse() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setDefaultError();
        return baseResponse;
    }

    /**
     * Fills the message from the root node already read by the caller. OMNITURE and
     * OMNITURE_TRACK_EXIT_LINK, in any case, set the omniture flag and merge DATA_4X and then DATA
     * into the data map; any other non-blank event copies the DATA object as a string map. The
     * parser is advanced along the way, but every value is read from jsonNode.
     */
    private static void parseEmbeddedWebEvent(EmbeddedWebMessage embeddedWebMessage,
            HashMap<String, String> dataMap, JsonParser jsonParser, JsonNode jsonNode, JsonNode eventJson)
            throws IOException {
        // Returns with nothing set when the root had no EVENT field.
        if (eventJson == null || jsonNode == null) {
            return;
        }

        String event = eventJson.asText();

        // A blank event leaves the message as the caller built it, with no event recorded.
        if (!StringUtils2.isBlank(event)) {
            embeddedWebMessage.setEvent(event);

            if ("OMNITURE".equalsIgnoreCase(event) || "OMNITURE_TRACK_EXIT_LINK".equalsIgnoreCase(event)) {
                embeddedWebMessage.setOmniture(true);

                // When the next token is END_OBJECT the method stops with only the event and
                // omniture flag set, reading neither DATA_4X nor DATA.
                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                    return;
                }

                jsonParser.nextToken();
                // DATA_4X is merged before DATA, so a DATA entry overwrites a DATA_4X entry with
                // the same key.
                JsonNode dataNode = jsonNode.get("DATA_4X");
                parseEmbeddedWebMap(embeddedWebMessage, dataMap, dataNode);
                JsonNode omnitureObj = jsonNode.get("DATA");
                parseEmbeddedWebOmnitureMessage(embeddedWebMessage, omnitureObj);
            } else {
                embeddedWebMessage.setOmniture(false);
                // size() greater than 1 means the root holds more than the EVENT field; for
                // example {"EVENT":"X","DATA":{"a":"b"}} has size 2 and yields data {a=b}.
                if (jsonNode.size() > 1) {
                    JsonNode dataJson = jsonNode.get("DATA");
                    if (dataJson.size() > 0) {
                        // The parameter is reassigned to a fresh map from Jackson, so on this path
                        // the caller's map object receives no entries.
                        dataMap =
                                new ObjectMapper().readValue(dataJson, new TypeReference<HashMap<String, String>>() {
                                });
                        embeddedWebMessage.setData(dataMap);
                    }
                }
                jsonParser.nextToken();
            }
        }
    }

    /**
     * Walks each DATA_4X element: pagename, channel and events overwrite the message's values when
     * present and keep the earlier value otherwise, so the last element carrying a key wins.
     * Elements holding none of those three keys add only their first field to map. Example:
     * [{"pagename":"p1"},{"pagename":"p2"},{"k":"v"}] leaves pageName p2 and map {k=v}.
     */
    private static void parseEmbeddedWebMap(EmbeddedWebMessage embeddedWebMessage, HashMap<String, String> map,
            JsonNode dataNode) {
        if (dataNode == null || !dataNode.isArray()) {
            return;
        }

        for (JsonNode innerNode : dataNode) {
            if (innerNode == null) {
                continue;
            }

            String pagename = getTextValue(innerNode, "pagename", embeddedWebMessage.getPageName());
            embeddedWebMessage.setPageName(pagename);
            String channel = getTextValue(innerNode, "channel", embeddedWebMessage.getChannel());
            embeddedWebMessage.setChannel(channel);
            String events = getTextValue(innerNode, "events", embeddedWebMessage.getEvents());
            embeddedWebMessage.setEvents(events);

            if (!(innerNode.has("pagename") || innerNode.has("channel") || innerNode.has("events"))) {
                String value = getTextValue(innerNode, innerNode.getFieldNames().next(), null);
                if (value != null) {
                    map.put(innerNode.getFieldNames().next(), value);
                }
            }
        }
        // The map is stored on the message even when no element added to it.
        embeddedWebMessage.setData(map);
    }

    /**
     * Never returns null: an empty string, a root whose first field name is blank, or a logged
     * parse failure all give a message with default fields. For a non-empty root the first
     * nextToken reads START_OBJECT and the second the first field name; readValueAsTree from there
     * gathers every root field, including EVENT, DATA and DATA_4X, into one node.
     */
    public static EmbeddedWebMessage parseEmbeddedWebMessage(String jsonString) {
        EmbeddedWebMessage embeddedWebMessage = new EmbeddedWebMessage();
        if (StringUtils2.isEmpty(jsonString)) {
            return embeddedWebMessage;
        }

        JsonFactory factory = new MappingJsonFactory();
        // Created here and passed down so the DATA_4X path has a map to fill.
        HashMap<String, String> dataMap = new HashMap<>();

        try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
            jsonParser.nextToken();
            if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                if (!StringUtils2.isBlank(jsonParser.getCurrentName())) {
                    JsonNode jsonNode = jsonParser.readValueAsTree();
                    JsonNode eventJson = jsonNode.get("EVENT");
                    parseEmbeddedWebEvent(embeddedWebMessage, dataMap, jsonParser, jsonNode, eventJson);
                }
            }
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
        }

        return embeddedWebMessage;
    }

    /**
     * Reads only the first field of each DATA element and adds its text to the message's existing
     * data map, or to a new map when none is set. Example: [{"prop1":"a"},{"prop2":"b","x":"y"}]
     * adds prop1=a and prop2=b while x is not read.
     */
    private static void parseEmbeddedWebOmnitureMessage(EmbeddedWebMessage embeddedWebMessage, JsonNode jsonNode) {
        if (jsonNode == null || !jsonNode.isArray()) {
            return;
        }

        HashMap<String, String> dataMap;

        if (embeddedWebMessage.getData() != null) {
            dataMap = embeddedWebMessage.getData();
        } else {
            dataMap = new HashMap<>();
        }

        JsonCollectionUtilities.each(mjsonNode -> {
            String field = mjsonNode.getFieldNames().next();
            String value = getTextValue(mjsonNode, field, null);
            if (value != null) {
                dataMap.put(field, value);
            }
        }, jsonNode);
        embeddedWebMessage.setData(dataMap);
    }

    /**
     * Always returns a FaultError; a null node leaves both fields unset, and an absent key reads
     * as null.
     */
    public static FaultError parseError(JsonNode error) {

        FaultError faultError = new FaultError();

        if (error != null) {
            faultError.setErrorCode(getTextValue(error, "errorCode", null));
            faultError.setErrorMsg(getTextValue(error, "errorMsg", null));
        }

        return faultError;
    }

    /**
     * Follows the same wrapper walk as the SSR parser, but for a manageFFResponse first field; the
     * result is null for a null string, another first field or an empty wrapper.
     */
    public static FrequentFlierResponse parseFFNResponse(String jsonString) {
        FrequentFlierResponse ffnResponse = null;
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("manageFFResponse")) {
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                ffnResponse = new FrequentFlierResponse();
                                ffnResponse.addResponseJSON(jsonString);
                                ffnResponse.setBaseResponseElements(node);
                                JsonNode pnrNode = node.get("Pnr");
                                // The Jackson node is turned back into JSON text with toString and
                                // reparsed by Gson, so PnrDTO follows Gson's field mapping; a
                                // missing Pnr gives null.
                                PnrDTO pnr = pnrNode != null ? GsonProvider.getGson().fromJson(
                                        pnrNode.toString(), PnrDTO.class) : null;
                                ffnResponse.setPnrDTO(pnr);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                ffnResponse = new FrequentFlierResponse();
                ffnResponse.setDefaultError();
            }
        }
        return ffnResponse;
    }

    /**
     * Never returns null and always attaches a FaultError: a null node or a missing error child
     * leaves an empty FaultError in place, while status reads as null when absent.
     */
    public static FaultDO parseFaultDO(JsonNode faultDOJSON) {

        FaultDO fault = new FaultDO();
        FaultError error = new FaultError();

        if (faultDOJSON != null) {
            fault.setStatus(getTextValue(faultDOJSON, "status", null));

            JsonNode errorJSON = faultDOJSON.get("error");
            if (errorJSON != null) {
                error = parseError(errorJSON);
            }
        }
        fault.setError(error);

        return fault;
    }

    /**
     * Returns a response in every case; only a present schedulesResponse.flightScheduleTO sets the
     * schedule list. The outer loop visits root tokens until it finds a field named
     * flightSchedulesResponse, in any case, or meets an END_OBJECT.
     */
    public static FlightScheduleResponse parseFlightScheduleResponse(String jsonString) {
        FlightScheduleResponse response = new FlightScheduleResponse();

        ArrayList<FlightSchedule> flightSchedulesList = new ArrayList<>();

        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();

            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                jsonParser.nextToken();
                String currentName;

                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    currentName = jsonParser.getCurrentName();

                    if (currentName == null) {
                        continue;
                    }

                    // Once the wrapper has been read into a node, break leaves the outer loop so
                    // no further root tokens are examined.
                    if ("flightSchedulesResponse".equalsIgnoreCase(currentName)) {
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                continue;
                            }

                            JsonNode node = jsonParser.readValueAsTree();
                            response.setBaseResponseElements(node);
                            JsonNode flightSchedules;
                            // A schedulesResponse without flightScheduleTO also leaves
                            // flightSchedules null, so the list is never set.
                            if (node.get("schedulesResponse") != null) {
                                flightSchedules = node.get("schedulesResponse").get("flightScheduleTO");
                            } else {
                                flightSchedules = null;
                            }

                            if (flightSchedules != null) {
                                // Array elements are parsed in server order; a single object
                                // becomes a one-item list.
                                if (flightSchedules.isArray()) {
                                    for (JsonNode flightSchedulesJSON : flightSchedules) {
                                        FlightSchedule flightSchedule = FlightScheduleResponseHelper
                                                .parseSchedules(flightSchedulesJSON);
                                        flightSchedulesList.add(flightSchedule);
                                    }
                                } else {
                                    FlightSchedule flightSchedule = FlightScheduleResponseHelper
                                            .parseSchedules(flightSchedules);
                                    flightSchedulesList.add(flightSchedule);
                                }
                                response.setFlightSchedules(flightSchedulesList);
                            }

                        }
                        break;
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                response.setDefaultError();
            }

        }

        return response;
    }

    /**
     * Reads statusResponse, or flightStatusByLegResponse when the first is absent, under a
     * flightStatusResponse wrapper found in any case. Each status entry becomes one FlightStatus
     * holding its legs; the array and single-object branches do the same work. The response is
     * always returned, with the default error set on a parse failure.
     */
    public static GetFlightStatusResponse parseFlightStatusResponse(String jsonString) {
        JsonNode statusResponse;
        GetFlightStatusResponse response = new GetFlightStatusResponse();

        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();

            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                jsonParser.nextToken();
                String currentName;

                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    currentName = jsonParser.getCurrentName();

                    if (currentName == null) {
                        continue;
                    }

                    if ("flightStatusResponse".equalsIgnoreCase(currentName)) {

                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                continue;
                            }

                            JsonNode node = jsonParser.readValueAsTree();
                            response.setBaseResponseElements(node);

                            // statusResponse takes precedence; when both keys exist,
                            // flightStatusByLegResponse is not read.
                            if (node.get("statusResponse") != null) {
                                statusResponse = node.get("statusResponse");
                            } else {
                                statusResponse = node.get("flightStatusByLegResponse");
                            }

                            if (statusResponse != null) {
                                if (statusResponse.isArray()) {

                                    for (JsonNode flightStatusResponseJSON : statusResponse) {
                                        // setFpos runs for every element that has flightStatusTO,
                                        // so with several such elements the last one's position is
                                        // the one kept.
                                        if (flightStatusResponseJSON.get("flightStatusTO") != null) {
                                            response.setFpos(FlightStatusResponseHelper.getFPos(
                                                    flightStatusResponseJSON
                                                            .get("flightStatusTO")
                                                            .get("flightPositionTO")));
                                        }

                                        // An entry without flightStatusTO still adds an empty
                                        // FlightStatus, keeping one FlightStatus per entry.
                                        FlightStatus flightStatus = new FlightStatus();
                                        JsonNode flightStatusTO = flightStatusResponseJSON.get("flightStatusTO");
                                        if (flightStatusTO != null) {
                                            FlightStatusResponseHelper.setFlightStatusAttributes(flightStatus, flightStatusTO);
                                            JsonNode flightStatusLegTOs = flightStatusTO
                                                    .get("flightStatusLegTOList");
                                            // previousId carries the ship number of the leg
                                            // before, so each leg is built knowing its predecessor
                                            // and the first leg gets null. Example: legs with ship
                                            // numbers "10", "10", "20" are built with null, "10"
                                            // and "10".
                                            String previousId = null;
                                            if (flightStatusLegTOs.isArray()) {
                                                for (JsonNode flightStatusLegTO : flightStatusLegTOs) {
                                                    // Each leg subtree is first converted by a new
                                                    // ObjectMapper into a plain Map, which
                                                    // FlightStatusLeg.from then reads.
                                                    FlightStatusLeg flightStatusLeg = FlightStatusLeg.from(new ObjectMapper().treeToValue(flightStatusLegTO,
                                                            Map.class),
                                                            previousId);
                                                    previousId = flightStatusLeg.getShipNumber();//this call is dependent on server order of flight status legs
                                                    flightStatus.addFlightStatusLeg(flightStatusLeg);
                                                }

                                            } else {
                                                // A leg list that is a single object is built with
                                                // previousId still null.
                                                flightStatus.addFlightStatusLeg(FlightStatusLeg.from(new ObjectMapper()
                                                                .treeToValue(flightStatusLegTOs,
                                                                        Map.class),
                                                        previousId));
                                            }
                                        }
                                        response.addFlightStatus(flightStatus);

                                    }

                                } else {
                                    // Single-object form of statusResponse: the same steps as one
                                    // pass of the loop above.
                                    if (statusResponse.get("flightStatusTO") != null) {
                                        response.setFpos(FlightStatusResponseHelper
                                                .getFPos(statusResponse.get("flightStatusTO")
                                                        .get("flightPositionTO")));
                                    }

                                    FlightStatus flightStatus = new FlightStatus();
                                    JsonNode flightStatusTO = statusResponse.get("flightStatusTO");
                                    if (flightStatusTO != null) {
                                        FlightStatusResponseHelper.setFlightStatusAttributes(flightStatus, flightStatusTO);
                                        JsonNode flightStatusLegTOs = flightStatusTO
                                                .get("flightStatusLegTOList");
                                        String previousId = null;
                                        if (flightStatusLegTOs.isArray()) {
                                            for (JsonNode flightStatusLegTO : flightStatusLegTOs) {
                                                FlightStatusLeg flightStatusLeg = FlightStatusLeg.from(new ObjectMapper().treeToValue(flightStatusLegTO,
                                                        Map.class),
                                                        previousId);
                                                previousId = flightStatusLeg.getShipNumber();
                                                flightStatus.addFlightStatusLeg(flightStatusLeg);
                                            }

                                        } else {
                                            flightStatus.addFlightStatusLeg(FlightStatusLeg.from(new ObjectMapper()
                                                            .treeToValue(flightStatusLegTOs,
                                                                    Map.class),
                                                    previousId));
                                        }
                                    }
                                    response.addFlightStatus(flightStatus);
                                }
                            }
                        }
                        break;
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                response.setDefaultError();
            }

        }

        return response;

    }

    /**
     * Collects the infos array under an infoResponse wrapper in server order; an infos value that
     * is not an array adds nothing. The result is null for a null string, another first field or
     * an empty wrapper.
     */
    public static InfoResponse parseInfoResponse(String jsonString) {
        InfoResponse infoResponse = null;
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("infoResponse")) {

                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                infoResponse = new InfoResponse();
                                infoResponse.addResponseJSON(jsonString);
                                infoResponse.setBaseResponseElements(node);

                                JsonNode infosJSONArray = node.get("infos");
                                if (infosJSONArray != null) {
                                    if (infosJSONArray.isArray()) {
                                        int infosJSONArrayLength = infosJSONArray.size();
                                        for (int i = 0; i < infosJSONArrayLength; i++) {
                                            infoResponse
                                                    .addInfo(InfoResponseHelper.parseInfoNode(infosJSONArray.get(i)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                infoResponse = new InfoResponse();
                infoResponse.setDefaultError();
            }
        }
        return infoResponse;
    }

    /**
     * Always returns a ManageCartResponse. Under
     * fulfillCartProdResp.fulfillmentList.fulfillmentPdtLists each entry yields a ProductDO, its
     * FaultDO mapped by Gson and a FulfillmentPrd pairing the two; both lists are set only when
     * fulfillmentPdtLists exists. The status-level faultDO and the serviceResp vendor and cart ids
     * are read separately from that list.
     */
    public static ManageCartResponse parseManageCartResponse(String jsonString) {
        JsonNode status;
        ManageCartResponse response = new ManageCartResponse();

        ArrayList<ProductDO> productDOList = new ArrayList<>();
        ProductDO product;

        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("manageCartResponse")) {
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                response.addResponseJSON(jsonString);
                                response.setBaseResponseElements(node);
                                if (node != null) {
                                    status = node.get("fulfillCartProdResp");
                                    if (status != null) {
                                        JsonNode fulfillmentList = status.get("fulfillmentList");
                                        if (fulfillmentList != null) {
                                            JsonNode fulfillmentPdtLists = fulfillmentList
                                                    .get("fulfillmentPdtLists");
                                            // fop starts as an empty FormOfPayment; in the array
                                            // branch only entries carrying formOfPayment replace
                                            // it, so the last such entry wins, and with none the
                                            // empty object is stored.
                                            FormOfPayment fop = new FormOfPayment();
                                            FulfillmentPrd fulfillmentPrd;
                                            ArrayList<FulfillmentPrd> fulfillmentPrdList = new ArrayList<>();

                                            if (fulfillmentPdtLists != null) {
                                                if (fulfillmentPdtLists.isArray()) {
                                                    for (JsonNode jsonNode : fulfillmentPdtLists) {
                                                        fulfillmentPrd = new FulfillmentPrd();
                                                        product = CartResponseHelperObject
                                                                .parseProductDO(jsonNode.get("productDO"));
                                                        JsonNode faultNode = jsonNode.get("faultDO");
                                                        Gson gson = GsonProvider.getGson();
                                                        FaultDO fault = gson.fromJson(faultNode.toString(),
                                                                FaultDO.class);

                                                        if (jsonNode.get("formOfPayment") != null) {
                                                            fop = FormOfPaymentHelper
                                                                    .parseFormOfPayment(jsonNode.get("formOfPayment"));
                                                        }
                                                        // The same FaultDO instance goes on both the product
                                                        // and its FulfillmentPrd.
                                                        product.setFaultDO(fault);
                                                        productDOList.add(product);

                                                        fulfillmentPrd.setProduct(product);
                                                        fulfillmentPrd.setFaultDO(fault);
                                                        fulfillmentPrdList.add(fulfillmentPrd);
                                                    }
                                                } else {
                                                    fulfillmentPrd = new FulfillmentPrd();
                                                    product = CartResponseHelperObject
                                                            .parseProductDO(fulfillmentPdtLists.get("productDO"));
                                                    JsonNode faultNode = fulfillmentPdtLists.get("faultDO");
                                                    FaultDO fault = GsonProvider.getGson().fromJson(
                                                            faultNode.toString(), FaultDO.class);

                                                    fop = FormOfPaymentHelper
                                                            .parseFormOfPayment(fulfillmentPdtLists
                                                                    .get("formOfPayment"));

                                                    product.setFaultDO(fault);
                                                    productDOList.add(product);

                                                    fulfillmentPrd.setProduct(product);
                                                    fulfillmentPrd.setFaultDO(fault);
                                                    fulfillmentPrdList.add(fulfillmentPrd);

                                                }

                                                response.setFulfillmentPrdList(fulfillmentPrdList);

                                                response.setProductDOList(productDOList);

                                                // setFop is skipped only when the helper returned
                                                // null.
                                                if (fop != null) {
                                                    response.setFop(fop);
                                                }
                                            }

                                        }

                                        // The status-level faultDO goes through parseFaultDO,
                                        // unlike the per-entry faults that Gson maps directly.
                                        JsonNode faultDONode = status.get("faultDO");
                                        if (faultDONode != null) {
                                            FaultDO faultDO = parseFaultDO(faultDONode);
                                            response.setFaultDO(faultDO);
                                        }
                                    }

                                    // serviceResp is read even when fulfillCartProdResp is
                                    // missing; absent ids read as null.
                                    JsonNode serviceNode = node.get("serviceResp");
                                    if (serviceNode != null) {
                                        response.setVendorId(getTextValue(serviceNode, "vendorId", null));
                                        response.setCartId(getTextValue(serviceNode, "cartId", null));
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                response.setDefaultError();
            }
        }
        return response;
    }

    /**
     * Never returns null: a null string, no matching wrapper or an empty wrapper gives a bare
     * response. The wrapper is found in any case while walking root tokens. The PnrDTO comes from
     * the first of addSsr, editSsr and deleteSsr present, checked in that order, and stays an
     * empty PnrDTO when that entry holds no Pnr; a response built after a parse failure still
     * receives the PnrDTO read so far.
     */
    public static ManageSSRResponse parseManagerSSRResponse(String jsonString) {
        ManageSSRResponse manageSSRResponse = null;
        PnrDTO pnr = new PnrDTO();
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                jsonParser.nextToken();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String entity = jsonParser.getCurrentName();
                    if (entity == null) {
                        continue;
                    }
                    if (entity.equalsIgnoreCase("manageSSRResponse")) {
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                continue;
                            }
                            JsonNode node = jsonParser.readValueAsTree();
                            manageSSRResponse = new ManageSSRResponse();
                            manageSSRResponse.addResponseJSON(jsonString);
                            manageSSRResponse.setBaseResponseElements(node);

                            JsonNode addSSR = node.get("addSsr");
                            // Only the first present operation is read: when addSsr exists,
                            // editSsr and deleteSsr are not examined even if addSsr has no Pnr.
                            if (addSSR != null) {
                                JsonNode addSsrNode = node.get("addSsr");
                                if (addSsrNode.get("Pnr") != null) {
                                    pnr = GsonProvider.getGson().fromJson(
                                            addSsrNode.get("Pnr").toString(), PnrDTO.class);
                                }
                            } else {
                                JsonNode editSSR = node.get("editSsr");
                                if (editSSR != null) {
                                    JsonNode editSsrNode = node.get("editSsr");
                                    if (editSsrNode.get("Pnr") != null) {
                                        pnr = GsonProvider.getGson().fromJson(
                                                editSsrNode.get("Pnr").toString(), PnrDTO.class);
                                    }
                                } else {
                                    JsonNode deleteSSR = node.get("deleteSsr");
                                    if (deleteSSR != null) {
                                        JsonNode deleteSsrNode = node.get("deleteSsr");
                                        if (deleteSsrNode.get("Pnr") != null) {
                                            pnr = GsonProvider.getGson().fromJson(
                                                    deleteSsrNode.get("Pnr").toString(), PnrDTO.class);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                manageSSRResponse = new ManageSSRResponse();
                manageSSRResponse.setDefaultError();
            }
        }

        if (manageSSRResponse == null) {
            manageSSRResponse = new ManageSSRResponse();
        }

        manageSSRResponse.setPnrDTO(pnr);

        return manageSSRResponse;
    }

    /**
     * Reads receipts from myDeltaResponse.receipts.domainObjectList.domainObject under a
     * myDeltaReceiptsResponse wrapper, in any case, that must be the root's first field. A missing
     * link anywhere on that path leaves the list empty. Each element is parsed on its own and gets
     * deep-link data from the response node's deepLinks.
     */
    public static MyReceiptsResponse parseMyReceiptsResponse(String jsonString) {
        MyReceiptsResponse responseObject = new MyReceiptsResponse();
        ArrayList<PaymentInfo> receipts = new ArrayList<>();

        PaymentInfo receipt;

        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();

            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                jsonParser.nextToken();

                if (jsonParser.nextToken() != JsonToken.END_OBJECT
                        && "myDeltaReceiptsResponse".equalsIgnoreCase(jsonParser.getCurrentName())) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                            continue;
                        }

                        // node holds the wrapper's fields; base status elements are taken from it
                        // before any receipt is read.
                        JsonNode node = jsonParser.readValueAsTree();
                        responseObject.setBaseResponseElements(node);
                        JsonNode receiptsJSON = null;
                        if (node.get("myDeltaResponse") != null) {
                            if (node.get("myDeltaResponse").get("receipts") != null) {
                                if (node.get("myDeltaResponse").get("receipts").get("domainObjectList") != null) {
                                    receiptsJSON = node.get("myDeltaResponse")
                                            .get("receipts").get("domainObjectList").get("domainObject");
                                }
                            }
                        }

                        if (receiptsJSON != null) {
                            if (receiptsJSON.isArray()) {
                                for (JsonNode receiptJSON : receiptsJSON) {

                                    // A failure is logged and the element is not added. If
                                    // only parseDeepLinkFor throws, the freshly parsed receipt is
                                    // added without deep-link data.
                                    try {
                                        receipt = MyReceiptsResponseHelper.parseReceipt(receiptJSON);
                                        receipts.add(receipt);
                                        parseDeepLinkFor(receipt, node, receiptJSON);

                                    } catch (Exception e) {
                                        ErrorLogger.log(TAG, e);
                                    }

                                }
                            } else {
                                try {
                                    receipt = MyReceiptsResponseHelper
                                            .parseReceipt(receiptsJSON);
                                    receipts.add(receipt);
                                    parseDeepLinkFor(receipt, node, receiptsJSON);

                                } catch (Exception e) {
                                    ErrorLogger.log(TAG, e);
                                }

                            }

                        }
                    }
                }

                // Set whenever no IOException occurred, so callers get an empty list rather than
                // null when no wrapper or no receipts were found.
                responseObject.setMyReceipts(receipts);

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                responseObject.setDefaultError();
            }

        }

        return responseObject;
    }

    /**
     * Builds one OCIResponse from the ociResponse wrapper; each recognised child is parsed on its
     * own, so any mix may be present and absent children leave their fields unset. The result is
     * null for a null string, another first field or an empty wrapper, and a new default-error
     * response on a parse failure.
     */
    public static OCIResponse parseOCIResponse(String jsonString) {
        JsonNode retrievePnr, processBaggage, retrieveBaggageInfo, processCheckin;
        ArrayList<ProcessBaggageResponse> baggages;
        ArrayList<RetrieveBaggageInfoResponse> baggageinfolist;
        ArrayList<PurchaseUpgradeResponse> upgradeResponseList;
        RetrievePnrResponse retrieve;
        OCIResponse ociResponse = null;
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("ociResponse")) {
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                ociResponse = new OCIResponse();
                                ociResponse.addResponseJSON(jsonString);
                                ociResponse.setBaseResponseElements(node);

                                // retrievePnrResponse fills a RetrievePnrResponse: plain fields
                                // through the default-taking readers, nested lists through
                                // OCIResponseHelper, and the travel-docs message and PNR through
                                // Gson.
                                retrievePnr = node.get("retrievePnrResponse");
                                if (retrievePnr != null) {
                                    retrieve = new RetrievePnrResponse();
                                    retrieve.setTransactionId(getTextValue(retrievePnr, "transactionId", null));
                                    retrieve.setInternational(getBooleanValue(retrievePnr, "international", false));
                                    retrieve.setBaggageOfferEnabled(getBooleanValue(retrievePnr, "baggageOfferEnabled", false));
                                    retrieve.setCustomerAdvisory(getTextValue(retrievePnr, "customerAdvisory", null));
                                    retrieve.setJvSeamlessTransaction(
                                            getBooleanValue(retrievePnr, "jvSeamlessTransaction", false));

                                    JsonNode customerAdvisoryMessagesNode = retrievePnr
                                            .get("customerAdvisoryMessages");

                                    if (customerAdvisoryMessagesNode != null) {
                                        // Customer advisory messages, passenger eligibility and
                                        // standby priority are each parsed only when their key is
                                        // present.
                                        retrieve.setCustomerAdvisoryMessages(OCIResponseHelper
                                                .parseCustomerAdvisoryMessagesList(customerAdvisoryMessagesNode));
                                    }

                                    JsonNode travelDocsMessageNode = retrievePnr.get("travelDocsMessage");
                                    if (travelDocsMessageNode != null) {
                                        Gson gson = GsonProvider.getGson();
                                        TravelDocumentsMessage travelDocsMessage = gson.fromJson(travelDocsMessageNode.toString(),
                                                TravelDocumentsMessage.class);
                                        retrieve.setTravelDocsMessage(travelDocsMessage);
                                    }

                                    JsonNode passengerEligibiltyListNode = retrievePnr.get("passengerEligibilityList");
                                    if (passengerEligibiltyListNode != null) {
                                        retrieve.setPassengerEligibiltyList(OCIResponseHelper
                                                .parsePassengerEligibility(passengerEligibiltyListNode));
                                    }

                                    JsonNode standbyNode = retrievePnr.get("standbyPriority");
                                    if (standbyNode != null) {
                                        retrieve.setStandbyPriorityList(OCIResponseHelper
                                                .parseStandbyPriority(standbyNode));
                                    }

                                    JsonNode infantPassengersLstNode = retrievePnr
                                            .get("infantPassengerEligibilityList");
                                    if (infantPassengersLstNode != null) {
                                        ArrayList<PassengerEligible> infantPEList;
                                        // Infant eligibility may be an array or one object; either
                                        // way a list is stored, with Gson reading the array
                                        // through a TypeToken list type.
                                        if (infantPassengersLstNode.isArray()) {
                                            Type listType = new TypeToken<ArrayList<PassengerEligible>>() {
                                            }.getType();
                                            infantPEList = GsonProvider.getGson().fromJson(
                                                    infantPassengersLstNode.toString(), listType);
                                        } else {
                                            PassengerEligible passengerEligible = GsonProvider.getGson().fromJson(
                                                    infantPassengersLstNode.toString(), PassengerEligible.class);
                                            infantPEList = new ArrayList<>();
                                            infantPEList.add(passengerEligible);
                                        }
                                        retrieve.setInfantPassengerEligibilityList(infantPEList);
                                    }

                                    // The pnr subtree is mapped by Gson from its JSON text and is
                                    // null when absent.
                                    JsonNode pnrJSON = retrievePnr.get("pnr");
                                    PnrDTO pnr = pnrJSON != null ? GsonProvider.getGson().fromJson(pnrJSON.toString(),
                                            PnrDTO.class) : null;
                                    retrieve.setPnrDTO(pnr);

                                    ociResponse.setRetrievePnrResponse(retrieve);
                                }

                                JsonNode retrieveUpgradeEligibilityNode = node
                                        .get("retrieveUpgradeEligibilityResponse");
                                if (retrieveUpgradeEligibilityNode != null) {
                                    List<RetrieveUpgradeEligibilityResponse> eligibilityResponses;
                                    // A single object is wrapped with Collections.singletonList,
                                    // which cannot be modified, while the array form gives an
                                    // ArrayList from Gson.
                                    if (retrieveUpgradeEligibilityNode.isArray()) {
                                        Gson gson = GsonProvider.getGson();
                                        Type listType = new TypeToken<ArrayList<RetrieveUpgradeEligibilityResponse>>() {
                                        }
                                                .getType();
                                        eligibilityResponses = gson.fromJson(
                                                retrieveUpgradeEligibilityNode.toString(), listType);
                                    } else {
                                        RetrieveUpgradeEligibilityResponse retrieveUpgradeEligibilityResponse = GsonProvider
                                                .getGson().fromJson(
                                                        retrieveUpgradeEligibilityNode.toString(),
                                                        RetrieveUpgradeEligibilityResponse.class);
                                        eligibilityResponses = Collections
                                                .singletonList(retrieveUpgradeEligibilityResponse);
                                    }
                                    ociResponse.setRetrieveUpgradeEligibilityResponse(eligibilityResponses);
                                }

                                JsonNode purchaseUpgradeResponse = node.get("purchaseUpgradeResponse");
                                if (purchaseUpgradeResponse != null) {
                                    upgradeResponseList = new ArrayList<>();
                                    // Each element of purchaseUpgradeResponse is handed to
                                    // parsePurchaseUpgrade in order, with no array check.
                                    for (JsonNode jsonNode : purchaseUpgradeResponse) {
                                        upgradeResponseList.add(OCIResponseHelper.parsePurchaseUpgrade(jsonNode));
                                    }
                                    ociResponse.setPurchaseUpgradeResponses(upgradeResponseList);
                                }

                                retrieveBaggageInfo = node.get("retrieveBaggageInfoResponse");
                                if (retrieveBaggageInfo != null) {
                                    baggageinfolist = new ArrayList<>();
                                    // Baggage info accepts both an array and a single object,
                                    // giving a list either way.
                                    if (retrieveBaggageInfo.isArray()) {
                                        for (JsonNode jsonNode : retrieveBaggageInfo) {
                                            baggageinfolist.add(OCIResponseHelper.parseBaggageInfo(jsonNode));
                                        }
                                    } else {
                                        baggageinfolist.add(OCIResponseHelper.parseBaggageInfo(retrieveBaggageInfo));
                                    }
                                    ociResponse.setRetrieveBaggageInfoResponses(baggageinfolist);
                                }

                                processBaggage = node.get("processBaggageResponse");
                                if (processBaggage != null) {
                                    baggages = new ArrayList<>();
                                    for (JsonNode jsonNode : processBaggage) {
                                        baggages.add(OCIResponseHelper.parseBaggageReceipt(jsonNode));
                                    }
                                    ociResponse.setProcessBaggageResponses(baggages);

                                }

                                // processCheckinResponse and retrieveEBPResponse set the same
                                // list; when both exist, the retrieveEBPResponse result, set
                                // second, replaces the first.
                                processCheckin = node.get("processCheckinResponse");
                                if (processCheckin != null) {
                                    ociResponse.setProcessCheckinResponses(extractCheckInResponse(processCheckin));
                                }

                                JsonNode retrieveEBPJSON = node.get("retrieveEBPResponse");
                                if (retrieveEBPJSON != null) {
                                    ociResponse.setProcessCheckinResponses(extractCheckInResponse(retrieveEBPJSON));
                                }

                                JsonNode retrieveUpdatedEBPJSON = node.get("retrieveUpdatedEBPResponse");
                                if (retrieveUpdatedEBPJSON != null) {
                                    // Updated boarding-pass data is not stored on the response;
                                    // saveBoardingPass passes it with the shared callback to
                                    // OCIResponseHelper.
                                    saveBoardingPass(retrieveUpdatedEBPJSON);
                                }

                                JsonNode addEmergencyContactsJSON = node.get("addEmergencyContactsResponse");
                                if (addEmergencyContactsJSON != null) {
                                    ArrayList<AddEmergencyContactsResponse> emergencyContactsResponseList = new ArrayList<>();

                                    for (JsonNode emergencyContact : addEmergencyContactsJSON) {
                                        emergencyContactsResponseList.add(InternationalOCIResponseHelper
                                                .parseEmergencyContact(emergencyContact));
                                    }

                                    ociResponse.setAddEmergencyContactsResponses(emergencyContactsResponseList);
                                }

                                JsonNode addTravelDocumentsResponseJSON = node.get("addTravelDocumentsResponse");
                                if (addTravelDocumentsResponseJSON != null) {
                                    ArrayList<AddTravelDocumentsResponse> addTravelDocumentsResponseList = new ArrayList<>();

                                    // Added travel documents are mapped by Gson, while emergency
                                    // contacts and retrieved travel documents go through
                                    // InternationalOCIResponseHelper.
                                    for (JsonNode travelDocs : addTravelDocumentsResponseJSON) {
                                        Gson gson = GsonProvider.getGson();
                                        AddTravelDocumentsResponse addTravelDocumentsResponse = gson.fromJson(
                                                travelDocs.toString(), AddTravelDocumentsResponse.class);
                                        addTravelDocumentsResponseList.add(addTravelDocumentsResponse);
                                    }

                                    ociResponse.setAddTravelDocumentResponses(addTravelDocumentsResponseList);
                                }

                                JsonNode retrieveTravelDocumentsResponseJSON = node
                                        .get("retrieveTravelDocumentsResponse");
                                if (retrieveTravelDocumentsResponseJSON != null) {

                                    ArrayList<RetrieveTravelDocumentsResponse> retrieveTravelDocumentsResponseList = new ArrayList<>();

                                    for (JsonNode travelDocs : retrieveTravelDocumentsResponseJSON) {
                                        retrieveTravelDocumentsResponseList
                                                .add(InternationalOCIResponseHelper.parseTravelDocument(travelDocs));
                                    }

                                    ociResponse.setRetrieveTravelDocumentResponses(retrieveTravelDocumentsResponseList);

                                }

                                JsonNode complimentaryUpgrade = node.get("retrieveComplimentaryUpgradeResponse");
                                if(complimentaryUpgrade != null){
                                    ociResponse.setComplimentaryUpgradeResponses(OCIResponseHelper.parseComplimentaryUpgradeResponse(complimentaryUpgrade));
                                }
                            }
                        }
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                ociResponse = new OCIResponse();
                ociResponse.setDefaultError();
            }
        }
        return ociResponse;
    }

    /**
     * Returns a ManageProfileResponse for a manageProfileResponse first field, a
     * RetrieveProfileResponse for retrieveProfileResponse, and null otherwise, for a null string,
     * or when a parse failure comes before either is built. Failures are only logged, never turned
     * into a default-error response.
     */
    public static BaseResponse parseProfileResponse(String jsonString) {
        // Tries to get first what type of response is this
        ManageProfileResponse manageProfileResponse = null;
        RetrieveProfileResponse retrieveProfileResponse = null;
        // If there is none of the type will return null

        if (jsonString != null) {
            JsonFactory jsonFactory = new MappingJsonFactory();
            try (JsonParser jsonParser = jsonFactory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();

                    if ("manageProfileResponse".equals(entity)) {
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                continue;
                            }

                            // responseNode holds all fields of the manageProfileResponse object,
                            // gathered from its first field name.
                            JsonNode responseNode = jsonParser.readValueAsTree();

                            manageProfileResponse = new ManageProfileResponse();
                            manageProfileResponse.setBaseResponseElements(responseNode);

                            JsonNode phoneResponse = responseNode.get("phoneResponse");

                            // Each of the phone, email and address sections is parsed only when
                            // the base status is not "Fail", in any case, and that section exists.
                            if (!manageProfileResponse.getStatus().equalsIgnoreCase("Fail")
                                    && phoneResponse != null) {
                                manageProfileResponse
                                        .setManagePhoneProfile(ProfileResponseParser
                                                .parseManageProfilePhoneResponse(phoneResponse));
                            }

                            JsonNode emailResponse = responseNode.get("emailResponse");

                            if (!manageProfileResponse.getStatus().equalsIgnoreCase("Fail")
                                    && emailResponse != null) {
                                manageProfileResponse.setManageEmailProfile(ProfileResponseParser
                                        .parseManageEmailResponse(emailResponse));
                            }

                            JsonNode addressResponse = responseNode.get("addressResponse");

                            if (!manageProfileResponse.getStatus().equalsIgnoreCase("Fail")
                                    && addressResponse != null) {
                                manageProfileResponse.setManageAddressProfile(
                                        ProfileResponseParser.parseManageAddressResponse(addressResponse));
                            }
                        }
                    } else if ("retrieveProfileResponse".equals(entity)) {
                        // This branch ignores the parser position and lets Gson map the whole
                        // string through a wrapper class, then applies default corporate pricing
                        // codes to the unwrapped response.
                        Gson gson = GsonProvider.getGson();

                        RetrieveProfileResponseWrapper retrieveProfileResponseWrapper = gson
                                .fromJson(jsonString, RetrieveProfileResponseWrapper.class);

                        retrieveProfileResponse = retrieveProfileResponseWrapper
                                .getRetrieveProfileResponse();

                        ProfileAgreementUtils.applyDefaultCorporatePricingCodes(retrieveProfileResponse);
                    }
                }
            } catch (IOException exception) {
                ErrorLogger.log(TAG, exception);
            }
        }

        // A retrieve result takes precedence; otherwise the manage result, possibly null, is
        // returned.
        BaseResponse baseResponse = manageProfileResponse;

        if (retrieveProfileResponse != null) {
            baseResponse = retrieveProfileResponse;
        }

        return baseResponse;
    }

    /**
     * Like parseMyReceiptsResponse, but reads myDeltaResponse.receipt and applies no deep links. A
     * failing element is logged and not added.
     */
    public static MyReceiptsResponse parseReceiptConsolidateResponse(String jsonString) {
        PaymentInfo receipt;

        MyReceiptsResponse responseObject = new MyReceiptsResponse();
        ArrayList<PaymentInfo> receipts = new ArrayList<>();

        if (jsonString != null) {
            JsonFactory jsonFactory = new MappingJsonFactory();
            try (JsonParser jsonParser = jsonFactory.createJsonParser(jsonString)) {
                jsonParser.nextToken();
                // receipt is only scratch for the loop; the returned value is the receipts list.
                receipt = new PaymentInfo();
                if (jsonParser.nextToken() != JsonToken.END_OBJECT
                        && "myDeltaReceiptsResponse".equalsIgnoreCase(jsonParser.getCurrentName())) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                            continue;
                        }

                        JsonNode node = jsonParser.readValueAsTree();
                        responseObject.setBaseResponseElements(node);

                        JsonNode receiptsJSON = null;
                        if (node.get("myDeltaResponse") != null) {
                            // Accepts one receipt object or an array; each element is parsed in
                            // its own try so one bad element does not stop the rest.
                            receiptsJSON = node.get("myDeltaResponse").get("receipt");
                        }

                        if (receiptsJSON != null) {
                            if (receiptsJSON.isArray()) {
                                for (JsonNode receiptJSON : receiptsJSON) {
                                    try {
                                        receipt = MyReceiptsResponseHelper.parseReceipt(receiptJSON);
                                        receipts.add(receipt);

                                    } catch (Exception e) {
                                        ErrorLogger.log(TAG, e);
                                    }
                                }
                            } else {
                                try {
                                    receipt = MyReceiptsResponseHelper
                                            .parseReceipt(receiptsJSON);
                                    receipts.add(receipt);

                                } catch (Exception e) {
                                    ErrorLogger.log(TAG, e);
                                }

                            }
                        }
                    }
                }
                // Set whenever no IOException occurred, so an absent wrapper still yields an empty
                // list.
                responseObject.setMyReceipts(receipts);
            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                responseObject.setDefaultError();
            }
        }
        return responseObject;
    }

    /**
     * Fills one ReceiptDetails from myDeltaResponse.receipt under the myDeltaReceiptsResponse
     * wrapper. A receipt with a trip is read from trip.pnr.passengers plus its addtlContent text;
     * one without a trip goes to parseReceiptProductDetails. A helper failure is logged and the
     * details held before, initially an empty ReceiptDetails, are stored instead.
     */
    public static MyReceiptsResponse parseReceiptDetailsResponse(String jsonString) {
        ReceiptDetails details;

        MyReceiptsResponse responseObject = new MyReceiptsResponse();
        details = new ReceiptDetails();

        if (jsonString != null) {
            JsonFactory jsonFactory = new MappingJsonFactory();

            try (JsonParser jsonParser = jsonFactory.createJsonParser(jsonString)) {
                jsonParser.nextToken();
                if (jsonParser.nextToken() != JsonToken.END_OBJECT
                        && "myDeltaReceiptsResponse".equalsIgnoreCase(jsonParser.getCurrentName())) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {

                        if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                            continue;
                        }

                        JsonNode node = jsonParser.readValueAsTree();
                        responseObject.setBaseResponseElements(node);
                        // Details are read only when the base status is not "Fail"; a failed
                        // response carries no receipt details.
                        if (!responseObject.getStatus().equalsIgnoreCase("Fail")) {
                            JsonNode receiptJSON = null;
                            if (node.get("myDeltaResponse") != null) {
                                receiptJSON = node.get("myDeltaResponse").get("receipt");
                            }

                            JsonNode trip = receiptJSON.get("trip");
                            if (trip != null) {
                                JsonNode pnr = trip.get("pnr");
                                JsonNode passengersJSON = null;
                                if (pnr != null) {
                                    passengersJSON = pnr.get("passengers");
                                }
                                // A trip lacking pnr.passengers stores no details at all.
                                if (passengersJSON != null) {
                                    try {

                                        details = MyReceiptsResponseHelper
                                                .parseReceiptDetails(passengersJSON);
                                        // addtlContent is set after the helper returns, so when
                                        // the helper throws the stored details do not get it.
                                        details.setAdditionalContent(getTextValue(receiptJSON, "addtlContent", null));

                                    } catch (Exception e) {
                                        ErrorLogger.log(TAG, e);
                                    }
                                    responseObject.setReceiptDetails(details);
                                }
                            } else {

                                try {
                                    details = MyReceiptsResponseHelper
                                            .parseReceiptProductDetails(receiptJSON);

                                } catch (Exception e) {
                                    ErrorLogger.log(TAG, e);
                                }
                                responseObject.setReceiptDetails(details);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                responseObject.setDefaultError();
            }

        }
        return responseObject;
    }

    /**
     * Always returns a RetrieveCartResponse; productDOList under the retrieveCartResponse wrapper
     * becomes a product list, from an array or a single object, parsed by
     * CartResponseHelperObject. Without that key the list is never set.
     */
    public static RetrieveCartResponse parseRetrieveCartResponse(String jsonString) {
        JsonNode status;
        RetrieveCartResponse response = new RetrieveCartResponse();

        ArrayList<ProductDO> productDOList = new ArrayList<>();
        ProductDO product;
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("retrieveCartResponse")) {
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                response.addResponseJSON(jsonString);
                                response.setBaseResponseElements(node);
                                if (node != null) {
                                    status = node.get("productDOList");
                                    if (status != null) {
                                        if (status.isArray()) {
                                            for (JsonNode productDOJSON : status) {
                                                product = CartResponseHelperObject
                                                        .parseProductDO(productDOJSON);
                                                productDOList.add(product);
                                            }
                                        } else {
                                            product = CartResponseHelperObject.parseProductDO(status);
                                            productDOList.add(product);
                                        }
                                        response.setProductDOList(productDOList);
                                    }

                                }
                            }

                        }
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                response.setDefaultError();
            }
        }
        return response;
    }

    /**
     * Maps the weatherInfoResponse wrapper into a WeatherInfoResponse holding a
     * RetrieveWeatherInfoResponse. The airport, its address and country are copied when present,
     * and an Airport object is set even when empty. Weather is attached only when WeatherList has
     * a weatherObservation, and forecasts only when
     * weatherForecastList.domainObjectList.domainObject exists. The result is null for a null
     * string, another first field or an empty wrapper.
     */
    public static WeatherInfoResponse parseWeather(String jsonString) {
        JsonNode weatherListNode;
        WeatherInfoResponse response = null;
        if (jsonString != null) {
            JsonFactory factory = new MappingJsonFactory();
            try (JsonParser jsonParser = factory.createJsonParser(jsonString)) {
                if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    jsonParser.nextToken();
                    String entity = jsonParser.getCurrentName();
                    if (entity != null) {
                        if (entity.equals("weatherInfoResponse")) {
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
                                    continue;
                                }
                                JsonNode node = jsonParser.readValueAsTree();
                                response = new WeatherInfoResponse();
                                response.addResponseJSON(jsonString);
                                response.setBaseResponseElements(node);

                                RetrieveWeatherInfoResponse retrieveWeatherInfoResponse = new RetrieveWeatherInfoResponse();
                                JsonNode retrieveWeatherInfoResponseNode = node.get("retrieveWeatherInfoResponse");
                                if (retrieveWeatherInfoResponseNode != null) {
                                    JsonNode weatherListNode1 = null;
                                    Airport airport = new Airport();
                                    JsonNode airportJSON = retrieveWeatherInfoResponseNode.get("Airport");

                                    if (airportJSON != null) {
                                        // code is read with Jackson getTextValue, so a non-text
                                        // code gives null; observeDST and domestic read false
                                        // unless they are JSON booleans.
                                        airport.setCode(airportJSON.get("code").getTextValue());
                                        airport.setName(getAsText(airportJSON, "name", null));
                                        airport.setCityServe(getAsText(airportJSON, "cityServe", null));
                                        airport.setObserveDST(airportJSON.get("observeDST").getBooleanValue());
                                        airport.setDomestic(airportJSON.get("domestic").getBooleanValue());

                                        Address address = new Address();
                                        JsonNode addressJSON = airportJSON.get("address");

                                        if (addressJSON != null) {
                                            address.setName(getAsText(addressJSON, "name", null));
                                            address.setCode(getAsText(addressJSON, "code", null));
                                            address.setTimezone(getAsText(addressJSON, "timezone", null));
                                            address.setCategory(getAsText(addressJSON, "category", null));

                                            Country country = new Country();
                                            JsonNode countryJSON = addressJSON.get("country");

                                            if (countryJSON != null) {
                                                country.setCode(getAsText(countryJSON, "code", null));
                                                // The region name comes from a nested region object
                                                // inside country.
                                                country.setRegion(getAsText(countryJSON.get("region"), "name", null));
                                                address.setCountry(country);
                                            }

                                            airport.setAddress(address);
                                        }
                                    }

                                    retrieveWeatherInfoResponse.setAirport(airport);
                                    // WeatherList is read as one object; cityName and stateCode
                                    // use Jackson getTextValue, which gives null for non-text
                                    // values.
                                    weatherListNode1 = retrieveWeatherInfoResponseNode.get("WeatherList");
                                    Weather weather = new Weather();
                                    if (weatherListNode1 != null) {
                                        weather.setCityName(weatherListNode1.get("cityName").getTextValue());
                                        weather.setStateCode(weatherListNode1.get("stateCode").getTextValue());

                                        JsonNode weatherObservationNode = weatherListNode1.get("weatherObservation");

                                        if (weatherObservationNode != null) {
                                            weather.setWeatherObservation(WeatherResponseHelper
                                                    .parseWeatherObservation(weatherObservationNode));
                                            // Weather is attached only here, so a WeatherList
                                            // without an observation leaves no weather on the
                                            // response even though its city and state were read.
                                            retrieveWeatherInfoResponse.setWeather(weather);

                                            weatherListNode = weatherListNode1.get("weatherForecastList");

                                            if (weatherListNode != null) {
                                                JsonNode domainObjectList = weatherListNode.get("domainObjectList");
                                                JsonNode weatherForecastListObjectsNode = null;
                                                if (domainObjectList != null) {
                                                    weatherForecastListObjectsNode = domainObjectList
                                                            .get("domainObject");
                                                }
                                                if (weatherForecastListObjectsNode != null) {
                                                    weather.setWeatherForecasts(WeatherResponseHelper
                                                            .parseForecasts(weatherForecastListObjectsNode));
                                                }
                                            }
                                        }
                                    }

                                }
                                // Set on every pass through the wrapper, so a missing
                                // retrieveWeatherInfoResponse still leaves an empty container
                                // rather than null.
                                response.setRetrieveWeatherInfoResponse(retrieveWeatherInfoResponse);
                            }
                        }
                    }
                }

            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                response = new WeatherInfoResponse();
                response.setDefaultError();
            }
        }
        return response;
    }

    /**
     * Reads the whole string as one tree with no key lookup; null for a null string or a logged
     * parse failure.
     */
    @Nullable
    public static JsonNode readJSONToNode(String _mJSONStr) {
        return readJSONToNode(_mJSONStr, null);
    }

    /**
     * With a key, returns that top-level child instead of the root, or null when the root has no
     * such field. Example: {"a":{"b":1}} with key "a" gives {"b":1}, and key "c" gives null.
     */
    @Nullable
    public static JsonNode readJSONToNode(String _mJSONStr, String key) {

      JsonNode jsonNode = null;
        if (_mJSONStr != null) {
            JsonFactory factory = new MappingJsonFactory();

            try (JsonParser jsonParser = factory.createJsonParser(_mJSONStr)) {
                jsonNode = jsonParser.readValueAsTree();
                if(key != null){
                    jsonNode = jsonNode.get(key);
                }
            } catch (IOException ex) {
                ErrorLogger.log(TAG, ex);
            }
        }

        return jsonNode;
    }

    /**
     * Passes the updated boarding-pass tree to OCIResponseHelper together with the shared
     * callback; nothing is returned to the caller.
     */
    private static void saveBoardingPass(JsonNode retrieveUpdatedEBPJSON) {
        OCIResponseHelper.processPassengerCheckinDatas(ebpActions, retrieveUpdatedEBPJSON);
    }

    /**
     * Stores the callback in the static field read by every later check-in parse; it stays until
     * replaced, and before the first call the helpers receive null.
     */
    public static void setEbpAction(BoardingPassCallback ebpCallback) {
        ebpActions = ebpCallback;
    }

    /**
     * Reads param.childParam as text through asText, returning defaultValue when either level is
     * missing. Example: {"trip":{"id":"T1"}} with ("trip","id") gives "T1", while ("trip","pnr")
     * gives defaultValue.
     */
    public static String getTextValue(JsonNode node, String param, String childParam, String defaultValue) {
        return node.get(param) != null && node.get(param).get(childParam) != null ? node.get(param).get(childParam)
                .asText() : defaultValue;
    }

}
