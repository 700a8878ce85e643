/*
 * Builds the body of the complimentary-upgrade submission for one transaction: a fixed page id,
 * the transaction id, and a list of segments derived from the user's cabin and option choices.
 * requestMappings drives the conversion. It walks each segment, keeps cabins and options filtered
 * by their isDefaultSelection flags, and maps every passenger to a passenger NIN entry.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade.request;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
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

    @Override
    public String cacheKey() {
        // Cache entries are keyed per transaction, so two requests with the same transaction id
        // share a key even if their preferences differ.
        return String.format("ProcessComplimentaryUpgradeRequest.%s", transactionId);
    }

    @Override
    public Map requestMappings() {
        return CollectionUtilities.hash(
                CollectionUtilities.entry("pageId", "PCW-Upgrade-Selection"),
                CollectionUtilities.entry("transId", transactionId),
                CollectionUtilities.entry("upgradeSegments", setSegmentsForUpgrade())
        );
    }

    private List<Map> setSegmentsForUpgrade() {
        List<Map> segmentsToUpgrade = new ArrayList<>();
        // A segment is sent only if at least one of its cabins survives the filter; in that case
        // every one of its passengers is listed, without filtering.
        for(UpgradeSegment segment : upgradePreferences){
            final List<Map> segmentCabins = setUpgradeCabinParams(segment.getCabins());
            if(!segmentCabins.isEmpty()) {
                Map segments = new HashMap();
                segments.put("segmentId", segment.getSegmentId());
                segments.put("passengers", setPassengersForUpgrade(segment.getPassengers()));
                segments.put("cabins", segmentCabins);
                segmentsToUpgrade.add(segments);
            }
        }
        return segmentsToUpgrade;
    }

    private List<Map> setUpgradeCabinParams(List<UpgradeCabin> upgradeCabins) {
        // Cabins are filtered by isDefaultSelection, which UpgradeCabinViewModel.setCabinSelected
        // writes, so this follows the user's checkbox; a kept cabin is sent even if none of its
        // options pass, giving an empty options list.
        final List<UpgradeCabin> defaultCabins = CollectionUtilities.filter(UpgradeCabin::isDefaultSelection,upgradeCabins);
        return CollectionUtilities.map(upgradeCabin -> CollectionUtilities.hash(
                CollectionUtilities.entry("brandId", upgradeCabin.getBrandId()),
                CollectionUtilities.entry("options", getOptionParams(upgradeCabin.getOptions()))), defaultCabins);
    }

    private List<Map> getOptionParams(List<UpgradeOption> upgradeOptions) {
        // For example, options x and y where only x is flagged produce a single entry holding key
        // x.
        final List<UpgradeOption> selectedOptions = CollectionUtilities.filter(UpgradeOption::isDefaultSelection,upgradeOptions);
        return CollectionUtilities.map(upgradeOption -> CollectionUtilities.hash(
                CollectionUtilities.entry("key", upgradeOption.getKey())), selectedOptions);
    }

    private List<Map> setPassengersForUpgrade(List<UpgradePassenger> passengers) {
        // Each passenger becomes a map holding only the passengerNIN key.
        return CollectionUtilities.map(passenger -> CollectionUtilities.hash(
                CollectionUtilities.entry("passengerNIN", passenger.getPassengerNin())), passengers);
    }

    @Override
    public String templateName() {
        return "processComplimentaryUpgrade";
    }

    @Override
    public String url() {
        return "/processComplimentaryUpgrade";
    }
}
