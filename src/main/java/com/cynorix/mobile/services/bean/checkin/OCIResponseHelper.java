package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.checkin.BoardingPassCallback;
import com.cynorix.mobile.services.bean.valdator.StandbyPriority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.GsonProvider;

import org.codehaus.jackson.JsonNode;

/**
 * Reads the parts of an online check-in answer ("ociResponse") into their beans, by the JSON names
 * of the beans' fields. The services send a list of one as that element alone, so each list is
 * read from an array or from a single object. Boarding passes that come with a check-in are
 * handed to the check-in screen's {@link BoardingPassCallback} to be stored.
 */
public final class OCIResponseHelper {

    private OCIResponseHelper() {
    }

    private static Iterable<JsonNode> elements(JsonNode node) {
        if (node == null || node.isNull()) {
            return Collections.emptyList();
        }
        return node.isArray() ? node : Collections.singletonList(node);
    }

    private static <T> T read(JsonNode node, Class<T> type) {
        return GsonProvider.getGson().fromJson(node.toString(), type);
    }

    private static <T> List<T> readList(JsonNode node, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonNode element : elements(node)) {
            list.add(read(element, type));
        }
        return list;
    }

    public static List<String> parseCustomerAdvisoryMessagesList(JsonNode node) {
        List<String> messages = new ArrayList<>();
        for (JsonNode element : elements(node)) {
            messages.add(element.isValueNode() ? element.asText() : element.toString());
        }
        return messages;
    }

    public static List<PassengerEligible> parsePassengerEligibility(JsonNode node) {
        return readList(node, PassengerEligible.class);
    }

    public static List<StandbyPriority> parseStandbyPriority(JsonNode node) {
        return readList(node, StandbyPriority.class);
    }

    public static PurchaseUpgradeResponse parsePurchaseUpgrade(JsonNode node) {
        PurchaseUpgradeResponse response = read(node, PurchaseUpgradeResponse.class);
        response.setBaseResponseElements(node);
        return response;
    }

    public static RetrieveBaggageInfoResponse parseBaggageInfo(JsonNode node) {
        return read(node, RetrieveBaggageInfoResponse.class);
    }

    public static ComplimentaryUpgradeResponse parseComplimentaryUpgradeResponse(JsonNode node) {
        return ComplimentaryUpgradeResponse.fromJSON(node.toString());
    }

    public static ProcessBaggageResponse parseBaggageReceipt(JsonNode node) {
        ProcessBaggageResponse response = read(node, ProcessBaggageResponse.class);
        response.setBaseResponseElements(node);
        return response;
    }

    /**
     * The outcome of checking in (the trip and each passenger's result); the boarding passes it
     * carries are stored through the callback.
     */
    public static ProcessCheckinResponse parseCheckinResponse(JsonNode node, BoardingPassCallback callback) {
        ProcessCheckinResponse response = read(node, ProcessCheckinResponse.class);
        response.setBaseResponseElements(node);
        processPassengerCheckinDatas(callback, node);
        return response;
    }

    /**
     * Stores each boarding pass of each passenger's check-in data ("passengerCheckinDatas", each
     * with its "boardingPasses"; that JSON name is GUESSED) through the callback, then has it register the boarding-pass
     * notifications once if any pass was stored. Nothing happens without a callback.
     */
    public static void processPassengerCheckinDatas(BoardingPassCallback callback, JsonNode node) {
        if (callback == null || node == null) {
            return;
        }
        boolean saved = false;
        for (JsonNode passengerData : elements(node.get("passengerCheckinDatas"))) {
            for (JsonNode boardingPass : elements(passengerData.get("boardingPasses"))) {
                callback.save(read(boardingPass, BoardingPass.class));
                saved = true;
            }
        }
        if (saved) {
            callback.registerBoardingPassNotifications();
        }
    }
}
