/*
 * Builds the body of the complimentary upgrade call from the traveller's upgrade preferences.
 * requestMappings nests three levels: each UpgradeSegment becomes a map of segmentId, passengers
 * and cabins, each cabin becomes a map of brandId and options, and each option becomes a map
 * holding only its key. Cabins and options are filtered on isDefaultSelection, and a segment left
 * with no cabin after that filter is dropped. The body is rebuilt from upgradePreferences on every
 * call, while cacheKey depends on transactionId alone.
 */
package com.cynorix.mobile.android.checkin.legacy.request;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.checkin.model.UpgradeCabin;
import com.cynorix.mobile.android.checkin.model.UpgradeOption;
import com.cynorix.mobile.android.checkin.model.UpgradePassenger;
import com.cynorix.mobile.android.checkin.model.UpgradeSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessComplimentaryUpgradeRequest extends Request {

    private String transactionId;
    private List<UpgradeSegment> upgradePreferences;

    public ProcessComplimentaryUpgradeRequest(String transactionId, List<UpgradeSegment> upgradePreferences) {
        this.transactionId = transactionId;
        this.upgradePreferences = upgradePreferences;
    }

    private List<Map> getOptionParams(List<UpgradeOption> upgradeOptions) {
        // Only options marked as the default selection are sent, and each becomes a one-entry map
        // with its key.
        List<UpgradeOption> selectedOptions = CollectionUtils.filterList(UpgradeOption::isDefaultSelection, upgradeOptions);

        return CollectionUtils.mapList(optionInCabin -> CollectionUtils.toMap(CollectionUtils.pair("key", optionInCabin.getKey())), selectedOptions);
    }

    private List<Map> setPassengersForUpgrade(List<UpgradePassenger> payloadPassengers) {
        return CollectionUtils.mapList(paxInSegment -> CollectionUtils.toMap(CollectionUtils.pair("passengerNIN", paxInSegment.getPassengerNin())), payloadPassengers);
    }

    /**
     * Walks upgradePreferences in order, so the field must not be null. For example, with two
     * segments where only the second has a default-selected cabin, the result holds one map, for
     * the second segment.
     */
    private List<Map> setSegmentsForUpgrade() {
        List<Map> segmentUpgrades = new ArrayList<Map>();

        for (UpgradeSegment segment : upgradePreferences) {
            List<Map> cabins = setUpgradeCabinParams(segment.getCabins());

            // A segment without a selected cabin is left out entirely, its passengers included.
            if (!cabins.isEmpty()) {
                Map segmentMap = new HashMap();
                segmentMap.put("segmentId", segment.getSegmentId());
                segmentMap.put("passengers", setPassengersForUpgrade(segment.getPassengers()));
                segmentMap.put("cabins", cabins);
                segmentUpgrades.add(segmentMap);
            }
        }
        return segmentUpgrades;
    }

    private List<Map> setUpgradeCabinParams(List<UpgradeCabin> upgradeCabins) {
        List<UpgradeCabin> selectedCabins = CollectionUtils.filterList(UpgradeCabin::isDefaultSelection, upgradeCabins);

        return CollectionUtils.mapList(cabinInSegment -> CollectionUtils.toMap(CollectionUtils.pair("brandId", cabinInSegment.getBrandId()), CollectionUtils.pair("options", getOptionParams(cabinInSegment.getOptions()))), selectedCabins);
    }

    @Override
    public String url() {
        return "/processComplimentaryUpgrade";
    }

    @Override
    public String templateName() {
        return "processComplimentaryUpgrade";
    }

    @Override
    public Map requestMappings() {
        // pageId is a fixed value, and upgradeSegments is rebuilt from the current preferences
        // each time this is called.
        return CollectionUtils.toMap(CollectionUtils.pair("pageId", "PCW-Upgrade-Selection"),
                CollectionUtils.pair("transId", transactionId), CollectionUtils.pair("upgradeSegments", setSegmentsForUpgrade()));
    }

    @Override
    public String cacheKey() {
        // Two requests with the same transactionId share this key even if their preferences
        // differ.
        return String.format("ProcessComplimentaryUpgradeRequest.%s", transactionId);
    }
}
