package com.cynorix.mobile.android.itinerarieslegacy;

import app.dravonix.alternates.IropView;

/**
 * View contract for suggested flights, on top of every IropView method.
 */
public interface ItinerarySuggestionView extends IropView
{
    /**
     * expertUpgradeId is a boolean flag, not an identifier string.
     */
    public void showSuggestedFlights(Class<?> suggestedActivityClass, String confirmationNumber, String employeeId,
                                     String deviceId, String iropId, boolean expertUpgradeId, String ipc,
                                     String recordLocator);


		void showPolarisAcceptFlightDialog(String recordLocator);

		/** Asks to keep the original, disrupted flight; the text explains what keeping it means. */
		void showKeepFlightDialog(String message);
}
