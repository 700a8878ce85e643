/*
 * Callback through which check-in code saves a boarding pass and registers its notifications.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.boardingpass.models.BoardingPass;

public interface BoardingPassCallback {

    void registerBoardingPassNotifications();

    void save(BoardingPass boardingPass);
}
