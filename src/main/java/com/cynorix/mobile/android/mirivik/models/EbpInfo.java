/*
 * Holds a list of boarding passes and a default-error flag, and finds passes for a flight leg.
 * Each lookup goes through `match`, which compares the pass's origin and destination codes with
 * the leg's, ignoring case. A null pass list is treated as empty by every lookup.
 */
package com.cynorix.mobile.android.mirivik.models;

import java.util.ArrayList;
import java.util.List;

public class EbpInfo {

    private final List<MiriVikBoardingPass> boardingPasses;
    private final boolean showDefaultError;

    public EbpInfo(List<MiriVikBoardingPass> boardingPasses, boolean showDefaultError) {
        this.boardingPasses = boardingPasses;
        this.showDefaultError = showDefaultError;
    }

    /**
     * Returns the first pass, in list order, that matches both airport codes and whose customer id
     * equals `customerId`; `getCustomerId()` must not return null, since `equals` is called on it.
     */
    public MiriVikBoardingPass findBoardingPass(Leg leg, String customerId) {
        if (boardingPasses != null) {
            for (MiriVikBoardingPass bp : boardingPasses) {
                if (match(leg, bp, BoardingPassMatch.BOTH) && bp.getCustomerId().equals(customerId)) {
                    return bp;
                }
            }
        }
        return null;
    }

    /**
     * Returns a list of BPs for a leg, matched on origin and, when more than one
     * matches, narrowed down by destination.
     * @param leg Flight leg info.
     * @return List of BoardingPasses.
     */
    public List<MiriVikBoardingPass> findBoardingPassesForLeg(Leg leg) {
        // Example: with three passes from the leg's origin, two of which also match its
        // destination, those two are returned. A single origin match is returned even if its
        // destination differs. Several origin matches with no destination match yield an empty
        // list.
        List<MiriVikBoardingPass> filteredBps = new ArrayList<>();
        if (this.boardingPasses != null) {
            for (MiriVikBoardingPass bp : this.boardingPasses) {
                if (match(leg, bp, BoardingPassMatch.ORIGIN)) {
                    filteredBps.add(bp);
                }
            }
        }

        // With at most one boarding pass for the origin, return it as is
        if (filteredBps.size() > 1) {
            // Filter on matching destinations
            List<MiriVikBoardingPass> filteredBpsByDestination = new ArrayList<>();
            for (MiriVikBoardingPass bp : filteredBps) {
                if (match(leg, bp, BoardingPassMatch.DESTINATION)) {
                    filteredBpsByDestination.add(bp);
                }
            }

            return filteredBpsByDestination;
        }

        return filteredBps;
    }

    /**
     * Like the customer-specific lookup, but takes the first pass matching both codes for any
     * customer.
     */
    public MiriVikBoardingPass findBoardingPass(Leg leg) {
        if (boardingPasses != null) {
            for (MiriVikBoardingPass bp : boardingPasses) {
                if (match(leg, bp, BoardingPassMatch.BOTH)) {
                    return bp;
                }
            }
        }
        return null;
    }

    public boolean showDefaultError() {
        return showDefaultError;
    }

    /**
     * Both comparisons run before the switch, so the pass's origin and destination must be
     * non-null; a null leg code simply fails to match.
     */
    private static boolean match(Leg leg, MiriVikBoardingPass bp, BoardingPassMatch match) {
        boolean matchOrigin = bp.getOrigin().equalsIgnoreCase(leg.getOriginCode());
        boolean matchDestination = bp.getDestination().equalsIgnoreCase(leg.getDestinationCode());

        switch (match) {
            case ORIGIN:
                return matchOrigin;
            case DESTINATION:
                return matchDestination;
            // Covers `BOTH`, the only constant left after `ORIGIN` and `DESTINATION`.
            default:
                return matchOrigin && matchDestination;
        }
    }

    private enum BoardingPassMatch {
        ORIGIN,
        DESTINATION,
        BOTH
    }
}
