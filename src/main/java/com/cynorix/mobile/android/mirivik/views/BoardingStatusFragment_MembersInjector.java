/*
 * A Dagger MembersInjector that fills the three package-private dependency fields of
 * BoardingStatusFragment. It stores a provider for each and resolves them only when injectMembers
 * runs. The static helpers write one field each, so they can also be called separately, which
 * requires this class to share the fragment's package.
 */
package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;
import com.cynorix.mobile.android.mirivik.services.BoardingStatusService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardingStatusFragment_MembersInjector implements MembersInjector<BoardingStatusFragment> {
    private final Provider<BoardingStatusService> boardingStatusServiceProvider;

    private final Provider<ToggleManager> environmentsManagerProvider;

    private final Provider<MiriVikTracker> omnitureProvider;

    /**
     * Only the providers are stored here; no instance is obtained until injection.
     */
    public BoardingStatusFragment_MembersInjector(Provider<BoardingStatusService> boardingStatusServiceProvider, Provider<ToggleManager> environmentsManagerProvider, Provider<MiriVikTracker> omnitureProvider) {
        this.boardingStatusServiceProvider = boardingStatusServiceProvider;
        this.environmentsManagerProvider = environmentsManagerProvider;
        this.omnitureProvider = omnitureProvider;
    }

    @Override
    public void injectMembers(BoardingStatusFragment instance) {
        // Each call asks every provider for an instance once, in the order service, toggle
        // manager, tracker. Whether repeated injection yields new objects depends on each
        // provider's scope.
        injectBoardingStatusService(instance, boardingStatusServiceProvider.get());
        injectEnvironmentsManager(instance, environmentsManagerProvider.get());
        injectOmniture(instance, omnitureProvider.get());
    }

    /**
     * Assigns the field directly, so the fragment's field must stay non-private.
     */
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
