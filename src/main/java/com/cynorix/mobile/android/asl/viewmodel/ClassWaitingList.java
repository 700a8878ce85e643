/*
 * Filters a waiting list down to one class of service and turns each match into a
 * WaitingPassengerViewModel, sorted by position. The list is held by reference and filtered again
 * on every call, so it reflects the list's contents at call time.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.asl.model.ASLPassenger;

import java.util.ArrayList;
import java.util.List;

public class ClassWaitingList {

    private String classOfService;
    private List<ASLPassenger> passengers;

    public ClassWaitingList(String classOfService, List<ASLPassenger> passengers) {
        this.classOfService = classOfService;
        this.passengers = passengers;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public List<WaitingPassengerViewModel> getPassengersInClass() {
        List<WaitingPassengerViewModel> passengersInClass = new ArrayList<>();
        for (ASLPassenger aslPassenger : passengers) {
            // Calls equals on this object's class, so that class must not be null. A passenger
            // with a null class simply never matches.
            if (classOfService.equals(aslPassenger.getClassOfService())) {
                WaitingPassengerViewModel waitingPassenger = new WaitingPassengerViewModel(aslPassenger);
                passengersInClass.add(waitingPassenger);
            }
        }
        passengersInClass.sort(ClassWaitingList::compareByPosition);
        return passengersInClass;
    }

    /**
     * Positions are parsed as numbers and the difference is reduced to its sign. For example, "12"
     * against "3" gives 9, which returns 1, so position 3 comes first.
     */
    private static int compareByPosition(WaitingPassengerViewModel a, WaitingPassengerViewModel b) {
        int diff = Integer.parseInt(a.getPositionText()) - Integer.parseInt(b.getPositionText());
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        return 0;
    }
}
