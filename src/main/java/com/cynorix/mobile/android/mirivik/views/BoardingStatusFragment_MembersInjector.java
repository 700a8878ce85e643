package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;
import com.cynorix.mobile.android.mirivik.services.BoardingStatusService;

import om.b_2;

/**
 * Each setter stores its value directly, without null checks. boardingStatusService must be set
 * before the fragment's onCreate, which hands it to the presenter.
 */
public final class BoardingStatusFragment_MembersInjector implements b_2<BoardingStatusFragment> {
    public static void injectBoardingStatusService(BoardingStatusFragment instance, BoardingStatusService boardingStatusService) {
        instance.boardingStatusService = boardingStatusService;
    }

    public static void injectEnvironmentsManager(BoardingStatusFragment instance, ToggleManager environmentsManager) {
        instance.environmentsManager = environmentsManager;
    }

    public static void injectOmniture(BoardingStatusFragment instance, MiriVikTracker omniture) {
        instance.omniture = omniture;
    }
}
