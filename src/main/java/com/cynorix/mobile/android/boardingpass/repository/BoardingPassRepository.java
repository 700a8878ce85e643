package com.cynorix.mobile.android.boardingpass.repository;

import android.content.Context;

import app.boardingpass.db.BoardingPassDao;

/**
 * The stored boarding passes as the trip screens ask about them: the boarding_pass table of
 * BoardingPassDao, with the question whether a trip has a pass from a given airport.
 */
public class BoardingPassRepository extends BoardingPassDao {

    public BoardingPassRepository(Context context) {
        super(context);
    }

    /** True when any passenger of the trip has a stored pass departing from that airport. */
    public boolean doesBoardingPassExist(String confirmationNumber, String originAirportCode) {
        return existsForConfirmationAndOrigin(confirmationNumber, originAirportCode);
    }
}
