/*
 * Builds one status entry per cabin for a passenger's upgrade, in seats-remaining order, and skips
 * any cabin where the passenger has no status. Once a cabin has cleared, every later cabin's entry
 * is flagged as subsequent and is described as not applicable instead of showing its own status.
 * Each entry carries that cabin's total wait list, parsed from text.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.asl.model.PassengerStatus;
import com.cynorix.mobile.android.mirivik.models.UpgradeSeatRemaining;
import com.cynorix.mobile.android.asl.model.UpgradeStatus;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class UpgradePassengerStatusViewModel {
    private final PassengerStatus passengerStatus;
    private final List<UpgradeSeatRemaining> seatRemainingList;

    public UpgradePassengerStatusViewModel(PassengerStatus passengerStatus, List<UpgradeSeatRemaining> seatRemainingList) {
        this.passengerStatus = passengerStatus;
        this.seatRemainingList = seatRemainingList;
    }

    public List<UpgradeStatusEntry> getUpgradeStatuses() {
        List<UpgradeStatusEntry> entries = new ArrayList<>();
        boolean hasPriorClearedEntry = false;

        // For example, with cabins A, B and C where B cleared: A and B are not flagged, because
        // the flag is updated after B's entry is added, and C is flagged.
        for (UpgradeSeatRemaining seatRemaining: seatRemainingList) {
            UpgradeStatus status = passengerStatus.upgradeStatusFor(seatRemaining.getClassOfService());
            if (status == null) {
                continue;
            }

            // A null total wait list becomes 0. Text that is not a number makes parseInt throw
            // NumberFormatException.
            entries.add(
                    new UpgradeStatusEntry(status, seatRemaining.getTotalWaitList() == null ? 0 : Integer.parseInt(seatRemaining.getTotalWaitList()), hasPriorClearedEntry)
            );
            // once an earlier class has cleared, every later class is marked as subsequent
            hasPriorClearedEntry = hasPriorClearedEntry || status.isCleared();
        }

        return entries;
    }

    public String getPassengerName() {
        return passengerStatus.getPassengerName();
    }

    /**
     * Its constructor is private, so entries come only from getUpgradeStatuses.
     */
    public static class UpgradeStatusEntry {
        private final UpgradeStatus upgradeStatus;
        private int totalWaitList;
        private boolean isSubsequent;

        public String getClassOfService() {
            return upgradeStatus.getClassOfService();
        }

        private UpgradeStatusEntry(UpgradeStatus upgradeStatus, int totalWaitList, boolean isSubsequent) {
            this.upgradeStatus = upgradeStatus;
            this.totalWaitList = totalWaitList;
            this.isSubsequent = isSubsequent;
        }

        /**
         * The subsequent flag is checked first and overrides the entry's own cleared or waiting
         * state.
         */
        public String describeStatus(ResourceHelper resources) {
            if (isSubsequent) {
                return resources.getString(StringResources.asl_upgrade_not_applicable);
            }

            return upgradeStatus.isCleared()
                    ? resources.getFormattedString(StringResources.asl_upgrade_cleared_seat, upgradeStatus.getSeat())
                    : resources.getFormattedString(StringResources.asl_waitlist_position_of_total, upgradeStatus.getCurrentPosition(), totalWaitList);
        }
    }
}
